/*
 * Connects ShopAuthenticateActivityKarl's fields to the views in its layout and sends clicks on
 * the three image views and the next-step button to its onViewClicked. unbind reverses this by
 * clearing the fields and removing the listeners.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class ShopAuthenticateActivityKarl_ViewBinding implements Unbinder {
    /**
     * This is set to null by unbind, which marks the bindings as cleared.
     */
    private ShopAuthenticateActivityKarl target;

    /**
     * The four clickable views are kept only so that unbind can detach their listeners.
     */
    private View view2131296543;
    private View view2131296326;
    private View view2131296541;
    private View view2131296524;

    @UiThread
    public ShopAuthenticateActivityKarl_ViewBinding(ShopAuthenticateActivityKarl target) {
        // The window's decor view is the lookup root, so the activity's content must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAuthenticateActivityKarl_ViewBinding(final ShopAuthenticateActivityKarl target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is absent or the view has the wrong class. The
        // quoted text names the field in that error.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        // iv_front is both a field and a click source, so it is found once and then cast, and the
        // same view object gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
        target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
        view2131296541 = view;
        // The debouncing listener suppresses a rapid repeat click, so one tap cannot open the
        // picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_img, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back_img, "field 'ivBack'", ImageView.class);
        view2131296524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_handler, "field 'ivHandler' and method 'onViewClicked'");
        target.ivHandler = Utils.castView(view, R.id.iv_handler, "field 'ivHandler'", ImageView.class);
        view2131296543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The button's click leads to verifyInput in the activity.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        view2131296326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws IllegalStateException instead of clearing things twice.
        ShopAuthenticateActivityKarl target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity holds no views after unbinding.
        target.etName = null;
        target.etCardNum = null;
        target.ivFront = null;
        target.ivBack = null;
        target.ivHandler = null;
        target.btnNextStep = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // back into the activity.
        view2131296541.setOnClickListener(null);
        view2131296541 = null;
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
        view2131296543.setOnClickListener(null);
        view2131296543 = null;
        view2131296326.setOnClickListener(null);
        view2131296326 = null;
    }
}
