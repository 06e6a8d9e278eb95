/*
 * Runs the phone-number registration screen: it builds the clickable terms text, forwards taps to
 * RegisterPresenter and reacts to the presenter's callbacks. onCreate creates the presenter and at
 * once asks for settings, whose result fills settingInfoEntity and later supplies the agreement
 * link. When the presenter reports a sent code, the code button is locked for 60 seconds; a
 * successful registration opens PasswordSettingActivity and closes this screen.
 */
package com.brinevik.xyb.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.SettingInfoEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.login.contract.RegisterContract;
import com.brinevik.xyb.ui.login.presenter.RegisterPresenter;
import com.brinevik.xyb.util.AppUtils;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    private EditText mobileNumberEdit;//手机号
    private EditText verifyCodeEdit;//短信验证码
    private TextView getVerifyCodeText;//获取短信验证码
    private TextView claustText;//服务条款
    /**
     * Settings from the server; it stays null until onSettingInfoSuccess runs, so the terms link
     * has to cope with it being absent.
     */
    private SettingInfoEntity settingInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The settings request on the next line goes through the presenter set up here, so this
        // call must come first.
        createPresenter(new RegisterPresenter(this));
        presenter.settingInfoRequest();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        mobileNumberEdit = findViewById(R.id.mobile_number_edit);
        verifyCodeEdit = findViewById(R.id.verify_code_edit);
        getVerifyCodeText = findViewById(R.id.get_verify_code_text);
        claustText = findViewById(R.id.clause_text);
        String claustStr = getString(R.string.register_clause);
        //对服务条款设置点击事件
        SpannableString spanableInfo = new SpannableString(claustStr);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Until settings arrive, or when they carry no agreement URL, the web page is
                // opened with an empty URL.
                String agreementUrl = "";
                if (settingInfoEntity != null && !TextUtils.isEmpty(settingInfoEntity.getUserAgreementUrl())) {
                    agreementUrl = settingInfoEntity.getUserAgreementUrl();
                }
                AppUtils.toWebViewActivity(RegisterActivity.this, getString(R.string.agreement), agreementUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //点击文字不变色
                ds.setColor(getResources().getColor(R.color.blue_nor));
            }
        };
        // The clickable part runs from index 14 to the end of the string, so the register_clause
        // text must be at least 14 characters long; the text before it stays plain.
        spanableInfo.setSpan(span, 14, claustStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        claustText.setText(spanableInfo);
        //必须要设置，不然会不响应事件
        claustText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_verify_code_text://获取验证码
                presenter.getVerifyCode(mobileNumberEdit.getText().toString().trim());
                break;
            case R.id.register_btn://立即注册
                // The invite mobile is passed empty, which RegisterPresenter treats as absent and
                // leaves out of the request.
                presenter.register(mobileNumberEdit.getText().toString().trim(), verifyCodeEdit.getText().toString().trim(), "");
                break;
        }
    }

    /**
     * 验证码发送成功
     */
    @Override
    public void onVerifyCodeSuccess() {
        showToast("验证码已发送请注意查收");
        // Turning off clicks keeps a second code request from being sent while the countdown runs.
        getVerifyCodeText.setClickable(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms left shows as 59s.
                getVerifyCodeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the button and its label once the 60 seconds are over.
                getVerifyCodeText.setClickable(true);
                getVerifyCodeText.setText(R.string.get_verify_code);
            }
        }.start();
    }

    /**
     * 验证码发送失败
     */
    @Override
    public void onVerifyCodeFailure(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * 注册成功
     */
    @Override
    public void onRegisterSuccess() {
        // RegisterPresenter saves the login info before calling here; finish() removes this screen
        // so Back does not return to registration.
        startActivity(new Intent(this, PasswordSettingActivity.class));
        finish();
    }

    /**
     * 失败
     */
    @Override
    public void onFailure(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onSettingInfoSuccess(SettingInfoEntity settingInfo) {
        // Kept for the terms link click handler built in initView.
        this.settingInfoEntity = settingInfo;
    }
}
