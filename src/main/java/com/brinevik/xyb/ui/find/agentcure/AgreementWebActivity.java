/*
 * Reads the intent extras in onCreate and loads the page, and a loading dialog covers each page
 * from start to finish. The given title is set first, and a non-empty page title can replace it
 * later.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.view.web.X5WebView;

/**
 * 说明页 (帮助、协议): 网页 web_url, 标题 title; isSpl 为 1 时始终用给定的标题, 否则用网页自己的标题
 */
public class AgreementWebActivity extends BaseActivity {

    private X5WebView webView;
    private int isSpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_web);
        String title = getIntent().getStringExtra("title");
        // Kept in a field because the chrome client below reads it each time a page title arrives.
        // A missing extra reads as 0, so by default the page title wins.
        isSpl = getIntent().getIntExtra("isSpl", 0);
        // With no title extra, the bar keeps what it had until the page reports its own title.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitleContent(title);
        }
        // webView is set in initView and used here right after setContentView, so initView must
        // have run by this point.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                if (isSpl != 1 && !TextUtils.isEmpty(s)) {
                    titleBar.setTitleContent(s);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("web_url"));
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
