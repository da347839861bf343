/*
 * Connects AddShopTxtActivity to its layout. It looks up the RecyclerView and the add button under
 * a root view and stores them in the activity's fields. Button clicks are sent through a
 * debouncing listener to onViewClicked. unbind clears the fields and the listener.
 */
package com.selviro.zd.server.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class AddShopTxtActivity_ViewBinding implements Unbinder {
    private AddShopTxtActivity target;

    private View addshoptxtBtnView;

    @UiThread
    public AddShopTxtActivity_ViewBinding(AddShopTxtActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddShopTxtActivity_ViewBinding(final AddShopTxtActivity target, View source) {
        this.target = target;

        View view;
        target.addshoptxtRv = Utils.findRequiredViewAsType(source, R.id.addshoptxt_rv, "field 'addshoptxtRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.addshoptxt_btn, "field 'addshoptxtBtn' and method 'onViewClicked'");
        target.addshoptxtBtn = Utils.castView(view, R.id.addshoptxt_btn, "field 'addshoptxtBtn'", Button.class);
        // The button view is kept so unbind can remove its click listener.
        addshoptxtBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddShopTxtActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addshoptxtRv = null;
        target.addshoptxtBtn = null;

        addshoptxtBtnView.setOnClickListener(null);
        addshoptxtBtnView = null;
    }
}
