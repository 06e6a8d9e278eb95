/*
 * Sends the tag list request and the identity-verification submissions for a verification screen,
 * and routes each server reply back to the view. Every method builds a Gson JsonObject body and
 * hands it, with an endpoint path and a result class, to the inherited sendRequest. Each callback
 * is then turned into a view call: success goes to a method-specific view callback, and failure
 * passes the server message to onFailure. authRequest and companyAuthRequest post to the same
 * endpoint, and only authRequest checks its photos locally first.
 */
package com.brinevik.xyb.ui.me.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.LabelListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.AuthContract;

/**
 * Every callback reads the inherited view field, so the constructor has to set it before any
 * request is sent.
 */
public class AuthPresenter extends BaseCommonPresenter<AuthContract.View> implements AuthContract.Presenter {
    public AuthPresenter(AuthContract.View view) {
        this.view = view;
    }

    @Override
    public void labelRequest() {
        // The tag list takes no parameters, so an empty JSON object is posted.
        JsonObject jsonObject = new JsonObject();

        // No loading dialog is shown for this request, unlike the two verification submissions.
        sendRequest("xyb/xybTag/lists", jsonObject, view, LabelListEntity.class, new HttpResponseCallBack<LabelListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(LabelListEntity result) {
                view.onLabelListSuccess(result);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void authRequest(String realName, String companyName, String personalDesc, String pics) {
        // Validation runs before anything is built, so a missing or wrongly sized photo list fails
        // at once without contacting the server.
        if (TextUtils.isEmpty(pics)) {
            view.onFailure("请上传证件照片");
            return;
        }

        // pics is a comma-separated list that must hold exactly three entries: "a,b" splits into 2
        // and is rejected, while "a,b,c" passes. String.split drops trailing empty strings, so
        // "a,b," also counts as 2.
        if (pics.split(",").length != 3) {
            view.onFailure("请上传相对应的证件照片");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("realName", realName);
        jsonObject.addProperty("companyName", companyName);
        jsonObject.addProperty("personalDesc", personalDesc);
        jsonObject.addProperty("pics", pics);

        sendRequest("xyb/xybUserAuth/add", jsonObject, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {
                view.showLoadingDialog();
            }

            @Override
            public void onRequestSuccess(ResultEntity result) {
                view.onAuthSuccess(result);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    /**
     * No field is checked before posting here: all eight values go to the server as given, and
     * success is reported through onCompanyAuthSuccess rather than onAuthSuccess.
     */
    @Override
    public void companyAuthRequest(String authType, String cityId, String companyName, String personalDesc, String pics, String profession, String provinceId, String realName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("authType", authType);
        jsonObject.addProperty("cityId", cityId);
        jsonObject.addProperty("companyName", companyName);
        jsonObject.addProperty("personalDesc", personalDesc);
        jsonObject.addProperty("pics", pics);
        jsonObject.addProperty("profession", profession);
        jsonObject.addProperty("provinceId", provinceId);
        jsonObject.addProperty("realName", realName);

        sendRequest("xyb/xybUserAuth/add", jsonObject, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {
                view.showLoadingDialog();
            }

            @Override
            public void onRequestSuccess(ResultEntity result) {
                view.onCompanyAuthSuccess(result);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }
}
