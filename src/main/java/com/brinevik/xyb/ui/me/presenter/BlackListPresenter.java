/*
 * Loads the user's blacklist page by page and adds or removes entries, passing each server reply
 * to a matching view callback. The three requests are independent: each builds its own JSON body
 * and goes through the inherited sendRequest. Every failure reaches the view as onFailure with the
 * server message. Removal sends an id, while adding sends the blackUserId of the user to block.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BlackListEntity;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.BlackListContract;

public class BlackListPresenter extends BaseCommonPresenter<BlackListContract.View> implements BlackListContract.Presenter {
    public BlackListPresenter(BlackListContract.View view) {
        this.view = view;
    }

    @Override
    public void getBlackList(int pageNo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        // Page size is fixed at 10 here; callers only choose pageNo.
        jsonObject.addProperty("pageSize", 10);

        // This call uses the sendRequest overload without the view argument, unlike the add and
        // remove requests below.
        sendRequest("xyb/xybBlacklist/lists", jsonObject, BlackListEntity.class, new HttpResponseCallBack<BlackListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BlackListEntity result) {
                view.onSuccess(result);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void cancelBlackListUserRequest(long id) {
        JsonObject jsonObject = new JsonObject();
        // The body key here is id, whereas adding an entry uses blackUserId.
        jsonObject.addProperty("id", id);

        sendRequest("xyb/xybBlacklist/del", jsonObject, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // The BooleanResultEntity is handed to the view unchanged, so the view decides
                // what a false result means.
                view.onCancelBlackListSuccess(result);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void blackListUserRequest(long blackUserId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("blackUserId", blackUserId);

        sendRequest("xyb/xybBlacklist/add", jsonObject, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity result) {
                view.onAddBlackListSuccess(result);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }


}
