/*
 * Assigns WaitMailFragment's three view fields from the inflated layout by id, and clears them
 * again in unbind.
 */
package com.selviro.zd.server.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.selviro.zd.server.R;

public class WaitMailFragment_ViewBinding implements Unbinder {
  private WaitMailFragment target;

  @UiThread
  public WaitMailFragment_ViewBinding(WaitMailFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or has the wrong view type; the field
    // name string is used in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.xr_layout, "field 'swipeLayout'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitMailFragment target = this.target;
    // A second unbind call throws. Nulling target first marks this binding as already used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
