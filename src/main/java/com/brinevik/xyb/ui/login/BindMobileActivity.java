/*
 * Completes a third-party login by tying a phone number to the account. It reads the
 * LoginResultEntity passed in the "san_user_data" extra and lets the user request an SMS or voice
 * code for the entered number. Each successful code request disables both code buttons for 60
 * seconds. Confirming posts the number and code, plus the entity's openId, platform type, avatar
 * and nickname, to the bind endpoint. On success it stores the returned login, may announce it on
 * the default EventBus and open MainActivity, then closes the first LoginActivity in the base
 * class's activity list and itself.
 */
package com.brinevik.xyb.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.XYBApplication;

import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends BaseActivity {

    private EditText mobileNumberEdit;
    private EditText verifyCodeEdit;
    private TextView getVerifyCodeText;
    /**
     * Created by countDown and cancelled in onDestroy, so its ticks stop writing to views once the
     * screen is gone.
     */
    private CountDownTimer timer;
    private TextView call;

    /**
     * Third-party identity handed over by LoginActivity; bindMobile dereferences it, so this
     * screen has to be started with the extra.
     */
    private LoginResultEntity response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);

        // Same key LoginActivity uses when a login reply says a phone number still has to be
        // bound; a missing extra leaves the field null.
        response = (LoginResultEntity) getIntent().getSerializableExtra("san_user_data");
    }

    @Override
    public void initView() {
        call = (TextView) findViewById(R.id.txt_voice);
        mobileNumberEdit = (EditText) findViewById(R.id.mobile_number_edit);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
        getVerifyCodeText = (TextView) findViewById(R.id.get_verify_code_text);
    }

    @Override
    public void bindEvent() {
        call.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both code buttons go through getVerifyCode, and the confirm button validates and submits
        // the binding.
        switch (v.getId()) {
            case R.id.get_verify_code_text:
                getVerifyCode(1);
                break;
            case R.id.confirm_btn:
                bindMobile();
                break;
            case R.id.txt_voice:
                getVerifyCode(2);
                break;
            default:
                break;
        }
    }

    private void getVerifyCode(int type) {
        // The number is trimmed before the check, so input made only of spaces counts as empty and
        // no request is sent.
        if (TextUtils.isEmpty(mobileNumberEdit.getText().toString().trim())) {
            showToast("请输入手机号码");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobileNumberEdit.getText().toString().trim());
        jsonObject.addProperty("type", "bind");
        NewHttpRequestManager.getInstance().sendRequest("xiyitong/smsCode", jsonObject, String.class, new HttpResponseCallBack<String>() {

            @Override
            public void onRequestStart() {
                showLoadingDialog();
            }

            @Override
            public void onRequestSuccess(String s) {
                dismissLoadingDialog();
                showToast("验证码已发送请注意查收");
                // The lockout starts only after the server accepts the request; on failure the
                // server message is shown and the buttons stay usable.
                countDown();
            }

            @Override
            public void onRequestFailed(String message, String code) {
                dismissLoadingDialog();
                showToast(message);
            }
        });
    }

    private void countDown() {
        // Both request views are made unclickable for the whole countdown, and only onFinish makes
        // them clickable again.
        getVerifyCodeText.setClickable(false);
        call.setClickable(false);

        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time, e.g. 42700 ms left shows "42s".
                getVerifyCodeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getVerifyCodeText.setClickable(true);
                call.setClickable(true);
                getVerifyCodeText.setText(R.string.get_verify_code);
            }
        };
        timer.start();
    }

    private void bindMobile() {
        if (TextUtils.isEmpty(mobileNumberEdit.getText().toString().trim())) {
            showToast("请输入手机号码");
            return;
        }

        // The fields are checked in order, so an empty number is reported before an empty code and
        // nothing is sent until both are filled.
        if (TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim())) {
            showToast("请输入短信验证码");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobileNumberEdit.getText().toString().trim());
        jsonObject.addProperty("code", verifyCodeEdit.getText().toString().trim());
        // These four values are the third-party identity carried in response, so the server can
        // attach the phone to that account.
        jsonObject.addProperty("openId", response.getOpenId());
        jsonObject.addProperty("platFormType", response.getPlatFormType());
        jsonObject.addProperty("avatar", response.getAvatar());
        jsonObject.addProperty("nickName", response.getNickName());
        NewHttpRequestManager.getInstance().sendRequest("xiyitong/bindMobile", jsonObject, LoginResultEntity.class, new HttpResponseCallBack<LoginResultEntity>() {

            @Override
            public void onRequestStart() {
                showLoadingDialog();
            }

            @Override
            public void onRequestSuccess(LoginResultEntity response) {
                dismissLoadingDialog();
                XYBApplication.getInstance().saveLoginInfo(response);
                //接收到登录成功的消息之后进首页
                if(getToken()){
                    EventBus.getDefault().post(response);
                    startActivity(new Intent(BindMobileActivity.this, MainActivity.class));
                }
                // Only the first LoginActivity found in the base class's activity list is
                // finished, so the login screen does not stay under the next screen, and this
                // screen closes right after.
                for (int i = 0; i < mActivitys.size(); i++) {
                    if (mActivitys.get(i) instanceof LoginActivity) {
                        mActivitys.get(i).finish();
                        break;
                    }
                }
                finish();
            }

            @Override
            public void onRequestFailed(String message, String code) {
                dismissLoadingDialog();
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer exists only after a code was sent, hence the null check before cancelling it.
        if (timer != null) {
            timer.cancel();
        }
    }
}
