/*
 * Butter Knife view binding for AlreadyMailFragment. The constructor finds three views in the
 * source view and assigns them to the fragment's fields. unbind nulls those fields.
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

public class AlreadyMailFragment_ViewBinding implements Unbinder {
  private AlreadyMailFragment target;

  @UiThread
  public AlreadyMailFragment_ViewBinding(AlreadyMailFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or has another view type; the quoted field name goes into the
    // message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.xr_layout, "field 'swipeLayout'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyMailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
