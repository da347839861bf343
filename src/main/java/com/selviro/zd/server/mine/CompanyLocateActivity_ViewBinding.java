/*
 * Binds the one text field that CompanyLocateActivity uses, found under the et_intro id of the
 * shared introduction layout, and clears it on unbind.
 */
package com.selviro.zd.server.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class CompanyLocateActivity_ViewBinding implements Unbinder {
  private CompanyLocateActivity target;

  @UiThread
  public CompanyLocateActivity_ViewBinding(CompanyLocateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyLocateActivity_ViewBinding(CompanyLocateActivity target, View source) {
    this.target = target;

    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyLocateActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIntro = null;
  }
}
