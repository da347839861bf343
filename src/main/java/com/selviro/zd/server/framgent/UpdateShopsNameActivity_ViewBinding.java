/*
 * Binds UpdateShopsNameActivity's etIntro field to its view and clears the field on unbind. When
 * no root view is given, it looks the view up in the window's decor view.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class UpdateShopsNameActivity_ViewBinding implements Unbinder {
  private UpdateShopsNameActivity target;

  @UiThread
  public UpdateShopsNameActivity_ViewBinding(UpdateShopsNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateShopsNameActivity_ViewBinding(UpdateShopsNameActivity target, View source) {
    this.target = target;

    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateShopsNameActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIntro = null;
  }
}
