/*
 * Validates a new password typed twice and sends it either to set a password (submit) or to reset
 * a forgotten one with mobile number and SMS code (findPwdRequest). Both methods run the same
 * three checks in the same order and report through onSubmitSuccess or onSubmitFailure, so the
 * view cannot tell the two paths apart by callback. Requests go through the base class sendRequest
 * helper and parse a LoginResultEntity.
 */
package com.brinevik.xyb.ui.login.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.login.contract.PasswordSettingContract;

public class PasswordSettingPresenter extends BaseCommonPresenter<PasswordSettingContract.View> implements PasswordSettingContract.Presenter {

    public PasswordSettingPresenter(PasswordSettingContract.View view) {
        this.view = view;
    }

    @Override
    public void submit(String newPassword, String newPasswordConfirm) {
        // The checks stop at the first failure: empty password, then empty confirmation, then
        // mismatch.
        if (TextUtils.isEmpty(newPassword)) {
            view.onSubmitFailure("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPasswordConfirm)) {
            view.onSubmitFailure("新密码确认不能为空");
            return;
        }
        // The comparison is exact and case-sensitive, so "abc" and "Abc" fail here; newPassword
        // cannot be null at this point because isEmpty already returned false for it.
        if (!newPassword.equals(newPasswordConfirm)) {
            view.onSubmitFailure("两次密码输入不一致");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("password",newPassword);
        // Unlike findPwdRequest, this body carries both the password and its confirmation.
        obj.addProperty("passwordRe",newPasswordConfirm);
        sendRequest("xyb/uc/setPwd", obj, view, LoginResultEntity.class, new HttpResponseCallBack<LoginResultEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(LoginResultEntity entity) {
                view.onSubmitSuccess(entity);
            }

            @Override
            public void onRequestFailed(String errorMessage, String errorCode) {
                view.onSubmitFailure(errorMessage);
            }
        });
    }

    @Override
    public void findPwdRequest(String newPassword, String newPasswordConfirm,String mobile,String code) {
        if (TextUtils.isEmpty(newPassword)) {
            view.onSubmitFailure("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPasswordConfirm)) {
            view.onSubmitFailure("新密码确认不能为空");
            return;
        }
        if (!newPassword.equals(newPasswordConfirm)) {
            view.onSubmitFailure("两次密码输入不一致");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("password",newPassword);
        // Only one password copy is sent here, next to the mobile number and code, which are
        // passed on without local checks.
        obj.addProperty("mobile",mobile);
        obj.addProperty("code",code);
        sendRequest("xyb/uc/setPwdForgot", obj, view, LoginResultEntity.class, new HttpResponseCallBack<LoginResultEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(LoginResultEntity entity) {
                view.onSubmitSuccess(entity);
            }

            @Override
            public void onRequestFailed(String errorMessage, String errorCode) {
                view.onSubmitFailure(errorMessage);
            }
        });
    }
}
