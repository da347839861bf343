/*
 * Binds SupplyMaterialActivity's TabLayout and ViewPager fields to tab_layout and view_pager, with
 * no click listeners. unbind nulls both fields and throws on a second call.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class SupplyMaterialActivity_ViewBinding implements Unbinder {
  private SupplyMaterialActivity target;

  @UiThread
  public SupplyMaterialActivity_ViewBinding(SupplyMaterialActivity target) {
    // Searches the window's decor view, so it must run after the content view is set; otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyMaterialActivity_ViewBinding(SupplyMaterialActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
