/*
 * Wires the dialog's two edit fields and its cancel and confirm buttons by id, sending both button
 * clicks to the dialog's onViewClicked, and undoes all of it in unbind. The button views are also
 * kept in this object's own fields, so unbind can detach their click listeners after the dialog's
 * fields have been nulled. Each click goes through a DebouncingOnClickListener, so a fast double
 * tap reaches the handler once.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class EdiShopTxt_ViewBinding implements Unbinder {
    private EdiShopTxt target;

    private View dialogCanceView;
    private View dialogBtnView;

    @UiThread
    public EdiShopTxt_ViewBinding(EdiShopTxt target) {
        // Searching from the dialog window's decor view finds the views inflated by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EdiShopTxt_ViewBinding(final EdiShopTxt target, View source) {
        this.target = target;

        target.dialogEdi1 = Utils.findRequiredViewAsType(source, R.id.dialog_edi1, "field 'dialogEdi1'", EditText.class);
        target.dialogEdi2 = Utils.findRequiredViewAsType(source, R.id.dialog_edi2, "field 'dialogEdi2'", EditText.class);
        View view;
        // One lookup serves both the field and the click listener; the description names both for
        // the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.dialog_cance, "field 'dialogCance' and method 'onViewClicked'");
        target.dialogCance = Utils.castView(view, R.id.dialog_cance, "field 'dialogCance'", TextView.class);
        dialogCanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_btn, "field 'dialogBtn' and method 'onViewClicked'");
        target.dialogBtn = Utils.castView(view, R.id.dialog_btn, "field 'dialogBtn'", TextView.class);
        dialogBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EdiShopTxt target = this.target;
        // A second unbind finds the reference already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogEdi1 = null;
        target.dialogEdi2 = null;
        target.dialogCance = null;
        target.dialogBtn = null;

        // Removing the listeners drops the anonymous classes that capture the dialog, so the views
        // no longer hold it.
        dialogCanceView.setOnClickListener(null);
        dialogCanceView = null;
        dialogBtnView.setOnClickListener(null);
        dialogBtnView = null;
    }
}
