/*
 * Lets the user send the carrier name and tracking number for an item being returned or exchanged.
 * onCreate reads the order context from the intent. Submit checks both fields, then passes them
 * with that context to the presenter. On success it posts a refresh event on EventBus and closes
 * the screen.
 */
package com.brinevik.xyb.ui.shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.shopping.contract.InputLogisticsInfoContract;
import com.brinevik.xyb.ui.shopping.presenter.InputLogisticsInfoPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写物流信息: 换货中 (type 4) 或退货中 (type 5) 的商品寄回时的物流公司和单号, 由售后列表的 "填写单号" 打开
 */
public class InputLogisticsInfoActivity extends BaseActivity<InputLogisticsInfoPresenter> implements InputLogisticsInfoContract.View {
    private EditText ed_company, ed_number;
    private TextView txt_submit;
    private int type;
    private long goodsId, brandId;
    private String orderGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_logistics_info_layout);
        createPresenter(new InputLogisticsInfoPresenter(this));
        // A missing type becomes 5, goodsid and brandId become 0, and id_order_goods becomes null;
        // all are forwarded unchanged.
        type = getIntent().getIntExtra("type", 5);
        goodsId = getIntent().getLongExtra("goodsid", 0);
        brandId = getIntent().getLongExtra("brandId", 0);
        orderGoodsId = getIntent().getStringExtra("id_order_goods");
    }

    @Override
    public void initView() {
        ed_company = (EditText) findViewById(R.id.ed_company);
        ed_number = (EditText) findViewById(R.id.ed_number);
        txt_submit = (TextView) findViewById(R.id.txt_submit);
    }

    @Override
    public void bindEvent() {
        txt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_submit:
                String company = ed_company.getText().toString().trim();
                String number = ed_number.getText().toString().trim();
                // Company is checked before number, so with both fields empty only the company
                // prompt appears.
                if (TextUtils.isEmpty(company)) {
                    showToast("请输入物流公司");
                } else if (TextUtils.isEmpty(number)) {
                    showToast("请输入物流单号");
                } else {
                    // Reached only when both trimmed fields are non-empty.
                    presenter.postLogistics(type, goodsId, orderGoodsId, brandId, company, number);
                }
                break;
        }
    }

    @Override
    public void onSuccess(ResultEntity resultEntity) {
        showToast("物流信息已提交");
        // The posted String is the whole event, so subscribers refresh only on this exact text.
        EventBus.getDefault().post("刷新售后服务列表");
        finish();
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
    }
}
