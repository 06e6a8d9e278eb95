/*
 * Shows one web page with a title. onCreate sets the web view layout and frees the orientation,
 * and initView takes the "title" and "url" extras from the launching intent, putting the first in
 * the inherited title bar and loading the second into the layout's web view. No click handling or
 * event binding is done here.
 */
package com.brinevik.xyb;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.view.textview.X5WebView1;

public class Web1 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        // Lets the system pick the orientation instead of locking the page to portrait or
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void initView() {
        X5WebView1 webView = (X5WebView1) findViewById(R.id.web_view);
        // Without an intent there is neither a title nor a URL, so the view is left blank.
        if (getIntent() == null) {
            return;
        }
        // A caller that omits the "title" extra passes null here.
        titleBar.setTitleContent(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }
}
