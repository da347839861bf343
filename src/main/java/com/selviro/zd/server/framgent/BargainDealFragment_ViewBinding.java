/*
 * Binds and clears the two views BargainDealFragment uses. The constructor finds each id in source
 * and casts it, and ButterKnife's findRequiredViewAsType throws if a view is missing. unbind nulls
 * both fields, so code that runs after it, like the delayed refresh, must check for null.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class BargainDealFragment_ViewBinding implements Unbinder {
  private BargainDealFragment target;

  @UiThread
  public BargainDealFragment_ViewBinding(BargainDealFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainDealFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
