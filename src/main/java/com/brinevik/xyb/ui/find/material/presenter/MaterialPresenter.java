/*
 * Loads one material's details and buys it for the user. Each call sends a JSON body holding only
 * materialId through sendRequest_new, and the callback passes the parsed result or the error
 * message to the view given in the constructor.
 */
package com.brinevik.xyb.ui.find.material.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.UrlConfig;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.material.bean.MaterialInfoBean;
import com.brinevik.xyb.ui.find.material.contract.MaterialContract;

public class MaterialPresenter extends BaseCommonPresenter<MaterialContract.View> implements MaterialContract.Presenter {

    public MaterialPresenter(MaterialContract.View view) {
        this.view = view;
    }

    @Override
    public void getDate(String materialId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("materialId", materialId);
        // Parsed into MaterialInfoBean and handed to saveSuccess unchanged.
        sendRequest_new(UrlConfig.GET_MATERIAL_INFO, jsonObject, MaterialInfoBean.class, new HttpResponseCallBack<MaterialInfoBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(MaterialInfoBean info) {
                view.saveSuccess(info);
            }

            @Override
            public void onRequestFailed(String message, String code) {
                view.onFailure(message);
            }
        });
    }

    @Override
    public void buyMaterial(String materialId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("materialId", materialId);
        // The response is read as a single Boolean, not a bean.
        sendRequest_new(UrlConfig.GET_DOWNLOAD_MATERIAL, jsonObject, Boolean.class, new HttpResponseCallBack<Boolean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(Boolean isBuy) {
                view.onBuySuccess(isBuy);
            }

            @Override
            public void onRequestFailed(String message, String code) {
                // Both requests share onFailure, so the view cannot tell a failed load from a
                // failed purchase by the callback alone.
                view.onFailure(message);
            }
        });
    }
}
