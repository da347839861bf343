/*
 * Binds the views of an OrderDetailActivity layout into the activity's fields, wires four of them
 * to its onViewClicked handler, and undoes both in unbind. The two-argument constructor searches
 * the given root view. The one-argument form passes the activity window's decor view as that root.
 * The four clickable views are also kept in private fields here, so unbind can still detach their
 * listeners after the activity's fields are nulled. unbind works once per binding; a second call
 * throws.
 */
package com.selviro.zd.server.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bound views. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * This field and the three below hold the clickable views so unbind can remove their listeners
   * without reading the activity's fields, which it has already cleared.
   */
  private View tvCenterView;

  private View tvLeftView;

  private View rlBottomView;

  private View llMsgView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Using the decor view as root lets the lookups find any id in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because each one needs both a typed field
    // on the activity and a listener.
    View view;
    // Each lookup is required: ButterKnife throws if the id is absent or has the wrong type, and
    // the quoted text names the field in that error.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tv_state_time, "field 'tvStateTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tvBuyerName'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", TextView.class);
    target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tv_consignee_info, "field 'tvConsigneeInfo'", TextView.class);
    target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSellMoney = Utils.findRequiredViewAsType(source, R.id.tv_sell_money, "field 'tvSellMoney'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_action_right, "field 'tvRight'", TextView.class);
    // Found first as a plain View and then cast, so the same instance can be stored here and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_action_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = Utils.castView(view, R.id.tv_action_center, "field 'tvCenter'", TextView.class);
    tvCenterView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // dispatched, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler, so the activity must tell them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_action_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    rlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners.
    target.llAutoReceiving = Utils.findRequiredViewAsType(source, R.id.ll_auto_receiving, "field 'llAutoReceiving'", LinearLayout.class);
    target.tvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tvSurplusTime'", TextView.class);
    target.tvShipmentTime = Utils.findRequiredViewAsType(source, R.id.tv_shipment_time, "field 'tvShipmentTime'", TextView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tvCancelReason'", TextView.class);
    target.tvCancelOwner = Utils.findRequiredViewAsType(source, R.id.tv_cancel_owner, "field 'tvCancelOwner'", TextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the activity's fields can still be cleared after
    // this.target is nulled.
    OrderDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing a null target further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderState = null;
    target.tvStateTime = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.ivMsg = null;
    target.tvBuyerName = null;
    target.tvPaymentTime = null;
    target.tvConsigneeInfo = null;
    target.tvLeaveMsg = null;
    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvSellMoney = null;
    target.tvColor = null;
    target.tvSize = null;
    target.tvGoodsNum = null;
    target.tvRight = null;
    target.tvCenter = null;
    target.tvLeft = null;
    target.rlBottom = null;
    target.llMsg = null;
    target.llAutoReceiving = null;
    target.tvSurplusTime = null;
    target.tvShipmentTime = null;
    target.llCancel = null;
    target.tvCancelReason = null;
    target.tvCancelOwner = null;
    target.ivAction = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable.
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
  }
}
