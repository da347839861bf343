/*
 * Wires CompanyConnPhoneActivity's annotated fields to views in its layout and routes clicks on
 * the get-code text and the submit button to onViewClicked. The two views that carry listeners are
 * kept so that unbind can detach them. Unbind may run only once; after that the bindings are
 * cleared.
 */
package com.selviro.zd.server.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class CompanyConnPhoneActivity_ViewBinding implements Unbinder {
  private CompanyConnPhoneActivity target;

  /**
   * Held only so that unbind can remove the click listener set on the get-code view.
   */
  private View view2131296964;

  private View view2131296332;

  @UiThread
  public CompanyConnPhoneActivity_ViewBinding(CompanyConnPhoneActivity target) {
    // Without an explicit source view, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyConnPhoneActivity_ViewBinding(final CompanyConnPhoneActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing from the layout or the view has
    // another type, and the message names the field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    view2131296964 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid repeated
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyConnPhoneActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGet = null;
    target.etSms = null;
    target.etPwd = null;
    target.btnSubmit = null;

    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
