/*
 * Binds WalletBankCardActivity's RecyclerView and SwipeRefreshLayout from the source view and
 * registers no click listeners. unbind clears both fields and throws if called twice.
 */
package com.selviro.zd.server.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class WalletBankCardActivity_ViewBinding implements Unbinder {
  private WalletBankCardActivity target;

  @UiThread
  public WalletBankCardActivity_ViewBinding(WalletBankCardActivity target) {
    // Lookups run against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBankCardActivity_ViewBinding(WalletBankCardActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or of another type, so the layout from
    // setContentLayout must contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast at the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
