/*
 * Checks login input and sends the login and SMS-code requests through the base class helper
 * sendRequest_new, turning each result into a call on LoginContract.View. The local checks fail
 * fast with a message, so no request goes out for an empty number or code. A successful login is
 * stored in XYBApplication before the view is told.
 */
package com.brinevik.xyb.ui.login.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.login.contract.LoginContract;

public class LoginPresenter extends BaseCommonPresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void login(String mobile, String verifyCode) {
        // The number is checked before the code, so when both are empty the view only hears about
        // the number.
        if (TextUtils.isEmpty(mobile)) {
            view.onLoginFailure("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            view.onLoginFailure("请输入验证码");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile",mobile);
        obj.addProperty("code",verifyCode);
        sendRequest_new("xiyitong/login", obj, view, LoginResultEntity.class, new HttpResponseCallBack<LoginResultEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(LoginResultEntity entity) {
                // Saving first means the stored login is already in place when the view reacts to
                // onLoginSuccess.
                XYBApplication.getInstance().saveLoginInfo(entity);
                view.onLoginSuccess(entity);
            }

            @Override
            public void onRequestFailed(String errorMessage, String errorCode) {
                view.onLoginFailure(errorMessage);
            }
        });
    }

    @Override
    public void getVerifyCode(String mobile, int type) {
        if (TextUtils.isEmpty(mobile)) {
            view.onVerifyCodeFailure("请输入手机号码");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile",mobile);
        // The SMS endpoint receives type "login", so the code is issued for sign-in.
        obj.addProperty("type","login");
        sendRequest_new("xiyitong/smsCode", obj, view, String.class, new HttpResponseCallBack<String>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(String entity) {
                // The response text is ignored; reaching onRequestSuccess is enough to report the
                // code as sent.
                view.onVerifyCodeSuccess();
            }

            @Override
            public void onRequestFailed(String errorMessage, String errorCode) {
                view.onVerifyCodeFailure(errorMessage);
            }
        });
    }
}
