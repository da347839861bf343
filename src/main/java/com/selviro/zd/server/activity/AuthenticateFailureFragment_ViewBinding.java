/*
 * Binds AuthenticateFailureFragment's views. The constructor looks up the resubmit button and
 * reason text in the inflated view, assigns them to the fragment's fields, and routes button
 * clicks through a debouncing listener to onViewClicked. unbind clears those fields and the
 * listener so the fragment no longer holds the views; a second call throws.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class AuthenticateFailureFragment_ViewBinding implements Unbinder {
  private AuthenticateFailureFragment target;

  private View btnAgainSubmitView;

  @UiThread
  public AuthenticateFailureFragment_ViewBinding(final AuthenticateFailureFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_again_submit, "field 'btnAgainSubmit' and method 'onViewClicked'");
    target.btnAgainSubmit = Utils.castView(view, R.id.btn_again_submit, "field 'btnAgainSubmit'", Button.class);
    // Kept so unbind can detach the click listener after the fragment's field has been cleared.
    btnAgainSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticateFailureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAgainSubmit = null;
    target.tvReason = null;

    btnAgainSubmitView.setOnClickListener(null);
    btnAgainSubmitView = null;
  }
}
