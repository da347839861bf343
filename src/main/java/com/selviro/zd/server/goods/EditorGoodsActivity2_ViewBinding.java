/*
 * Binds EditorGoodsActivity2's views to its fields and forwards taps on seven views to its single
 * onViewClicked(View). The constructor looks up each id under a root view and casts field views to
 * their widget type. The seven clickable views are also stored in this object so that unbind can
 * remove their listeners. Two of them, is_yes_ll and is_no_ll, have no field on the activity and
 * serve only as click sources. unbind nulls the eighteen activity fields, then detaches the
 * listeners, and may run only once.
 */
package com.selviro.zd.server.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class EditorGoodsActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as already unbound.
   */
  private EditorGoodsActivity2 target;

  /**
   * These are the same View objects as the activity's clickable fields, plus the two rows that
   * have no field. unbind needs them because it clears the activity fields first.
   */
  private View tvEditView;
  private View rlClassifyView;
  private View rlContxtView;
  private View rlFreightView;
  private View rlCouponsView;
  private View isYesLlView;
  private View isNoLlView;

  /**
   * Uses the window's decor view as the root, so call it only after setContentView; otherwise the
   * lookups fail with IllegalStateException.
   */
  @UiThread
  public EditorGoodsActivity2_ViewBinding(EditorGoodsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main thread only. A missing or mistyped id throws partway through, leaving the earlier fields
   * set and their listeners attached.
   */
  @UiThread
  public EditorGoodsActivity2_ViewBinding(final EditorGoodsActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one call. Views bound this way get no listener
    // and are not kept in a private field.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // Debounced: further clicks are ignored until the main thread resets the library's shared
    // flag. A double tap therefore calls onViewClicked once, whichever of these views it lands on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the final target parameter, so the listener keeps a reference to the activity
        // until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_classify, "field 'rlClassify' and method 'onViewClicked'");
    target.rlClassify = Utils.castView(view, R.id.rl_classify, "field 'rlClassify'", RelativeLayout.class);
    rlClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contxt, "field 'rlContxt' and method 'onViewClicked'");
    target.rlContxt = Utils.castView(view, R.id.rl_contxt, "field 'rlContxt'", RelativeLayout.class);
    rlContxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFreightTemp = Utils.findRequiredViewAsType(source, R.id.tv_freight_temp, "field 'tvFreightTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_freight, "field 'rlFreight' and method 'onViewClicked'");
    target.rlFreight = Utils.castView(view, R.id.rl_freight, "field 'rlFreight'", RelativeLayout.class);
    rlFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupons, "field 'rlCoupons' and method 'onViewClicked'");
    target.rlCoupons = Utils.castView(view, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    rlCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shop_state_tv = Utils.findRequiredViewAsType(source, R.id.shop_state_tv, "field 'shop_state_tv'", TextView.class);
    target.rvSales = Utils.findRequiredViewAsType(source, R.id.rv_sales, "field 'rvSales'", RecyclerView.class);
    // The two CheckBoxes are bound without listeners. The taps registered in this class come from
    // is_yes_ll and is_no_ll instead.
    target.is_yes_cb = Utils.findRequiredViewAsType(source, R.id.is_yes_cb, "field 'is_yes_cb'", CheckBox.class);
    target.is_no_cb = Utils.findRequiredViewAsType(source, R.id.is_no_cb, "field 'is_no_cb'", CheckBox.class);
    target.rvRv1 = Utils.findRequiredViewAsType(source, R.id.rv_rv1, "field 'rvRv1'", RecyclerView.class);
    target.rvRv2 = Utils.findRequiredViewAsType(source, R.id.rv_rv2, "field 'rvRv2'", RecyclerView.class);
    // The description names only the method because there is no field. The found view is never
    // cast, so any View type is accepted.
    view = Utils.findRequiredView(source, R.id.is_yes_ll, "method 'onViewClicked'");
    isYesLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_no_ll, "method 'onViewClicked'");
    isNoLlView = view;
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
    EditorGoodsActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call throws at the check above.
    this.target = null;

    target.rvPhoto = null;
    target.tvTitle2 = null;
    target.tvEdit = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.tvClassify = null;
    target.rlClassify = null;
    target.rlContxt = null;
    target.tvFreightTemp = null;
    target.rlFreight = null;
    target.tvCoupons = null;
    target.rlCoupons = null;
    target.shop_state_tv = null;
    target.rvSales = null;
    target.is_yes_cb = null;
    target.is_no_cb = null;
    target.rvRv1 = null;
    target.rvRv2 = null;

    // Each listener is removed through the private reference before that reference is dropped, so
    // the views stop holding the activity through the anonymous listener.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    rlClassifyView.setOnClickListener(null);
    rlClassifyView = null;
    rlContxtView.setOnClickListener(null);
    rlContxtView = null;
    rlFreightView.setOnClickListener(null);
    rlFreightView = null;
    rlCouponsView.setOnClickListener(null);
    rlCouponsView = null;
    isYesLlView.setOnClickListener(null);
    isYesLlView = null;
    isNoLlView.setOnClickListener(null);
    isNoLlView = null;
  }
}
