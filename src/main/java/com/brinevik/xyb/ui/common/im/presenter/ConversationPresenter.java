/*
 * Builds a Gson JSON body for each request and sends it through the inherited sendRequest or
 * sendRequest_new with the entity class to parse into. Each success is forwarded to exactly one
 * view callback. Each failure goes to view.onFailure with the message only, and the error code is
 * dropped. Every callback reads the view stored by the constructor, so that view stays the single
 * receiver for all requests. onRequestStart is left empty in every request.
 */
package com.brinevik.xyb.ui.common.im.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.UserCenterEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.im.contract.ConversationContract;

public class ConversationPresenter extends BaseCommonPresenter<ConversationContract.View> implements ConversationContract.Presenter {
    public ConversationPresenter(ConversationContract.View view) {

        // Stores the view in the field inherited from BaseCommonPresenter; every callback below
        // reads it.
        this.view = view;
    }

    @Override
    public void complaintsRequest(long postId, long replyId, String content) {
        JsonObject requestObject = new JsonObject();
        // -1 marks an id as absent, so each id is added only when given; for example, postId 5
        // with replyId -1 sends postId and content only.
        if (postId != -1) {
            requestObject.addProperty("postId", postId);
        }
        if (replyId != -1) {
            // The reply id goes out under the key commentId.
            requestObject.addProperty("commentId", replyId);
        }
        requestObject.addProperty("content", content);

        sendRequest("xyb/xybPostComplain/add", requestObject, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity resultEntity) {
                view.onComplaintsSuccess(resultEntity);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }

            @Override
            public void onRequestStart() {
            }
        });


    }

    @Override
    public void userCenterRequest(String taUserId) {

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("taUserId", taUserId);

        sendRequest("xyb/my/getTaProfile", requestObject, view, UserCenterEntity.class, new HttpResponseCallBack<UserCenterEntity>() {
            @Override
            public void onRequestSuccess(UserCenterEntity userCenterEntity) {
                view.onUserCenterSuccess(userCenterEntity);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    @Override
    public void addAttentionRequest(long taUserId) {
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userId", taUserId);

        sendRequest("xyb/xybUserFav/add", requestObject, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity resultEntity) {
                // The entity's result is passed on as the follow id, which the view later hands
                // back to cancelAttentionRequest.
                view.onAttentionSuccess(resultEntity.getResult());
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    @Override
    public void cancelAttentionRequest(long attention) {
        JsonObject requestObject = new JsonObject();
        // Sends the follow id from onAttentionSuccess, not a user id, under the key id.
        requestObject.addProperty("id", attention);

        sendRequest("xyb/xybUserFav/del", requestObject, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestSuccess(BooleanResultEntity resultEntity) {
                // The boolean body is not read; 0 tells the view that no follow id remains.
                view.onAttentionSuccess(0);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    @Override
    public void getNotice(){
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("type",2);
        // Unlike the other requests, this one goes through sendRequest_new to a path outside the
        // xyb prefix and does not pass the view.
        sendRequest_new("xiyitong/remind", requestObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity resultEntity) {
                view.onGetNoticeSussess(resultEntity);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }

            @Override
            public void onRequestStart() {
            }
        });
    }
}
