/*
 * Connects AddBankCardActivity to its layout: the constructor looks up each annotated view by id,
 * casts it to the declared field type, stores it in the activity, and wires the three clickable
 * views to onViewClicked. Lookups use the findRequired helpers, so a missing id or wrong view type
 * fails during binding rather than later. unbind reverses this by clearing the activity fields and
 * click listeners, and it can succeed only once because it nulls the target reference.
 */
package com.selviro.zd.server.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind treats null as the already-cleared marker.
     */
    private AddBankCardActivity target;

    /**
     * Views that have listeners attached, kept so unbind can detach them; they hold tv_code,
     * btn_confirm and iv_agree respectively.
     */
    private View view2131296938;
    private View view2131296320;
    private View view2131296521;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etBankType = Utils.findRequiredViewAsType(source, R.id.et_bank_type, "field 'etBankType'", EditText.class);
        // Each clickable view is found once and reused for the field, the listener and the saved
        // reference.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        view2131296938 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which
        // forwards to onViewClicked for the id switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131296320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", CheckBox.class);
        view2131296521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBankCardActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etCardNum = null;
        target.etPhone = null;
        target.etCode = null;
        target.etBankType = null;
        target.tvCode = null;
        target.btnConfirm = null;
        target.ivAgree = null;
        target.tvAgree = null;
        target.llAgree = null;

        // Listeners are removed as well as references, because each anonymous listener captures
        // target and would keep the activity reachable through a view that outlives it.
        view2131296938.setOnClickListener(null);
        view2131296938 = null;
        view2131296320.setOnClickListener(null);
        view2131296320 = null;
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
    }
}
