/*
 * Shows a page in a WebView, taking the screen title from the title extra and the address from the
 * url extra of the starting intent.
 */
package com.pro.youyanshe.ui;

import android.webkit.WebView;

import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
