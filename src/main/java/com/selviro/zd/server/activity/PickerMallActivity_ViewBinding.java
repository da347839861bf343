/*
 * Connects PickerMallActivity's eight annotated fields to views under a layout root and clears
 * them in unbind. No click listeners are set here: the activity wires its button, text box and
 * radio group itself in initUI. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class PickerMallActivity_ViewBinding implements Unbinder {
  private PickerMallActivity target;

  @UiThread
  public PickerMallActivity_ViewBinding(PickerMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickerMallActivity_ViewBinding(PickerMallActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type.
    target.rbRecent = Utils.findRequiredViewAsType(source, R.id.rb_recent, "field 'rbRecent'", RadioButton.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbForeign = Utils.findRequiredViewAsType(source, R.id.rb_foreign, "field 'rbForeign'", RadioButton.class);
    target.rbTransfer = Utils.findRequiredViewAsType(source, R.id.rb_transfer, "field 'rbTransfer'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.radioEdi = Utils.findRequiredViewAsType(source, R.id.radio_edi, "field 'radioEdi'", EditText.class);
    target.pickermall_btn = Utils.findRequiredViewAsType(source, R.id.pickermall_btn, "field 'pickermall_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerMallActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbRecent = null;
    target.rbHome = null;
    target.rbForeign = null;
    target.rbTransfer = null;
    target.radioGroup = null;
    target.recyclerView = null;
    target.radioEdi = null;
    target.pickermall_btn = null;
  }
}
