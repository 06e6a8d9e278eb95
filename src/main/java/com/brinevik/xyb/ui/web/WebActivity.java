/*
 * Shows a web page in an X5WebView. onCreate reads the url and optional title extras from the
 * starting Intent, sets the title bar only when a title is given, and loads the url.
 */
package com.brinevik.xyb.ui.web;

import android.os.Bundle;
import android.view.View;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.view.web.X5WebView;

/**
 * 网页: 打开"url", 标题为"title"(隐私协议、启动页配置的网页等)
 */
public class WebActivity extends BaseActivity {
    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_layout);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            titleBar.setTitleContent(title);
        }
        // webView is assigned only in initView, so the base class must have run initView by this
        // point.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
    }
}
