/*
 * Connects WalletWithdrawActivity's annotated fields to views in its layout and sends clicks from
 * six of those views to onViewClicked. The constructor finds every view by id and assigns it to
 * the matching activity field. unbind must be called once; it nulls those fields and removes the
 * click listeners. A cb_check click also reaches onViewClicked, whose switch has no case for that
 * id, so it falls to the default branch.
 */
package com.selviro.zd.server.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class WalletWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private WalletWithdrawActivity target;

  /**
   * Views that received listeners, kept so that unbind can remove those listeners again.
   */
  private View ivOtherCardView;
  private View tvAllWithdrawView;
  private View btnWithdrawView;
  private View cbCheckView;
  private View tvProtocolView;
  private View rlAccountView;

  @UiThread
  public WalletWithdrawActivity_ViewBinding(WalletWithdrawActivity target) {
    // Searches from the window's decor view, so ids resolve anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithdrawActivity_ViewBinding(final WalletWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in the error.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_other_card, "field 'ivOtherCard' and method 'onViewClicked'");
    target.ivOtherCard = Utils.castView(view, R.id.iv_other_card, "field 'ivOtherCard'", ImageView.class);
    ivOtherCardView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvReminderMoney = Utils.findRequiredViewAsType(source, R.id.tv_reminder_money, "field 'tvReminderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "field 'tvAllWithdraw' and method 'onViewClicked'");
    target.tvAllWithdraw = Utils.castView(view, R.id.tv_all_withdraw, "field 'tvAllWithdraw'", TextView.class);
    tvAllWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_check, "field 'cbCheck' and method 'onViewClicked'");
    target.cbCheck = Utils.castView(view, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    cbCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onViewClicked'");
    target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", LinearLayout.class);
    rlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvTiname = Utils.findRequiredViewAsType(source, R.id.tv_tiname, "field 'tvTiname'", TextView.class);
    target.tvTiedi = Utils.findRequiredViewAsType(source, R.id.tv_tiedi, "field 'tvTiedi'", EditText.class);
    target.rlAccount1 = Utils.findRequiredViewAsType(source, R.id.rl_account1, "field 'rlAccount1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletWithdrawActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbinding.
    target.tvAccount = null;
    target.ivOtherCard = null;
    target.etMoney = null;
    target.tvReminderMoney = null;
    target.tvAllWithdraw = null;
    target.btnWithdraw = null;
    target.cbCheck = null;
    target.tvProtocol = null;
    target.rlAccount = null;
    target.tvCash = null;
    target.tvTiname = null;
    target.tvTiedi = null;
    target.rlAccount1 = null;

    // Removing each listener drops the views' references to the listener, which in turn references
    // the activity.
    ivOtherCardView.setOnClickListener(null);
    ivOtherCardView = null;
    tvAllWithdrawView.setOnClickListener(null);
    tvAllWithdrawView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    cbCheckView.setOnClickListener(null);
    cbCheckView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
  }
}
