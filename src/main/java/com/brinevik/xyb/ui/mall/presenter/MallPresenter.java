/*
 * Loads the mall home screen. getDataList requests one page of mall/index data and getPopuData
 * requests the mall popup; each passes the parsed bean to its own view callback and any server
 * error message to view.onFailure.
 */
package com.brinevik.xyb.ui.mall.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.mall.bean.MallDataBean;
import com.brinevik.xyb.ui.mall.contract.MallContract;

public class MallPresenter extends BaseCommonPresenter<MallContract.View> implements MallContract.Presenter {

    private MallContract.View view;
    private static final String TAG = "MallPresenter";

    public MallPresenter(MallContract.View view) {
        this.view = view;
    }

    @Override
    public void getDataList(int mPage) {
        JsonObject obj = new JsonObject();
        // The request body holds only pageNo, and mPage is passed through unchanged.
        obj.addProperty("pageNo", mPage);
        sendRequest_new("mall/index", obj, MallDataBean.class, new HttpResponseCallBack<MallDataBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(MallDataBean bean) {
                // Logs a fixed message on success; the bean itself is not logged.
                Log.e(TAG, "onRequestSuccess: " );
                view.getListSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errorMes, String errorNo) {
                view.onFailure(errorMes);
            }
        });
    }

    @Override
    public void getPopuData() {
        // The popup request carries an empty JSON body.
        JsonObject obj = new JsonObject();
        sendRequest_new("userInfo/mall/popup", obj, HttpDialogBean.class, new HttpResponseCallBack<HttpDialogBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(HttpDialogBean bean) {
                view.getPopSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errorMes, String errorNo) {
                view.onFailure(errorMes);
            }
        });
    }
}
