/*
 * Binds UserFulProtocolActivity's WebView. The constructor looks up R.id.web_view in the given
 * view, or in the window's decor view by default, and stores it in mWeb, throwing if the view is
 * missing. unbind clears both the field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class UserFulProtocolActivity_ViewBinding implements Unbinder {
    private UserFulProtocolActivity target;

    @UiThread
    public UserFulProtocolActivity_ViewBinding(UserFulProtocolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserFulProtocolActivity_ViewBinding(UserFulProtocolActivity target, View source) {
        this.target = target;

        target.mWeb = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWeb'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFulProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeb = null;
    }
}
