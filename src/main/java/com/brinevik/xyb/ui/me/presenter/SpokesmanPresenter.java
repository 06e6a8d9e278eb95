/*
 * Loads data for a spokesman page and, separately, the share content for it, both through
 * sendRequest_new without the view. postRequest sends an empty body and returns a SpokesmanEntity.
 * getShareData asks the adv endpoint for type 7 and returns a HomeAvdBean. Each success has its
 * own view callback, while both failures share onFailure with the error code.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.bean.SpokesmanEntity;
import com.brinevik.xyb.ui.me.contract.SpokesmanContract;

public class SpokesmanPresenter extends BaseCommonPresenter<SpokesmanContract.View> implements SpokesmanContract.Presenter {
    public SpokesmanPresenter(SpokesmanContract.View view) {
        this.view = view;
    }

    @Override
    public void postRequest() {
        // The request body is empty, so every call asks for the same page data.
        JsonObject requestJson = new JsonObject();
        sendRequest_new("spokesman/index", requestJson, SpokesmanEntity.class, new HttpResponseCallBack<SpokesmanEntity>() {
            @Override
            public void onRequestSuccess(SpokesmanEntity response) {
                view.getDataSuccess(response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getShareData() {
        JsonObject json = new JsonObject();
        // The type value 7 is fixed in the code, and no caller argument changes it.
        json.addProperty("type", 7);
        sendRequest_new("xiyitong/adv", json, HomeAvdBean.class, new HttpResponseCallBack<HomeAvdBean>() {
            @Override
            public void onRequestSuccess(HomeAvdBean response) {
                view.getShareDataSuccess(response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
