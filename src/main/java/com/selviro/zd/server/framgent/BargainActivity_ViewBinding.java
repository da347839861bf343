/*
 * Binds BargainActivity's views and click handlers. The constructor looks up each required id in
 * the source view and stores it in the activity's field. For the six clickable ids it also
 * attaches a debouncing listener that forwards to onViewClicked. Those views are kept here so that
 * unbind can detach their listeners; unbind nulls every bound field and listener and may run only
 * once.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class BargainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind uses this to reject a second call.
   */
  private BargainActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners.
   */
  private View ivLeftView;
  private View ivForkView;
  private View tvScheduleView;
  private View tvTypeView;
  private View tvAgingView;
  private View subEmptyViewRef;

  @UiThread
  public BargainActivity_ViewBinding(BargainActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainActivity_ViewBinding(final BargainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, naming
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_left, "field 'ivBack'", ImageView.class);
    ivLeftView = view;
    // Debouncing drops rapid repeat clicks before forwarding the clicked view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler only need lookup and cast.
    target.etTips = Utils.findRequiredViewAsType(source, R.id.et_tips, "field 'etTips'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_fork, "field 'ivFork' and method 'onViewClicked'");
    target.ivFork = Utils.castView(view, R.id.iv_fork, "field 'ivFork'", ImageView.class);
    ivForkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule, "field 'tvSchedule' and method 'onViewClicked'");
    target.tvSchedule = Utils.castView(view, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    tvScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aging, "field 'tvAging' and method 'onViewClicked'");
    target.tvAging = Utils.castView(view, R.id.tv_aging, "field 'tvAging'", TextView.class);
    tvAgingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llSubHead = Utils.findRequiredViewAsType(source, R.id.ll_subhead, "field 'llSubHead'", LinearLayout.class);
    target.rvSubContent = Utils.findRequiredViewAsType(source, R.id.recycler_sub_content, "field 'rvSubContent'", RecyclerView.class);
    target.llSubContent = Utils.findRequiredViewAsType(source, R.id.ll_subContent, "field 'llSubContent'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sub_empty_view, "field 'subEmptyView' and method 'onViewClicked'");
    // subEmptyView is a plain View field, so no cast is needed.
    target.subEmptyView = view;
    subEmptyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.ivBack = null;
    target.etTips = null;
    target.ivFork = null;
    target.tvSchedule = null;
    target.tvType = null;
    target.tvAging = null;
    target.recyclerView = null;
    target.llSubHead = null;
    target.rvSubContent = null;
    target.llSubContent = null;
    target.swipeLayout = null;
    target.subEmptyView = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivForkView.setOnClickListener(null);
    ivForkView = null;
    tvScheduleView.setOnClickListener(null);
    tvScheduleView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvAgingView.setOnClickListener(null);
    tvAgingView = null;
    subEmptyViewRef.setOnClickListener(null);
    subEmptyViewRef = null;
  }
}
