package com.selviro.zd.server.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.utils.StringUtils;

/**
 * Shows a web page: the "url" extra (an asset page such as the user agreement, or a banner's
 * detail page), titled with the "title" extra. When no url is given, the "str" extra (the
 * banner's own content) is shown instead.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWeb;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initUI() {
        super.initUI();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        String html = intent.getStringExtra("str");

        showTitle(StringUtils.getNotNULLString(title));
        titleBar.back();

        mWeb = getView(R.id.web_view);
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Links open inside this screen, not in an outside browser.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        if (!StringUtils.isEmpty(url)) {
            mWeb.loadUrl(url);
        } else if (!StringUtils.isEmpty(html)) {
            mWeb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWeb != null) {
            mWeb.destroy();
        }
        super.onDestroy();
    }
}
