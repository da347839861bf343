/*
 * Binds StoreServiceActivity's picture grid. The constructor looks up R.id.storeserver_rv in the
 * given view, or in the window's decor view by default, and stores it in storeserverRv;
 * ButterKnife's findRequiredViewAsType throws if the view is absent. unbind clears both the field
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class StoreServiceActivity_ViewBinding implements Unbinder {
    private StoreServiceActivity target;

    @UiThread
    public StoreServiceActivity_ViewBinding(StoreServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreServiceActivity_ViewBinding(StoreServiceActivity target, View source) {
        this.target = target;

        target.storeserverRv = Utils.findRequiredViewAsType(source, R.id.storeserver_rv, "field 'storeserverRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storeserverRv = null;
    }
}
