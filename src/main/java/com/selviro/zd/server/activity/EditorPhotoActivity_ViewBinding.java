/*
 * Binds EditorPhotoActivity's recyclerView and ivTemp by id under a root view, the window's decor
 * view by default, and unbind sets both fields back to null. unbind must run once after
 * construction.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class EditorPhotoActivity_ViewBinding implements Unbinder {
  private EditorPhotoActivity target;

  @UiThread
  public EditorPhotoActivity_ViewBinding(EditorPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorPhotoActivity_ViewBinding(EditorPhotoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivTemp = Utils.findRequiredViewAsType(source, R.id.iv_temp, "field 'ivTemp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorPhotoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivTemp = null;
  }
}
