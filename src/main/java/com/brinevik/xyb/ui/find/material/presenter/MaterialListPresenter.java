/*
 * Loads the material list one page at a time and fetches the popup for the home icon that opened
 * the list. Both requests go through sendRequest_new with a JSON body, and the results go to the
 * view passed to the constructor. That view must be set before either method runs, since every
 * callback calls it. Neither request does anything on start, so any loading indicator is the
 * screen's own job.
 */
package com.brinevik.xyb.ui.find.material.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.UrlConfig;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.MaterialistDataList;
import com.brinevik.xyb.ui.find.material.contract.MaterialListContract;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public class MaterialListPresenter extends BaseCommonPresenter<MaterialListContract.View> implements MaterialListContract.Presenter {

    public MaterialListPresenter(MaterialListContract.View view) {
        // Set here rather than through a super call; the callbacks below use this field.
        this.view = view;
    }

    @Override
    public void getDate(int pageNo) {
        JsonObject jsonObject = new JsonObject();
        // Sent as given, so paging is up to the caller.
        jsonObject.addProperty("pageNo", pageNo);
        // Fixed, so every page asks for at most ten materials.
        jsonObject.addProperty("pageSize", 10);
        sendRequest_new(UrlConfig.GET_MATERIAL_LIST, jsonObject, MaterialistDataList.class, new HttpResponseCallBack<MaterialistDataList>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(MaterialistDataList list) {
                view.saveSuccess(list);
            }

            @Override
            public void onRequestFailed(String message, String code) {
                view.onFailure(message);
            }
        });
    }

    @Override
    public void getShowDialog(String code) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        // The path is a literal here, while the list request uses a UrlConfig constant.
        sendRequest_new("xiyitong/appIconPopup", jsonObject, HttpDialogBean.class, new HttpResponseCallBack<HttpDialogBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(HttpDialogBean bean) {
                // The popup's own fields are copied into the ones the dialog reads, as on the
                // defect list.
                bean.setTitle(bean.getPopupTitle());
                bean.setContent(bean.getPopupContent());
                // The times, key and jumpType values are fixed constants set for every popup; the
                // rest come from the popup fields.
                bean.setTimes(0);
                bean.setKey("1");
                bean.setPic(bean.getPopupPic());
                bean.setJumpType("2");
                bean.setJumpTo(bean.getPopupUrl());
                view.showH5Dialog(bean);
            }

            // Empty, so a failed popup request shows nothing and never reaches onFailure.
            @Override
            public void onRequestFailed(String message, String code) {
            }
        });
    }
}
