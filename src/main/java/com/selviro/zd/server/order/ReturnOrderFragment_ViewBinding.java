/*
 * Fills the fragment's three bound view fields from the inflated view and sets them back to null
 * on unbind. findRequiredViewAsType fails when an id is missing or has another type, and a second
 * unbind throws IllegalStateException because target is already null.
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

public class ReturnOrderFragment_ViewBinding implements Unbinder {
  private ReturnOrderFragment target;

  @UiThread
  public ReturnOrderFragment_ViewBinding(ReturnOrderFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.xr_layout, "field 'swipeLayout'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
