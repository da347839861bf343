/*
 * Connects MineWalletActivity's annotated fields to views found by id in a source view. Clicks on
 * the withdraw, bank card, payment and password rows are routed to onViewClicked through
 * debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.selviro.zd.server.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class MineWalletActivity_ViewBinding implements Unbinder {
  private MineWalletActivity target;

  /**
   * The four row views are kept so unbind can detach their click listeners after the target's
   * fields have been cleared.
   */
  private View llWithdrawView;
  private View llBankCardView;
  private View llPaymentView;
  private View llPwdManagerView;

  @UiThread
  public MineWalletActivity_ViewBinding(MineWalletActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletActivity_ViewBinding(final MineWalletActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent, and the quoted text names the field and method
    // in that error.
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "field 'llWithdraw' and method 'onViewClicked'");
    target.llWithdraw = Utils.castView(view, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
    llWithdrawView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked with the
    // clicked view, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onViewClicked'");
    target.llBankCard = Utils.castView(view, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
    llBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment, "field 'llPayment' and method 'onViewClicked'");
    target.llPayment = Utils.castView(view, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    llPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwd_manager, "field 'llPwdManager' and method 'onViewClicked'");
    target.llPwdManager = Utils.castView(view, R.id.ll_pwd_manager, "field 'llPwdManager'", LinearLayout.class);
    llPwdManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiao = Utils.findRequiredViewAsType(source, R.id.tv_jiao, "field 'tvJiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYuan = null;
    target.llWithdraw = null;
    target.llBankCard = null;
    target.llPayment = null;
    target.llPwdManager = null;
    target.tvJiao = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    llWithdrawView.setOnClickListener(null);
    llWithdrawView = null;
    llBankCardView.setOnClickListener(null);
    llBankCardView = null;
    llPaymentView.setOnClickListener(null);
    llPaymentView = null;
    llPwdManagerView.setOnClickListener(null);
    llPwdManagerView = null;
  }
}
