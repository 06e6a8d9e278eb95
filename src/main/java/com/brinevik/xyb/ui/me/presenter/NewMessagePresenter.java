/*
 * Fetches one page of second-level replies and forwards the parsed NewMessageListEntity to
 * onMessageListSuccess, or the error code to onFailure.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.NewMessageListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.NewMessageListContract;

public class NewMessagePresenter extends BaseCommonPresenter<NewMessageListContract.View> implements NewMessageListContract.Presenter {
    public NewMessagePresenter(NewMessageListContract.View view){
        this.view = view;
    }

    @Override
    public void getNewMessageList(int pageNo) {
        JsonObject json = new JsonObject();

        json.addProperty("pageNo",pageNo);
        // The page size is fixed at 10, and pageNo is sent unchanged with no range check here.
        json.addProperty("pageSize",10);
        // The view is passed to sendRequest as well as being used in the callbacks.
        sendRequest("xyb/xybPostComment/secondReplyLists",json,view, NewMessageListEntity.class,new HttpResponseCallBack<NewMessageListEntity>(){
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(NewMessageListEntity response) {
                view.onMessageListSuccess(response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }


}
