/*
 * Finds the two required RecyclerViews in a view tree and assigns them to the activity's
 * shopserviceRv1 and shopserviceRv2 fields. unbind nulls both fields and refuses a second call.
 * The one-argument constructor binds against the window's decor view, so the content layout must
 * already be set.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class ShopServiceActivity_ViewBinding implements Unbinder {
  private ShopServiceActivity target;

  @UiThread
  public ShopServiceActivity_ViewBinding(ShopServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopServiceActivity_ViewBinding(ShopServiceActivity target, View source) {
    this.target = target;

    target.shopserviceRv1 = Utils.findRequiredViewAsType(source, R.id.shopservice_rv1, "field 'shopserviceRv1'", RecyclerView.class);
    target.shopserviceRv2 = Utils.findRequiredViewAsType(source, R.id.shopservice_rv2, "field 'shopserviceRv2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopServiceActivity target = this.target;
    // The target is nulled on the first unbind, so calling unbind again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopserviceRv1 = null;
    target.shopserviceRv2 = null;
  }
}
