package com.selviro.zd.server.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class ReturnLogisticsDetailActivity_ViewBinding implements Unbinder {
  private ReturnLogisticsDetailActivity target;

  private View tvUpdateLogView;

  @UiThread
  public ReturnLogisticsDetailActivity_ViewBinding(ReturnLogisticsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnLogisticsDetailActivity_ViewBinding(final ReturnLogisticsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
    target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tv_consignee_info, "field 'tvConsigneeInfo'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tvLogNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvLogNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_log, "field 'tvUpdateLog' and method 'onViewClicked'");
    target.tvUpdateLog = Utils.castView(view, R.id.tv_update_log, "field 'tvUpdateLog'", TextView.class);
    tvUpdateLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnLogisticsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDealNum = null;
    target.tvConsigneeInfo = null;
    target.tvLogCompany = null;
    target.llCompany = null;
    target.tvLogNum = null;
    target.tvUpdateLog = null;
    target.recyclerView = null;

    tvUpdateLogView.setOnClickListener(null);
    tvUpdateLogView = null;
  }
}
