/*
 * Connects the specification-editing activity to its layout. It finds the spec list and two
 * clickable views under a root view, stores the list on the activity, and sends clicks from both
 * views to the activity's onViewClick. The two views are kept in fields so that unbind can remove
 * their listeners. unbind may run only once for each binding.
 */
package com.selviro.zd.server.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class EditorGoodsSpecificationActivity_ViewBinding implements Unbinder {
  private EditorGoodsSpecificationActivity target;

  private View view7f0900f6;

  private View view7f090411;

  @UiThread
  public EditorGoodsSpecificationActivity_ViewBinding(EditorGoodsSpecificationActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so the activity's
    // content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorGoodsSpecificationActivity_ViewBinding(
      final EditorGoodsSpecificationActivity target, View source) {
    this.target = target;

    View view;
    target.rvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.rv_goods_spec, "field 'rvGoodsSpec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_color_btn, "method 'onViewClick'");
    view7f0900f6 = view;
    // Both listeners pass the clicked view through, so onViewClick has to tell the add-color
    // button from the delete text by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_spec_tv, "method 'onViewClick'");
    view7f090411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorGoodsSpecificationActivity target = this.target;
    // A second unbind call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsSpec = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the cleared activity.
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f090411.setOnClickListener(null);
    view7f090411 = null;
  }
}
