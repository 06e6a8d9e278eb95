/*
 * Shows a web detail page picked by the intent's "type" and "agmentcure_id" extras, and sets the
 * title and the send button's visibility from the type. When a user who passes the login check
 * clicks the button, it opens SendPayDataActivity with the same id.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinevik.xyb.R;
import com.brinevik.xyb.logic.network.UrlConfig;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.web.X5WebView;

/**
 * 救治详情网页: "type" 为 1 时 "agmentcure_id" 是门店 id (门店详情, 底部 "我要救治" 把衣物寄给这家门店),
 * 为 2 时是订单 id (订单详情)
 */
public class WebDetailAgmentCureActivity extends BaseActivity {
    private X5WebView webView;
    private int type;
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detail_agment_cure);
        type = getIntent().getIntExtra("type", 1);
        // When the extra is absent, id stays at -1, and that value still goes into the URL's id
        // parameter.
        id = getIntent().getLongExtra("agmentcure_id", -1);
        titleBar.setTitleContent(type == 2 ? "订单详情" : "门店详情");
        findViewById(R.id.txt_send_clothes).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // webView is only assigned in initView, so initView must have run before this line.
        webView.loadUrl(UrlConfig.H5_DETAILS + "type=" + type + "&id=" + id);
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.txt_send_clothes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_send_clothes && AppUtils.toNotLogin(this)) {
            startActivity(new Intent(this, SendPayDataActivity.class).putExtra("shopId", id));
        }
    }
}
