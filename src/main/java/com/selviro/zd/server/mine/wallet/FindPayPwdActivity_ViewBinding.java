/*
 * Looks up the six FindPayPwdActivity views by id under the activity's decor view and stores them
 * in its fields; a missing id or wrong type fails at bind time. No click listeners are set here,
 * since the activity attaches its own in addListener, so unbind only clears the fields.
 */
package com.selviro.zd.server.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class FindPayPwdActivity_ViewBinding implements Unbinder {
    private FindPayPwdActivity target;

    @UiThread
    public FindPayPwdActivity_ViewBinding(FindPayPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPayPwdActivity_ViewBinding(FindPayPwdActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvCodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_code_desc, "field 'tvCodeDesc'", TextView.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPayPwdActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.etPhone = null;
        target.tvCodeDesc = null;
        target.etVerify = null;
        target.btnCode = null;
        target.etPwd = null;
        target.btnLogin = null;
    }
}
