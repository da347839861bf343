/*
 * Connects AddSpecificationsActivity to its layout by finding the specification EditText under a
 * root view, by default the window's decor view, and storing it in the activity. unbind clears
 * that field and throws if the bindings were already cleared.
 */
package com.selviro.zd.server.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class AddSpecificationsActivity_ViewBinding implements Unbinder {
  private AddSpecificationsActivity target;

  @UiThread
  public AddSpecificationsActivity_ViewBinding(AddSpecificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSpecificationsActivity_ViewBinding(AddSpecificationsActivity target, View source) {
    this.target = target;

    target.etSpecifications = Utils.findRequiredViewAsType(source, R.id.et_specifications, "field 'etSpecifications'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSpecificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSpecifications = null;
  }
}
