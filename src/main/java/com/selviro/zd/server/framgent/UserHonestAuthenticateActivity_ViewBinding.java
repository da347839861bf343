/*
 * Binds an activity's text inputs, image views and four RecyclerViews to its fields, and routes
 * clicks on the next-step button to its onViewClicked method. The two-argument constructor finds
 * each required view under a root view and assigns it to the target. The button is the only view
 * that gets a listener, and it is also kept here so that unbind can detach that listener. Calling
 * unbind clears all bound fields once, and a second call throws.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class UserHonestAuthenticateActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind, which uses it to detect a repeated
     * call.
     */
    private UserHonestAuthenticateActivity target;

    /**
     * Holds the next-step button, the only view whose listener unbind must remove.
     */
    private View view2131559146;

    @UiThread
    public UserHonestAuthenticateActivity_ViewBinding(UserHonestAuthenticateActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHonestAuthenticateActivity_ViewBinding(final UserHonestAuthenticateActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is absent or has the wrong view type, so binding fails at
        // the first missing view and the fields after it stay unset.
        target.etBusinessNum = Utils.findRequiredViewAsType(source, R.id.et_business_num, "field 'etBusinessNum'", EditText.class);
        target.etManagerRange = Utils.findRequiredViewAsType(source, R.id.et_manager_range, "field 'etManagerRange'", EditText.class);
        target.ivAddBusiness = Utils.findRequiredViewAsType(source, R.id.iv_add_business, "field 'ivAddBusiness'", ImageView.class);
        target.recyclerBusiness = Utils.findRequiredViewAsType(source, R.id.recycler_business, "field 'recyclerBusiness'", RecyclerView.class);
        target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
        // Only btnNextStep gets a click listener. The ivAdd image views are bound as plain fields
        // here, so any click handling for them has to be set up by the activity.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        view2131559146 = view;
        // The debouncing listener ignores a repeated click that arrives before the previous one is
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        target.etZfbNum = Utils.findRequiredViewAsType(source, R.id.et_zfb_num, "field 'etZfbNum'", EditText.class);
        target.ivAddHandler = Utils.findRequiredViewAsType(source, R.id.iv_add_handler, "field 'ivAddHandler'", ImageView.class);
        target.recyclerHandler = Utils.findRequiredViewAsType(source, R.id.recycler_handler, "field 'recyclerHandler'", RecyclerView.class);
        target.ivHandler = Utils.findRequiredViewAsType(source, R.id.iv_handler, "field 'ivHandler'", ImageView.class);
        target.ivAddBooth = Utils.findRequiredViewAsType(source, R.id.iv_add_booth, "field 'ivAddBooth'", ImageView.class);
        target.recyclerBooth = Utils.findRequiredViewAsType(source, R.id.recycler_booth, "field 'recyclerBooth'", RecyclerView.class);
        target.ivBooth = Utils.findRequiredViewAsType(source, R.id.iv_booth, "field 'ivBooth'", ImageView.class);
        target.ivAddCard = Utils.findRequiredViewAsType(source, R.id.iv_add_card, "field 'ivAddCard'", ImageView.class);
        target.recyclerCard = Utils.findRequiredViewAsType(source, R.id.recycler_card, "field 'recyclerCard'", RecyclerView.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHonestAuthenticateActivity target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etBusinessNum = null;
        target.etManagerRange = null;
        target.ivAddBusiness = null;
        target.recyclerBusiness = null;
        target.ivBusiness = null;
        target.btnNextStep = null;
        target.etCardNum = null;
        target.etZfbNum = null;
        target.ivAddHandler = null;
        target.recyclerHandler = null;
        target.ivHandler = null;
        target.ivAddBooth = null;
        target.recyclerBooth = null;
        target.ivBooth = null;
        target.ivAddCard = null;
        target.recyclerCard = null;
        target.ivCard = null;
        target.etName = null;

        // Removes the listener, which holds the activity, before the field is dropped.
        view2131559146.setOnClickListener(null);
        view2131559146 = null;
    }
}
