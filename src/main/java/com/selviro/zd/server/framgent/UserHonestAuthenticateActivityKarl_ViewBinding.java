/*
 * Binds the views of an activity's layout to that activity's fields and routes clicks from a
 * button and six image views to its updateImage method. The two-argument constructor looks up each
 * required view under a root view and assigns it to a field on the target. Each of the seven
 * clickable views is also kept in a field of this object, so that unbind can later remove their
 * listeners. Calling unbind clears every bound field and listener. A second call to unbind throws.
 */
package com.selviro.zd.server.framgent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class UserHonestAuthenticateActivityKarl_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays non-null from construction until the first unbind, and
     * unbind uses a null value to detect that the bindings were already cleared.
     */
    private UserHonestAuthenticateActivityKarl target;

    /**
     * These fields keep the clickable views so unbind can detach their listeners after the
     * target's own fields have been cleared.
     */
    private View view2131559147;
    private View view2131559151;
    private View view2131559152;
    private View view2131559153;
    private View view2131559154;
    private View view2131559155;
    private View view2131559156;

    @UiThread
    public UserHonestAuthenticateActivityKarl_ViewBinding(UserHonestAuthenticateActivityKarl target) {
        // Searches from the window's decor view, so the activity must already have set its content
        // view, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHonestAuthenticateActivityKarl_ViewBinding(final UserHonestAuthenticateActivityKarl target, View source) {
        this.target = target;

        View view;
        // In Butter Knife, findRequiredViewAsType throws IllegalStateException when the id is
        // missing or the view is not of the requested class, so the layout must contain every id
        // bound below.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        target.etZfbNum = Utils.findRequiredViewAsType(source, R.id.et_zfb_num, "field 'etZfbNum'", EditText.class);
        target.etBusinessNum = Utils.findRequiredViewAsType(source, R.id.et_business_num, "field 'etBusinessNum'", EditText.class);
        target.etManagerRange = Utils.findRequiredViewAsType(source, R.id.et_manager_range, "field 'etManagerRange'", EditText.class);
        // The button and all six image views call the same updateImage handler with the clicked
        // view. The handler therefore has to tell the clicks apart by the view passed in, for
        // example by its id.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'updateImage'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        view2131559147 = view;
        // Butter Knife's debouncing listener drops a repeated click that arrives before the
        // previous click has been handled, so fast double taps call updateImage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_one, "field 'iv_one' and method 'updateImage'");
        target.iv_one = Utils.castView(view, R.id.iv_one, "field 'iv_one'", ImageView.class);
        view2131559151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_two, "field 'iv_two' and method 'updateImage'");
        target.iv_two = Utils.castView(view, R.id.iv_two, "field 'iv_two'", ImageView.class);
        view2131559152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_three, "field 'iv_three' and method 'updateImage'");
        target.iv_three = Utils.castView(view, R.id.iv_three, "field 'iv_three'", ImageView.class);
        view2131559153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_four, "field 'iv_four' and method 'updateImage'");
        target.iv_four = Utils.castView(view, R.id.iv_four, "field 'iv_four'", ImageView.class);
        view2131559154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_five, "field 'iv_five' and method 'updateImage'");
        target.iv_five = Utils.castView(view, R.id.iv_five, "field 'iv_five'", ImageView.class);
        view2131559155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_six, "field 'iv_six' and method 'updateImage'");
        target.iv_six = Utils.castView(view, R.id.iv_six, "field 'iv_six'", ImageView.class);
        view2131559156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateImage(v);
            }
        });
        // These text views are only bound to fields and get no click listener. Only the ids with
        // suffixes 1, 3, 5, 6 and 7 are bound.
        target.karlTxt1 = Utils.findRequiredViewAsType(source, R.id.karl_txt1, "field 'karlTxt1'", TextView.class);
        target.karlTxt3 = Utils.findRequiredViewAsType(source, R.id.karl_txt3, "field 'karlTxt3'", TextView.class);
        target.karlTxt5 = Utils.findRequiredViewAsType(source, R.id.karl_txt5, "field 'karlTxt5'", TextView.class);
        target.karlTxt6 = Utils.findRequiredViewAsType(source, R.id.karl_txt6, "field 'karlTxt6'", TextView.class);
        target.karlTxt7 = Utils.findRequiredViewAsType(source, R.id.karl_txt7, "field 'karlTxt7'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHonestAuthenticateActivityKarl target = this.target;
        // Guards against a double unbind. The first call nulls target, so any later call fails
        // here instead of hitting the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so that the guard above trips on any later call.
        this.target = null;

        target.etName = null;
        target.etCardNum = null;
        target.etZfbNum = null;
        target.etBusinessNum = null;
        target.etManagerRange = null;
        target.btnNextStep = null;
        target.iv_one = null;
        target.iv_two = null;
        target.iv_three = null;
        target.iv_four = null;
        target.iv_five = null;
        target.iv_six = null;
        target.karlTxt1 = null;
        target.karlTxt3 = null;
        target.karlTxt5 = null;
        target.karlTxt6 = null;
        target.karlTxt7 = null;

        // Detaching each listener removes the anonymous listener, and with it the captured
        // activity, from views that may outlive this binding.
        view2131559147.setOnClickListener(null);
        view2131559147 = null;
        view2131559151.setOnClickListener(null);
        view2131559151 = null;
        view2131559152.setOnClickListener(null);
        view2131559152 = null;
        view2131559153.setOnClickListener(null);
        view2131559153 = null;
        view2131559154.setOnClickListener(null);
        view2131559154 = null;
        view2131559155.setOnClickListener(null);
        view2131559155 = null;
        view2131559156.setOnClickListener(null);
        view2131559156 = null;
    }
}
