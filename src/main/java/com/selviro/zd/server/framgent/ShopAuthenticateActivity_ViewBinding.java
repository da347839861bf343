/*
 * Connects ShopAuthenticateActivity's twelve fields to its layout, covering two text fields and,
 * for each of the front, back and handheld slots, an add icon, a RecyclerView and an ImageView,
 * plus the next-step button. Only the button is given a click listener that calls onViewClicked.
 * Its back image is looked up by iv_back, not iv_back_img as in the Karl binding.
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

public class ShopAuthenticateActivity_ViewBinding implements Unbinder {
    private ShopAuthenticateActivity target;

    /**
     * The button is the only view kept, because it is the only one with a listener to detach.
     */
    private View view2131296326;

    @UiThread
    public ShopAuthenticateActivity_ViewBinding(ShopAuthenticateActivity target) {
        // The decor view is used as the root, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAuthenticateActivity_ViewBinding(final ShopAuthenticateActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, so a missing id or wrong view class makes the constructor fail
        // and names the field in the message.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        target.ivAddFront = Utils.findRequiredViewAsType(source, R.id.iv_add_front, "field 'ivAddFront'", ImageView.class);
        target.recyclerFront = Utils.findRequiredViewAsType(source, R.id.recycler_front, "field 'recyclerFront'", RecyclerView.class);
        target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
        target.ivAddBack = Utils.findRequiredViewAsType(source, R.id.iv_add_back, "field 'ivAddBack'", ImageView.class);
        target.recyclerBack = Utils.findRequiredViewAsType(source, R.id.recycler_back, "field 'recyclerBack'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivAddHandler = Utils.findRequiredViewAsType(source, R.id.iv_add_handler, "field 'ivAddHandler'", ImageView.class);
        target.recyclerHandler = Utils.findRequiredViewAsType(source, R.id.recycler_handler, "field 'recyclerHandler'", RecyclerView.class);
        target.ivHandler = Utils.findRequiredViewAsType(source, R.id.iv_handler, "field 'ivHandler'", ImageView.class);
        // The button is found once and then cast so that the same object can receive the listener.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        view2131296326 = view;
        // Repeated quick taps are debounced before they reach onViewClicked.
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
        // A second unbind throws IllegalStateException because target is already null.
        ShopAuthenticateActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twelve fields are cleared so that no views stay reachable from the activity.
        target.etName = null;
        target.etCardNum = null;
        target.ivAddFront = null;
        target.recyclerFront = null;
        target.ivFront = null;
        target.ivAddBack = null;
        target.recyclerBack = null;
        target.ivBack = null;
        target.ivAddHandler = null;
        target.recyclerHandler = null;
        target.ivHandler = null;
        target.btnNextStep = null;

        // The button's listener is removed before its reference is released.
        view2131296326.setOnClickListener(null);
        view2131296326 = null;
    }
}
