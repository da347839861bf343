/*
 * A Butter Knife binding for the watermark screen. It looks up the image views, the upload layout
 * and the recycler view by id under the given root and stores them in the activity's fields. It
 * also routes clicks on the add icon to onViewClicked. unbind clears every field and the listener,
 * and it may be called only once.
 */
package com.selviro.zd.server.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class WatermarkSettingActivity_ViewBinding implements Unbinder {
  private WatermarkSettingActivity target;

  private View ivAddClickView;

  @UiThread
  public WatermarkSettingActivity_ViewBinding(WatermarkSettingActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatermarkSettingActivity_ViewBinding(final WatermarkSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.ivModel = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'ivModel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    ivAddClickView = view;
    // The debouncing listener ignores rapid repeat taps on the add icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatermarkSettingActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivModel = null;
    target.ivAdd = null;
    target.rlUpload = null;
    target.recyclerView = null;

    // Detaching the listener removes the icon's reference back to the activity.
    ivAddClickView.setOnClickListener(null);
    ivAddClickView = null;
  }
}
