/*
 * Turns defect list and popup requests into JSON bodies for sendRequest_new and relays the parsed
 * replies to the view held since construction. getDate asks for one page of defects. getShowDialog
 * fetches popup data and copies it into the general dialog fields before the view displays it.
 */
package com.brinevik.xyb.ui.find.defects.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.defects.bean.DefectsListBean;
import com.brinevik.xyb.ui.find.defects.contract.DefectsContract;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public class DefectsPresenter extends BaseCommonPresenter<DefectsContract.View> implements DefectsContract.Presenter {

    /**
     * View used for every callback; set once in the constructor and never replaced.
     */
    private DefectsContract.View view;

    public DefectsPresenter(DefectsContract.View view) {
        this.view = view;
    }

    @Override
    public void getDate(int pageNo, String keyWord) {
        // Page size is fixed at 10, and condition is added only for a non-empty keyword, so
        // getDate(2, null) sends {"pageNo":2,"pageSize":10}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", 10);
        if (!TextUtils.isEmpty(keyWord)) {
            jsonObject.addProperty("condition", keyWord);

        }
        sendRequest_new("defect/list", jsonObject, DefectsListBean.class
                , new HttpResponseCallBack<DefectsListBean>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(DefectsListBean defectsListBean) {
                        view.saveSuccess(defectsListBean);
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
        sendRequest_new("xiyitong/appIconPopup", jsonObject, HttpDialogBean.class
                , new HttpResponseCallBack<HttpDialogBean>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(HttpDialogBean bean) {
                        // Copies the popup fields into the generic title, content, picture and
                        // jump-target fields, and sets times to 0, key to "1" and jump type to "2"
                        // before the view shows the dialog.
                        bean.setTitle(bean.getPopupTitle());
                        bean.setContent(bean.getPopupContent());
                        bean.setTimes(0);
                        bean.setKey("1");
                        bean.setPic(bean.getPopupPic());
                        bean.setJumpType("2");
                        bean.setJumpTo(bean.getPopupUrl());
                        view.showH5Dialog(bean);
                    }


                    @Override
                    public void onRequestFailed(String message, String code) {
                    }

                });
    }


}
