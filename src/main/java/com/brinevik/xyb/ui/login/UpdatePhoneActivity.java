/*
 * Lets a user change the account's phone number without a presenter, sending requests straight
 * through NewHttpRequestManager. The user first requests an SMS code for the new number, which on
 * success locks the code button for 60 seconds, then submits number and code together. A result of
 * "1" posts the new number as a String event on the default EventBus and closes the screen; any
 * other result or a failed request shows a toast.
 */
package com.brinevik.xyb.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.FlagEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class UpdatePhoneActivity extends BaseActivity {

    private EditText mobileNumberEdit;
    private EditText verifyCodeEdit;
    private TextView getVerifyCodeText;

    @Override
    public void bindEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the find-password layout, so that layout must contain the ids looked up in
        // initView and the next_btn button handled in onClick.
        setContentView(R.layout.activity_find_password);

    }

    @Override
    public void initView() {
        mobileNumberEdit = findViewById(R.id.mobile_number_edit);
        verifyCodeEdit = findViewById(R.id.verify_code_edit);
        getVerifyCodeText = findViewById(R.id.get_verify_code_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verify_code_text:
                getVerifyCode();
                break;
            case R.id.next_btn:
                sureData();
                break;
        }
    }

    /**
     * Checks run in order, number then code, and the first empty field stops the request with a
     * toast.
     */
    private void sureData() {
        if (TextUtils.isEmpty(mobileNumberEdit.getText().toString().trim())) {
            showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim())) {
            showToast("请输入短信验证码");
            return;
        }
        // Both fields are read and trimmed again here, so the values sent match the ones just
        // checked.
        JsonObject obj = new JsonObject();
        obj.addProperty("newMobile", mobileNumberEdit.getText().toString().trim());
        obj.addProperty("code", verifyCodeEdit.getText().toString().trim());
        // The loading dialog shown here is dismissed on both the success and the failure path
        // below.
        showLoadingDialog();
        NewHttpRequestManager.getInstance().sendRequest("userInfo/updateMobile", obj, FlagEntity.class, new HttpResponseCallBack<FlagEntity>() {
            @Override
            public void onRequestStart() {
                showLoadingDialog();
            }

            @Override
            public void onRequestSuccess(FlagEntity entity) {
                dismissLoadingDialog();
                // The server reports success as the string "1" in result; comparing from the
                // literal side avoids a NullPointerException when result is null.
                if ("1".equals(entity.getResult())) {
                    // Subscribers registered for String events receive the trimmed new number
                    // before this screen closes.
                    EventBus.getDefault().post(mobileNumberEdit.getText().toString().trim());
                    finish();
                } else {
                    showToast("操作失败");
                }
            }

            @Override
            public void onRequestFailed(String errorMessage, String errorCode) {
                dismissLoadingDialog();
                showToast(errorMessage);
            }
        });
    }

    private void getVerifyCode() {
        if (TextUtils.isEmpty(mobileNumberEdit.getText().toString().trim())) {
            showToast("请输入手机号码");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile", mobileNumberEdit.getText().toString().trim());
        // The type value tells the SMS endpoint which flow the code is for; the login presenter
        // sends "login" in the same field.
        obj.addProperty("type", "updateMobile");
        showLoadingDialog();
        NewHttpRequestManager.getInstance().sendRequest("xiyitong/smsCode", obj, String.class, new HttpResponseCallBack<String>() {
            @Override
            public void onRequestStart() {
                showLoadingDialog();
            }

            @Override
            public void onRequestSuccess(String entity) {
                dismissLoadingDialog();
                // The response body is not inspected; any success starts the countdown.
                countDown();
            }

            @Override
            public void onRequestFailed(String errorMessage, String errorCode) {
                dismissLoadingDialog();
                showToast(errorMessage);
            }
        });
    }

    /**
     * 验证码发送成功
     */
    private void countDown() {
        showToast("验证码已发送请注意查收");
        getVerifyCodeText.setClickable(false);
        // 60000 ms in total with a 1000 ms tick, so the label counts down in whole seconds; for
        // example 30500 ms left shows 30s.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getVerifyCodeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getVerifyCodeText.setClickable(true);
                getVerifyCodeText.setText(R.string.get_verify_code);
            }
        }.start();
    }

}
