/*
 * Connects UpdateLogisticsActivity to its layout: the constructor looks up each annotated view by
 * id and stores it in the activity's field. It also attaches click listeners to the company row,
 * the scan icon and the commit button, all routed to onViewClicked. unbind undoes this, clearing
 * the fields and listeners.
 */
package com.selviro.zd.server.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class UpdateLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run, which marks the bindings as cleared.
   */
  private UpdateLogisticsActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View llCompanyView;
  private View ivScanView;
  private View btnCommitView;

  @UiThread
  public UpdateLogisticsActivity_ViewBinding(UpdateLogisticsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLogisticsActivity_ViewBinding(final UpdateLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type, so a layout change surfaces at bind time rather than as a later null.
    target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tv_consignee_info, "field 'tvConsigneeInfo'", TextView.class);
    target.tvChoiceTemp = Utils.findRequiredViewAsType(source, R.id.tv_choice_temp, "field 'tvChoiceTemp'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    llCompanyView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, which prevents a double tap from opening the picker or posting the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScanNum = Utils.findRequiredViewAsType(source, R.id.tv_scan_num, "field 'tvScanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLogNum = Utils.findRequiredViewAsType(source, R.id.et_log_num, "field 'etLogNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the fields be cleared through it after this.target is nulled.
    UpdateLogisticsActivity target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDealNum = null;
    target.tvOrderNum = null;
    target.tvConsigneeInfo = null;
    target.tvChoiceTemp = null;
    target.tvLogCompany = null;
    target.llCompany = null;
    target.tvScanNum = null;
    target.ivScan = null;
    target.etLogNum = null;
    target.btnCommit = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // listener closures.
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
