/*
 * Binds the activity's recyclerView and swipeLayout fields to the views with ids recycler_view and
 * swipe_layout, searching the window's decor view unless another root view is given.
 * findRequiredViewAsType throws if either view is missing or has another type. unbind nulls both
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.selviro.zd.server.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class MyStoreOrderActivity_ViewBinding implements Unbinder {
  private MyStoreOrderActivity target;

  @UiThread
  public MyStoreOrderActivity_ViewBinding(MyStoreOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStoreOrderActivity_ViewBinding(MyStoreOrderActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStoreOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
