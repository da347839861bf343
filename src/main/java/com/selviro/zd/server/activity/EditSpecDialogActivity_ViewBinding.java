/*
 * Binds EditSpecDialogActivity's views to its fields and sends clicks on five of them (tvUnit,
 * tvCancel, tvConfirm, llDel, tvTest) to the activity's single onViewClicked method. The
 * constructor looks every id up under one root view and attaches a debouncing listener to each
 * clickable view. It keeps those views in its own fields so unbind can later detach the listeners.
 * unbind must run exactly once after construction; a second call throws.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class EditSpecDialogActivity_ViewBinding implements Unbinder {
  private EditSpecDialogActivity target;

  /**
   * Each of these holds one clickable view (kept under its numeric name) so unbind can remove the
   * listener registered in the constructor.
   */
  private View view2131296868;

  private View view2131296341;

  private View view2131296897;

  private View view2131296613;

  private View view2131297058;

  @UiThread
  public EditSpecDialogActivity_ViewBinding(EditSpecDialogActivity target) {
    // Uses the window's decor view as the root, so ids are resolved across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSpecDialogActivity_ViewBinding(final EditSpecDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.etSpecificationsPrice = Utils.findRequiredViewAsType(source, R.id.et_specifications_price, "field 'etSpecificationsPrice'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // The view is found first and cast afterwards because the same view both fills a field and
    // gets a click listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view2131297058 = view;
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself, which damps
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which must tell the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.ivAddHandler = Utils.findRequiredViewAsType(source, R.id.iv_add_handler, "field 'ivAddHandler'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.cancel, "field 'tvCancel'", TextView.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.submit, "field 'tvConfirm'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onViewClicked'");
    target.llDel = Utils.castView(view, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tvTest' and method 'onViewClicked'");
    target.tvTest = Utils.castView(view, R.id.tv, "field 'tvTest'", TextView.class);
    view2131296897 = view;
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
    EditSpecDialogActivity target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etColor = null;
    target.etSpecificationsPrice = null;
    target.etNum = null;
    target.tvUnit = null;
    target.ivAddHandler = null;
    target.recyclerView = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.ivImg = null;
    target.llDel = null;
    target.rlImg = null;
    target.tvTest = null;

    // Clearing the listeners drops the anonymous classes, and through them their hold on target.
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
  }
}
