/*
 * Cancels an order with a reason chosen from the same seven-item picker. onCreate reads the order
 * id and an int type. re_cancel opens the picker that writes into txt_content, and the title bar's
 * right text submits the trimmed reason through the presenter. On a nonzero result it toasts,
 * posts the response entity on EventBus as an order list refresh carrying the type and tab 0, and
 * finishes.
 */
package com.brinevik.xyb.ui.shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.shopping.contract.CancelOederContract;
import com.brinevik.xyb.ui.shopping.presenter.CancelOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CancelOrderActivity extends BaseActivity<CancelOrderPresenter>implements CancelOederContract.View{
    private List<String> list1;
    private RelativeLayout re_cancel;
    private String orderId="";
    private TextView txt_content;

    /**
     * Value of the "type" extra, 0 when absent; it is used only as a copy into the posted event.
     */
    private int isType=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_cancel_order_layout);
        createPresenter(new CancelOrderPresenter(this));
        orderId=getIntent().getStringExtra("order_id");
        isType=getIntent().getIntExtra("type",0);

    }
    @Override
    public void initView() {
        re_cancel=(RelativeLayout)findViewById(R.id.re_cancel);
        txt_content=findViewById(R.id.txt_content);
    }

    @Override
    public void bindEvent() {
        // Only the title bar's right text is wired here; its clicks arrive in onClick under
        // R.id.right_text.
        titleBar.setRightTextOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.re_cancel:
                list1 = new ArrayList<>();
                list1.add("不想买了");
                list1.add("商品没错（颜色。尺寸错误）");
                list1.add("地址写错");
                list1.add("忘记使用优惠券/礼品卡");
                list1.add("预售商品发货时间太长");
                list1.add("重复下单/误下单");
                list1.add("其他原因");
                mDialog.ShowPickerView(this,txt_content,list1,null);
                break;
            case R.id.right_text://取消
                // Whitespace-only text counts as empty, so no cancel request is sent until a
                // reason has been picked.
                if (!TextUtils.isEmpty(txt_content.getText().toString().trim())){
                    presenter.postCancel(orderId,txt_content.getText().toString().trim());
                }else {
                    showToast("请选择取消订单的原因");
                }
                break;
        }
    }

    @Override
    public void onSuccess(ResultEntity data) {
        // A zero result does nothing: no toast, no event, and the screen stays open.
        if (data.getResult() != 0){
            showToast("取消订单成功");
            //释放消息
            data.setRefrsh("刷新订单列表");
            // The launcher's type passes through unchanged, e.g. an intent with type 2 yields an
            // event with type 2.
            data.setType(isType);
            data.setTabNum(0);
            EventBus.getDefault().post(data);
            finish();
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
    }
}
