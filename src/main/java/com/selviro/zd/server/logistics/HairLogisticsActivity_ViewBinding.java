/*
 * Finds HairLogisticsActivity's four order text views, the company label and the three sender
 * inputs under a root view and assigns them to its fields. It also routes clicks on the confirm
 * button and the company row to the activity's click method through debouncing listeners. The two
 * clickable views are kept in fields so unbind can detach their listeners. unbind also nulls every
 * bound field and the target.
 */
package com.selviro.zd.server.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class HairLogisticsActivity_ViewBinding implements Unbinder {
  private HairLogisticsActivity target;

  /**
   * Kept so unbind can remove the confirm button's listener.
   */
  private View view2131296319;

  /**
   * Kept so unbind can remove the company row's listener.
   */
  private View view2131296771;

  @UiThread
  public HairLogisticsActivity_ViewBinding(HairLogisticsActivity target) {
    // The one-argument form uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HairLogisticsActivity_ViewBinding(final HairLogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvConsigneeInfo = Utils.findRequiredViewAsType(source, R.id.tv_consignee_info, "field 'tvConsigneeInfo'", TextView.class);
    target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", TextView.class);
    target.tv_cooperation_logistics = Utils.findRequiredViewAsType(source, R.id.tv_cooperation_logistics, "field 'tv_cooperation_logistics'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_address_phone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'et_address_phone'", EditText.class);
    target.et_address_details = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'et_address_details'", EditText.class);
    // The description string names the bound method and is used if the view is not found.
    view = Utils.findRequiredView(source, R.id.btn_config, "method 'click'");
    view2131296319 = view;
    // The clicked view is passed through unchanged, so click can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cooperation_logistics, "method 'click'");
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HairLogisticsActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvConsigneeInfo = null;
    target.tvLeaveMsg = null;
    target.tv_cooperation_logistics = null;
    target.et_name = null;
    target.et_address_phone = null;
    target.et_address_details = null;

    // Each listener is cleared before its reference is dropped, so the views stop calling into the
    // activity after unbind.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
