/*
 * Looks up the activity's recycler view and refresh layout under a root view and assigns them to
 * its fields. unbind nulls both fields and the target.
 */
package com.selviro.zd.server.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.selviro.zd.server.R;

public class CooperationLogisticsActivity_ViewBinding implements Unbinder {
  private CooperationLogisticsActivity target;

  @UiThread
  public CooperationLogisticsActivity_ViewBinding(CooperationLogisticsActivity target) {
    // The one-argument form uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperationLogisticsActivity_ViewBinding(CooperationLogisticsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.xr_layout, "field 'swipeLayout'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperationLogisticsActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
