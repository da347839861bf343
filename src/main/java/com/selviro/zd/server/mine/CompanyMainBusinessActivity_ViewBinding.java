/*
 * Binds CompanyMainBusinessActivity's one text field, under the et_intro id shared with the
 * introduction layout, and releases it on unbind.
 */
package com.selviro.zd.server.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class CompanyMainBusinessActivity_ViewBinding implements Unbinder {
  private CompanyMainBusinessActivity target;

  @UiThread
  public CompanyMainBusinessActivity_ViewBinding(CompanyMainBusinessActivity target) {
    // When no source view is given, the lookup searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyMainBusinessActivity_ViewBinding(CompanyMainBusinessActivity target, View source) {
    this.target = target;

    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyMainBusinessActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIntro = null;
  }
}
