/*
 * Binds the eleven views of BargainDetailActivity and clears them again. The one-argument
 * constructor searches under the activity window's decor view and hands off to the two-argument
 * one. That constructor finds each id in source and casts it with findRequiredViewAsType, which
 * throws if any view is missing, so the layout must already be set. unbind first drops the stored
 * target and then nulls every bound field through a local copy, so it works only once.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.selviro.zd.server.R;

public class BargainDetailActivity_ViewBinding implements Unbinder {
  private BargainDetailActivity target;

  @UiThread
  public BargainDetailActivity_ViewBinding(BargainDetailActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainDetailActivity_ViewBinding(BargainDetailActivity target, View source) {
    this.target = target;

    // Each id must exist and be of the named class; the message string names the field in the
    // thrown error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvBargainNum = Utils.findRequiredViewAsType(source, R.id.tv_bargain_num, "field 'tvBargainNum'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainDetailActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvGoodsTitle = null;
    target.tvBargainNum = null;
    target.tvGoodsDesc = null;
    target.tvSpec = null;
    target.tvColor = null;
    target.tvAddress = null;
    target.tvInvoice = null;
    target.tvValidDate = null;
    target.tvState = null;
    target.tvReason = null;
  }
}
