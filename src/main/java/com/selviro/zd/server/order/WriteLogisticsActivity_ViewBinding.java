/*
 * Binds the views of WriteLogisticsActivity's layout into the activity's fields. Taps on the
 * company row, the commit button and the scan icon all go to the single onViewClicked method,
 * which must tell them apart by view id. The constructor looks up each view by id and fails with
 * the quoted field description if a required view is missing or has the wrong type. unbind may run
 * once; it nulls the activity's fields and detaches the three listeners.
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

public class WriteLogisticsActivity_ViewBinding implements Unbinder {
  private WriteLogisticsActivity target;

  /**
   * Kept only so that unbind can remove these views' click listeners later.
   */
  private View llCompanyView;
  private View btnCommitView;
  private View ivScanView;

  @UiThread
  public WriteLogisticsActivity_ViewBinding(WriteLogisticsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteLogisticsActivity_ViewBinding(final WriteLogisticsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is needed both for the typed field cast and for
    // attaching its listener.
    View view;
    target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
    target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tv_consignee_info, "field 'tvConsigneeInfo'", TextView.class);
    target.tvChoiceTemp = Utils.findRequiredViewAsType(source, R.id.tv_choice_temp, "field 'tvChoiceTemp'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    llCompanyView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run its posted
    // reset, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvScanNum = Utils.findRequiredViewAsType(source, R.id.tv_scan_num, "field 'tvScanNum'", TextView.class);
    target.etLogNum = Utils.findRequiredViewAsType(source, R.id.et_log_num, "field 'etLogNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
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
    WriteLogisticsActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity even before the fields below are
    // nulled.
    this.target = null;

    target.tvDealNum = null;
    target.tvConsigneeInfo = null;
    target.tvChoiceTemp = null;
    target.tvLogCompany = null;
    target.llCompany = null;
    target.btnCommit = null;
    target.llScan = null;
    target.tvOrderNum = null;
    target.tvScanNum = null;
    target.etLogNum = null;
    target.ivScan = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
