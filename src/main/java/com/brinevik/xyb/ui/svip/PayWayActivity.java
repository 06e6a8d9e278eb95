/*
 * Lets the user choose Alipay or WeChat Pay and then launches the chosen payment SDK with order
 * data supplied as a ResultEntity body. Clicks on the two payment items set isAli, which
 * getPayInfoSuccess later reads to decide how to treat the body. For WeChat it builds a PayReq
 * from JSON, sends it, and waits for the BaseResp delivered through EventBus. For Alipay it runs
 * PayTask on a worker thread and posts the result to mHandler, which shows a toast. Both paths end
 * by finishing the activity.
 */
package com.brinevik.xyb.ui.svip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AliPayResult;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.svip.contract.PayContract;
import com.brinevik.xyb.ui.svip.presenter.PayPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PayWayActivity extends BaseActivity<PayPresenter> implements PayContract.View {
    /**
     * Defaults to false, so WeChat Pay is used unless the Alipay item was clicked before the order
     * data arrives.
     */
    private boolean isAli = false;
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payway_layout);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_mall_order_ali:
                isAli=true;
                break;
            case R.id.item_mall_order_wechat:
                isAli=false;
                break;
        }
    }

    @Override
    public void onSuccess(ResultEntity response) {

    }

    public void getPayInfoSuccess(final ResultEntity response) {
        if(!isAli){
            try {
                // The body must be a JSON object holding appid, partnerid, prepayid, package,
                // noncestr, timestamp and sign. Any missing key throws JSONException, which shows
                // only a parse-failure toast and sends no request.
                JSONObject obj=new JSONObject(response.getBody());
                msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), obj.getString("appid"), false);
                PayReq req = new PayReq();
                req.appId =obj.getString("appid");
                req.partnerId = obj.getString("partnerid");
                req.prepayId = obj.getString("prepayid");
                req.packageValue = obj.getString("package");
                req.nonceStr = obj.getString("noncestr");
                req.timeStamp = obj.getString("timestamp");
                req.sign = obj.getString("sign");
                msgApi.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("数据解析失败");
            }
        }else{
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayWayActivity.this);
                    // PayTask.pay blocks until the Alipay flow returns, which is why it runs on
                    // this separate thread; the result string travels back to the UI inside a
                    // Message.
                    String result = alipay.pay(response.getBody(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onFailure(String errCode) {

    }
    private final int SDK_PAY_FLAG = 100;
    private Thread payThread;
    /**
     * Bound to the main looper so that the toasts and the finish triggered by the worker thread's
     * message run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG://支付
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status 9000 shows the success toast and 8000 shows the pending-confirmation
                    // toast. Every other status counts as failure, and the activity finishes in
                    // all three cases.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中");
                    } else {
                        showToast("支付失败");
                    }
                    finish();
                    break;
                case 1024:
                    showToast((String) msg.obj);
                    break;
            }
        }
    };


    /**
     * 微信支付返回结果
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(BaseResp msg) {
        int errCode = msg.errCode;
        // The activity closes on every WeChat response delivered here, whatever its code.
        finish();
    }

}
