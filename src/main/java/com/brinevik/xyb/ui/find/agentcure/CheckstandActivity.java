/*
 * Receives the paid order's CheckStandBean as a sticky EventBus event on the main thread and
 * writes the order number, amount and pay type into three text views. The look button opens
 * MyAgmentCureActivity with the title 我的救治 and closes this screen.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.bean.CheckStandBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付完成: 订单号、实付金额、支付方式 (SendPayDataActivity 付款成功后以粘性事件送来 CheckStandBean)
 */
public class CheckstandActivity extends BaseActivity {
    private TextView orderText, moneyText, typeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkstand);
        // Registered after setContentView because a sticky event is delivered at the moment of
        // registration, and the handler writes into the views found in initView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        orderText = findViewById(R.id.checkstand_text_order);
        moneyText = findViewById(R.id.checkstand_text_money);
        typeText = findViewById(R.id.checkstand_text_type);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.checkstand_text_look).setOnClickListener(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getPayInfo(CheckStandBean bean) {
        // Removed on receipt so that a later instance of this screen does not show the same order
        // again.
        EventBus.getDefault().removeStickyEvent(bean);
        orderText.setText("订单编号：" + bean.getOrderId());
        moneyText.setText("¥" + bean.getPayMoney());
        typeText.setText(bean.getPayType());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkstand_text_look://查看订单
                startActivity(new Intent(this, MyAgmentCureActivity.class).putExtra("title", "我的救治"));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the destroyed screen no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
