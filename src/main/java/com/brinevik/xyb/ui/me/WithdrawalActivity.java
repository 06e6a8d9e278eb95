/*
 * Lets the user choose where to withdraw the amount passed in the starting intent: WeChat, Alipay
 * or a bank screen. The WeChat path sends an authorization request through the WeChat SDK, and the
 * resulting id arrives as a WxIdEntity on the EventBus, registered in onCreate and removed in
 * onDestroy. The Alipay path runs the SDK's authorization on a worker thread and posts the result
 * map to mHandler, which extracts user_id. Both paths then call WithdrawalMoneyActivity.toStart
 * with the account id, a pay-way code of 0 for WeChat or 1 for Alipay, and this screen's own
 * intent, so its extras travel on.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AuthResult;
import com.brinevik.xyb.entity.WxIdEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.me.contract.WithdrawalContract;
import com.brinevik.xyb.ui.me.presenter.WithdrawalPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现 -- 支付方式选择
 */
public class WithdrawalActivity extends BaseActivity<WithdrawalPresenter> implements WithdrawalContract.View {

    private RelativeLayout mWeChat;
    private RelativeLayout mAliPay;
    private TextView mMoney;
    /**
     * Message code that mHandler uses to recognise an Alipay auth result.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created on the first WeChat tap and reused afterwards.
     */
    private IWXAPI api;
    /**
     * Built during field initialisation on the activity's thread, so messages sent from the auth
     * thread are handled there, where toasts and activity starts happen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功: ");
                        String aliId = null;
                        try {
                            // 授权结果形如 a=b&c=d，转成JSON后取出user_id
                            JSONObject jobj = new JSONObject("{" + authResult.getResult().replaceAll("&", ",").replaceAll("=", ":") + "}");
                            aliId = jobj.getString("user_id");
                            // Only reached when user_id was found; a missing key throws
                            // JSONException, and the parse-error toast is shown instead.
                            WithdrawalMoneyActivity.toStart(WithdrawalActivity.this, aliId, 1, getIntent());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("解析异常");
                        }
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败: " + authResult.getResultCode());
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void initView() {
        mWeChat = findViewById(R.id.wechat);
        mAliPay = findViewById(R.id.alipay);
        mMoney = findViewById(R.id.money);
        // A missing money extra leaves the text empty.
        mMoney.setText(getIntent().getStringExtra("money"));
    }

    @Override
    public void bindEvent() {
        mWeChat.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
        findViewById(R.id.bank).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    // 将应用的appId注册到微信
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
                // Checked after registering, so when WeChat is not installed the method stops here
                // with a toast and no request is sent.
                if (!api.isWXAppInstalled()) {
                    showToast("请安装微信软件");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                // This screen reacts to the outcome only through getWxId, when a WxIdEntity is
                // posted.
                api.sendReq(req);
                XYBApplication.getInstance().setWxType(8);
                break;
            case R.id.alipay:
                // authV2 blocks until the Alipay flow ends, so it runs off the main thread. The
                // auth info string comes from the starting intent's authInfo extra.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AuthTask authTask = new AuthTask(WithdrawalActivity.this);
                        boolean isShowLoading = true;
                        Map<String, String> authResult = authTask.authV2(getIntent().getStringExtra("authInfo"), isShowLoading);
                        Message msg = new Message();
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = authResult;
                        mHandler.sendMessage(msg);
                    }
                }).start();
                break;
            case R.id.bank:
                // The bank option opens a separate screen without passing this intent's extras.
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
        }
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    /**
     * Delivered on the main thread; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxId(WxIdEntity wxIdEntity) {
        if (wxIdEntity != null) {
            WithdrawalMoneyActivity.toStart(this, wxIdEntity.getOpenId(), 0, getIntent());
        }
    }

}
