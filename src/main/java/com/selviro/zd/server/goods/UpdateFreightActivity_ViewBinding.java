/*
 * Binds UpdateFreightActivity's template list view from its layout and clears it on unbind, which
 * may be called only once.
 */
package com.selviro.zd.server.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class UpdateFreightActivity_ViewBinding implements Unbinder {
  private UpdateFreightActivity target;

  @UiThread
  public UpdateFreightActivity_ViewBinding(UpdateFreightActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateFreightActivity_ViewBinding(UpdateFreightActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_select_list_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateFreightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the list field is cleared because it is the one view this binding assigns.
    target.mRecyclerView = null;
  }
}
