/*
 * Presenter that loads pages of the newest circle posts. postListRequest sends pageNo with a fixed
 * page size of 10 through the inherited sendRequest. It then passes the parsed
 * NewWashFriendsListEntity to view.onSuccess, or the failure message to view.onFailure. The view
 * set in the constructor is its only state.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.NewWashFriendsListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.NewWashFriendsListContract;

public class NewWashFriendsPresenter extends BaseCommonPresenter<NewWashFriendsListContract.View> implements NewWashFriendsListContract.Presenter {
    public NewWashFriendsPresenter(NewWashFriendsListContract.View view) {
        this.view = view;
    }

    @Override
    public void postListRequest(int pageNo) {

        // Callers choose only pageNo; the page size of 10 is not exposed, so each call asks for
        // the next block of ten.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", 10);
        sendRequest("xyb/xybCircle/getNewCircle", jsonObject, NewWashFriendsListEntity.class, new HttpResponseCallBack<NewWashFriendsListEntity>() {

            @Override
            public void onRequestSuccess(NewWashFriendsListEntity bean) {
                view.onSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
