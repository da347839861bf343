/*
 * Binds the title field, confirm button and character counter of UpdateGoodTitleActivity by id,
 * and nulls them on unbind, which may run only once.
 */
package com.selviro.zd.server.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class UpdateGoodTitleActivity_ViewBinding implements Unbinder {
  private UpdateGoodTitleActivity target;

  @UiThread
  public UpdateGoodTitleActivity_ViewBinding(UpdateGoodTitleActivity target) {
    // The root defaults to the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateGoodTitleActivity_ViewBinding(UpdateGoodTitleActivity target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain all three ids with matching view types.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateGoodTitleActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
    target.btnConfirm = null;
    target.num = null;
  }
}
