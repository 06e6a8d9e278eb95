/*
 * Loads the current user's orders one page at a time, optionally limited to one group. It passes
 * either the parsed list or the error description to the view.
 */
package com.brinevik.xyb.ui.find.agentcure.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.agentcure.contract.MyAgmentCureContract;
import com.brinevik.xyb.ui.find.bean.AgmentCureListEntity;

public class MyAgmentCurePresenter extends BaseCommonPresenter<MyAgmentCureContract.View> implements MyAgmentCureContract.Presenter {

    public MyAgmentCurePresenter(MyAgmentCureContract.View view) {
        this.view = view;
    }

    @Override
    public void getListData(int pageNo,int group) {
        JsonObject params = new JsonObject();
        params.addProperty("pageNo",pageNo);
        // Page size is fixed at 20, the same as the shop list.
        params.addProperty("pageSize",20);
        // A group of -1 leaves the key out, so no group filter is applied. Any other value,
        // including 0, is sent as it is.
        if (group != -1){
            params.addProperty("group",group);
        }

        sendRequest_new("treat/order/lists", params, AgmentCureListEntity.class, new HttpResponseCallBack<AgmentCureListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AgmentCureListEntity response) {
                view.getListSuccess(response);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });

    }
}
