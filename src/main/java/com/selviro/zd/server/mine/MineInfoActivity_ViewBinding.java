/*
 * Connects MineInfoActivity's annotated view fields and click handler to the views of a layout.
 * The constructor finds each view by id, failing with a message naming the field if it is missing
 * or of the wrong type. It assigns each view to the activity and gives the four clickable ones a
 * DebouncingOnClickListener that forwards to onViewClicked. Those four are also kept in fields so
 * unbind can detach their listeners and drop every reference, and unbind may run only once.
 */
package com.selviro.zd.server.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private MineInfoActivity target;

  private View view2131296522;

  private View view2131296763;

  private View view2131296996;

  private View view2131296782;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the layout must
    // already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131296522 = view;
    // The clicked view is passed through so onViewClicked can switch on its id; the debouncing
    // base drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar' and method 'onViewClicked'");
    target.rlAvatar = Utils.castView(view, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two have no click handler, so they are found and cast in one step and need no view
    // field.
    target.right = Utils.findRequiredViewAsType(source, R.id.right_, "field 'right'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.rlAvatar = null;
    target.tvNickname = null;
    target.rlNickname = null;
    target.right = null;
    target.ivNext = null;

    // Removing listeners stops the views from holding the activity after unbinding.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
  }
}
