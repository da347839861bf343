/*
 * Looks up the required web_view WebView in a view tree and assigns it to the activity's mWeb
 * field; unbind clears that field again. The one-argument constructor uses the window's decor view
 * as the source, so the content layout must already be set.
 */
package com.selviro.zd.server.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.zd.server.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
	private PrivacyPolicyActivity target;

	@UiThread
	public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
		this.target = target;

		target.mWeb = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWeb'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PrivacyPolicyActivity target = this.target;
		// The target is nulled on the first unbind, so a second call throws instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWeb = null;
	}
}
