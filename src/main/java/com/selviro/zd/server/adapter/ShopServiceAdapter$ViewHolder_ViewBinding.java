/*
 * Links the view fields of ShopServiceAdapter.ViewHolder to views in a row. The constructor looks
 * up each view by id and stores it on the holder, and unbind clears them again. unbind may run
 * only once per binding.
 */
package com.selviro.zd.server.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class ShopServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopServiceAdapter.ViewHolder target;

  @UiThread
  public ShopServiceAdapter$ViewHolder_ViewBinding(ShopServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class.
    // The quoted text names the field in that error.
    target.shopserviceChe = Utils.findRequiredViewAsType(source, R.id.shopservice_che, "field 'shopserviceChe'", CheckBox.class);
    target.shopserviceTxt1 = Utils.findRequiredViewAsType(source, R.id.shopservice_txt1, "field 'shopserviceTxt1'", TextView.class);
    target.shopserviceTxt2 = Utils.findRequiredViewAsType(source, R.id.shopservice_txt2, "field 'shopserviceTxt2'", TextView.class);
    target.shopserviceLay = Utils.findRequiredViewAsType(source, R.id.shopservice_lay, "field 'shopserviceLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail the check above.
    this.target = null;

    target.shopserviceChe = null;
    target.shopserviceTxt1 = null;
    target.shopserviceTxt2 = null;
    target.shopserviceLay = null;
  }
}
