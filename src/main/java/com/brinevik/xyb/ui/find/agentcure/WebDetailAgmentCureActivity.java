package com.brinevik.xyb.ui.find.agentcure;

import android.os.Bundle;
import android.view.View;

import com.brinevik.xyb.R;
import com.brinevik.xyb.logic.network.UrlConfig;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.view.web.X5WebView;

/**
 * 救治详情网页: "type" 为 1 时 "agmentcure_id" 是门店 id (门店详情), 为 2 时是订单 id (订单详情)
 */
public class WebDetailAgmentCureActivity extends BaseActivity {
    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_layout);
        int type = getIntent().getIntExtra("type", 1);
        long id = getIntent().getLongExtra("agmentcure_id", -1);
        titleBar.setTitleContent(type == 2 ? "订单详情" : "门店详情");
        webView.loadUrl(UrlConfig.H5_DETAILS + "type=" + type + "&id=" + id);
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
