/*
 * Shows the bundled privacy policy page in a WebView under a titled bar. initUI sets the title and
 * may add a right-hand "continue" action that opens UserFulProtocolActivity. It then calls
 * updateShow to configure the WebView and load the local HTML asset. The mWeb field is assigned by
 * PrivacyPolicyActivity_ViewBinding.
 */
package com.selviro.zd.server.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {
	@BindView(R.id.web_view)
	WebView mWeb;

	@Override
	public void initUI() {
		showTitle(R.string.privacy_policy_text);
		// The "value" extra defaults to 2 when absent, so only a caller passing exactly 1 hides
		// the continue action; any other value, or none, shows it.
		int flag = getIntent().getIntExtra("value", 2);
		if (flag != 1) {
			titleBar.setRightTextResource(R.string.continue_text);
			titleBar.setRightTextClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showActivity(UserFulProtocolActivity.class);
				}
			});
		}
		updateShow();
	}

	@Override
	protected int setContentLayout() {
		return R.layout.activity_webview;
	}

	public void updateShow() {
		WebSettings webSettings = mWeb.getSettings();
		webSettings.setJavaScriptEnabled(true);
		mWeb.setBackgroundColor(Color.TRANSPARENT);
		mWeb.loadUrl("file:///android_asset/web/privacy_policy.html");
		// Returning true tells the WebView the app has handled every navigation request, so
		// tapping a link inside the page loads nothing new.
		mWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return true;
			}
		});

	}
}
