/*
 * Lets the user pay for an order with Alipay or WeChat Pay. The price id and amount come from the
 * launching intent. The two pay layouts switch type and its check images, and confirm posts the
 * type with the price data to an order endpoint. The reply drives the chosen SDK. Alipay pays with
 * the order string on a background thread and passes the outcome back to mHandler. WeChat builds a
 * PayReq from the reply's fields and sends it.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AliPayResult;
import com.brinevik.xyb.entity.PayParamEntity;
import com.brinevik.xyb.logic.network.HttpRequestManager;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseActivity;

public class PayActivity extends BaseActivity {

    /**
     * Values sent as payType; Alipay is the default selection.
     */
    private final int TYPE_ALI_PAY = 1;
    private final int TYPE_WX_PAY = 2;

    private long priceId;
    private String priceNum;
    private ImageButton aliPayImg;
    private ImageButton wxPayImg;

    private int type = TYPE_ALI_PAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // -1 marks a missing id and keeps priceId out of the request.
        priceId = getIntent().getLongExtra("money_id", -1);
        priceNum = getIntent().getStringExtra("money_num");
    }

    @Override
    public void initView() {
        aliPayImg = (ImageButton) findViewById(R.id.ali_pay_img);
        wxPayImg = (ImageButton) findViewById(R.id.wx_pay_img);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ali_pay_layout:
                // Tapping the method that is already selected changes nothing.
                if (type == TYPE_ALI_PAY) {
                    break;
                }
                type = TYPE_ALI_PAY;
                changeType();
                break;
            case R.id.wx_pay_layout:
                if (type == TYPE_WX_PAY) {
                    break;
                }
                type = TYPE_WX_PAY;
                changeType();
                break;
            case R.id.confirm_btn:
                request();
                break;
        }
    }

    private void changeType() {
        aliPayImg.setImageResource(type == TYPE_ALI_PAY ? R.drawable.selected : R.drawable.notselected);
        wxPayImg.setImageResource(type == TYPE_WX_PAY ? R.drawable.selected : R.drawable.notselected);
    }

    private void request() {
        showLoadingDialog();
        JsonObject jsonObject = new JsonObject();
        // With Alipay selected, id 5 and amount "30", the body is
        // {"payType":1,"priceId":5,"money":"30"}; extras that are missing are left out.
        jsonObject.addProperty("payType", type);
        if (priceId != -1) {
            jsonObject.addProperty("priceId", priceId);
        }
        if (!TextUtils.isEmpty(priceNum)) {
            jsonObject.addProperty("money", priceNum);
        }
        HttpRequestManager.getInstance().sendRequest("xyb/xybOrder/add", jsonObject,
                PayParamEntity.class, new HttpResponseCallBack<PayParamEntity>() {
                    @Override
                    public void onRequestSuccess(PayParamEntity result) {
                        dismissLoadingDialog();
                        // type is read when the reply arrives, so the SDK used is the one selected
                        // at that moment.
                        if (type == TYPE_ALI_PAY) {
                            aliPay(result.getOrderString());
                        } else {
                            wxPay(result);
                        }
                    }

                    @Override
                    public void onRequestFailed(String failureMsg, String failureCode) {
                        dismissLoadingDialog();
                        showToast(failureMsg);
                    }

                    @Override
                    public void onRequestStart() {

                    }
                });

    }

    /**
     * Message code that marks Alipay results for mHandler.
     */
    private final int SDK_PAY_FLAG = 100;

    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // pay runs on this worker thread and returns a result string. The message carries
                // that string back to mHandler rather than touching views from here.
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the activity, so it handles messages on the main thread where toasts and finish
     * are called.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                AliPayResult payResult = new AliPayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status 9000 shows success and closes the screen, 8000 only reports that the
                // result is being confirmed, and any other status counts as failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    finish();
                } else if (TextUtils.equals(resultStatus, "8000")){
                    showToast("支付结果确认中");
                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    private void wxPay(PayParamEntity param) {
        // Registers the app id from the server reply, then copies each signed field of the reply
        // into the PayReq unchanged before sendReq hands it over.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(param.getAppid());
        PayReq req = new PayReq();
        req.appId = param.getAppid();
        req.partnerId = param.getPartnerid();
        req.prepayId = param.getPrepayid();
        req.nonceStr = param.getNoncestr();
        req.timeStamp = param.getTimestamp();
        req.packageValue = param.getPackageValue();
        req.sign = param.getSign();
        api.sendReq(req);
    }
}
