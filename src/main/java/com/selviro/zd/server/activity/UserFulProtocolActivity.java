/*
 * Shows the bundled user agreement page in a WebView with JavaScript enabled. When the launching
 * intent's value extra is anything but 1, the title bar also gets a continue action. That action
 * opens LoginActivity, records the privacy-policy flag in SPHelper and closes this screen.
 */
package com.selviro.zd.server.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selviro.zd.server.Constans;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.utils.SPHelper;

/**
 * <pre>
 *     desc   :用户协议页面
 * </pre>
 */
public class UserFulProtocolActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWeb;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initUI() {
        showTitle(R.string.userful_protocol_text);


        // A missing extra defaults to 2, so the continue action appears unless the caller passes
        // 1.
        int value = getIntent().getIntExtra("value", 2);
        if(value!=1){
            titleBar.setRightTextResource(R.string.continue_text);
            titleBar.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActivity(LoginActivity.class);
                    // Once this flag is true, SplashActivity's start button leads straight to
                    // LoginActivity instead of PrivacyPolicyActivity.
                    SPHelper.put(Constans.SPHELPER_APP_PRIVACY_POLICY, true);
                    finish();
                }
            });
        }
        updateShow();
    }


    public void updateShow() {
        WebSettings ws = mWeb.getSettings();
        ws.setJavaScriptEnabled(true);
        // Transparent, so the layout behind shows through.
        mWeb.setBackgroundColor(Color.TRANSPARENT);
        mWeb.loadUrl("file:///android_asset/web/user_agrment.html");
        mWeb.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from following links inside the page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
    }
}
