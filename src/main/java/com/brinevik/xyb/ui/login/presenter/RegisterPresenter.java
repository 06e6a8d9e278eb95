/*
 * Drives registration for RegisterContract.View: it fetches settings, requests a registration SMS
 * code and submits mobile plus code, each through the base class sendRequest helper. Input checks
 * run before any request goes out, and failures come back to the view as messages. A successful
 * registration is stored in XYBApplication before the view is told, while an empty or negative
 * response ends without any view callback.
 */
package com.brinevik.xyb.ui.login.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.FlagEntity;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.entity.SettingInfoEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.login.contract.RegisterContract;

public class RegisterPresenter extends BaseCommonPresenter<RegisterContract.View> implements RegisterContract.Presenter {

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
    }

    @Override
    public void settingInfoRequest() {
        // The settings request sends an empty JSON body; its failure shares onFailure with
        // registration, so the view shows both kinds of error the same way.
        sendRequest("xyb/my/getSetting", new JsonObject(), view, SettingInfoEntity.class, new HttpResponseCallBack<SettingInfoEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(SettingInfoEntity entity) {
                view.onSettingInfoSuccess(entity);
            }

            @Override
            public void onRequestFailed(String errorMessage, String errorCode) {
                view.onFailure(errorMessage);
            }
        });
    }

    @Override
    public void getVerifyCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            view.onVerifyCodeFailure("请输入手机号码");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile",mobile);
        // The type "reg" marks the code as being for registration.
        obj.addProperty("type","reg");
        sendRequest("xyb/uc/sendSmsCodeV2", obj, view, FlagEntity.class, new HttpResponseCallBack<FlagEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(FlagEntity entity) {
                // A null body or a false flag returns without any callback, so the view shows no
                // toast and starts no countdown.
                if(entity == null || !entity.isFlag()){
                    return;
                }
                view.onVerifyCodeSuccess();
            }

            @Override
            public void onRequestFailed(String errorMessage, String errorCode) {
                view.onVerifyCodeFailure(errorMessage);
            }
        });
    }

    @Override
    public void register(String mobile, String code, String inviteMobile) {
        if(TextUtils.isEmpty(mobile)){
            view.onFailure("请输入手机号码");
            return;
        }
        if(TextUtils.isEmpty(code)){
            view.onFailure("请输入短信验证码");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile",mobile);
        obj.addProperty("code",code);
        // An empty invite mobile, which is what the register screen passes, leaves the
        // inviteMobile key out of the body entirely.
        if(!TextUtils.isEmpty(inviteMobile)){
            obj.addProperty("inviteMobile",inviteMobile);
        }
        sendRequest("xyb/uc/reg", obj, view, LoginResultEntity.class, new HttpResponseCallBack<LoginResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(LoginResultEntity entity) {
                // A null entity ends here, so nothing is saved and the view does not move on.
                if(entity == null)
                    return;
                // Login data is saved before onRegisterSuccess, which opens the password screen.
                XYBApplication.getInstance().saveLoginInfo(entity);
                view.onRegisterSuccess();
            }

            @Override
            public void onRequestFailed(String errorMessage, String errorCode) {
                view.onFailure(errorMessage);
            }
        });
    }
}
