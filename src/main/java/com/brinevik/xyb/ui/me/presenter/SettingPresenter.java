/*
 * Backs a settings screen with three requests: logging out, reading the stored settings and saving
 * the message push flag. Each request's success fires a matching view callback. The logout and
 * save calls parse a FlagEntity but ignore its contents, so any successful response counts as
 * done. Failures pass their error code to onFailure.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.FlagEntity;
import com.brinevik.xyb.entity.SettingInfoEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.SettingContract;

public class SettingPresenter extends BaseCommonPresenter<SettingContract.View> implements SettingContract.Presenter {

    public SettingPresenter(SettingContract.View view){
        this.view = view;
    }

    @Override
    public void logout() {
        // Logout sends an empty JSON body.
        JsonObject json = new JsonObject();
        sendRequest("xyb/uc/logout", json, view, FlagEntity.class, new HttpResponseCallBack<FlagEntity>() {
            @Override
            public void onRequestStart() {
                
            }

            @Override
            public void onRequestSuccess(FlagEntity response) {
                // The FlagEntity is not inspected, so onLogoutSuccess runs whenever the request
                // itself succeeds.
                view.onLogoutSuccess();
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void settingInfoRequest() {
        // The body is empty, and the settings come back whole as a SettingInfoEntity for the view.
        JsonObject json = new JsonObject();
        sendRequest("xyb/my/getSetting", json, view, SettingInfoEntity.class, new HttpResponseCallBack<SettingInfoEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(SettingInfoEntity response) {
                view.onSettingInfoSuccess(response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }

    @Override
    public void editSettingInfoRequest(boolean msgPushFlag) {
        JsonObject json = new JsonObject();
        // msgPushFlag is sent as a JSON boolean, true or false.
        json.addProperty("msgPushFlag",msgPushFlag);
        sendRequest("xyb/my/saveSetting", json, view, FlagEntity.class, new HttpResponseCallBack<FlagEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(FlagEntity response) {
                // Only a success signal reaches the view; no updated settings are passed with it.
                view.onEditSuccess();
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }
}
