/*
 * Fills the ten view fields of an OrderAdapter.OrderViewHolder by looking each one up by id under
 * the row's root view, and unbind clears them again. No click handling is set up here; the two
 * action buttons get their listeners in OrderAdapter.onBindViewHolder each time a row is bound.
 * Binding happens once in the constructor, and unbind may be called only once after that, because
 * a second call throws IllegalStateException. A layout that lacks any of these ids, or uses a
 * different view type for one, makes the constructor throw.
 */
package com.selviro.zd.server.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; null marks the bindings as cleared.
   */
  private OrderAdapter.OrderViewHolder target;

  @UiThread
  public OrderAdapter$OrderViewHolder_ViewBinding(OrderAdapter.OrderViewHolder target,
      View source) {
    // Both image views are cast to ImageView and the rest to TextView, so the row layout must
    // declare matching widget types.
    this.target = target;

    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSellMoney = Utils.findRequiredViewAsType(source, R.id.tv_sell_money, "field 'tvSellMoney'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvActionLeft = Utils.findRequiredViewAsType(source, R.id.tv_action_left, "field 'tvActionLeft'", TextView.class);
    target.tvActionRight = Utils.findRequiredViewAsType(source, R.id.tv_action_right, "field 'tvActionRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views makes any later unbind fail at the check above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once they are unbound.
    target.ivMsg = null;
    target.tvName = null;
    target.tvPay = null;
    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvSellMoney = null;
    target.tvClassify = null;
    target.tvGoodsNum = null;
    target.tvActionLeft = null;
    target.tvActionRight = null;
  }
}
