/*
 * Wires RegisterActivity's views to its fields. It finds the required phone, SMS and password
 * fields and the three clickable views: the get-code label, the submit button and the agreement
 * label. Each click on those three goes through a DebouncingOnClickListener to the single
 * onViewClicked, which switches on the view id. The binder keeps its own references to the
 * clickable views so that unbind can detach their listeners after nulling the activity fields. A
 * second unbind throws.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class RegisterActivity_ViewBinding implements Unbinder {
	private RegisterActivity target;

	/**
	 * Held only so unbind can remove the click listeners; the activity's own view fields are
	 * cleared separately.
	 */
	private View tvGetView;
	private View btnSubmitView;
	private View tvAgreeView;

	@UiThread
	public RegisterActivity_ViewBinding(RegisterActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
		this.target = target;

		View view;
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		// The description string names both the field and the method that need this view, for the
		// library's error when the id is missing from the layout.
		view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
		target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
		tvGetView = view;
		// The anonymous listener captures target, so the view keeps a reference to the activity
		// until unbind removes the listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
		target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
		btnSubmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
		target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
		tvAgreeView = view;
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
		RegisterActivity target = this.target;
		// The target is nulled on the first unbind, so calling unbind again throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etPhone = null;
		target.tvGet = null;
		target.etSms = null;
		target.etPwd = null;
		target.btnSubmit = null;
		target.tvAgree = null;

		// Detaching each listener breaks the link from the view back to the activity that the
		// anonymous listeners hold.
		tvGetView.setOnClickListener(null);
		tvGetView = null;
		btnSubmitView.setOnClickListener(null);
		btnSubmitView = null;
		tvAgreeView.setOnClickListener(null);
		tvAgreeView = null;
	}
}
