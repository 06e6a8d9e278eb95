/*
 * Fetches one page of ten answers for the given user id and forwards the UserAnswerListEntity to
 * onGetListSuccess, or the error code to onFailure.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.UserAnswerListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.UserAnswerContract;

public class UserAnswerPresenter extends BaseCommonPresenter<UserAnswerContract.View> implements UserAnswerContract.Presenter {
    public UserAnswerPresenter(UserAnswerContract.View view){
        this.view = view;
    }

    @Override
    public void getListRequest(int pageNo,long userId) {
        JsonObject json = new JsonObject();

        json.addProperty("pageNo",pageNo);
        json.addProperty("pageSize",10);
        // userId is sent as given with no -1 check, so every call names one explicit user.
        json.addProperty("userId",userId);

        // No view is passed to sendRequest here; results reach the view only through the
        // callbacks.
        sendRequest("xyb/my/getAnswer", json, UserAnswerListEntity.class, new HttpResponseCallBack<UserAnswerListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(UserAnswerListEntity response) {
               view.onGetListSuccess(response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }
}
