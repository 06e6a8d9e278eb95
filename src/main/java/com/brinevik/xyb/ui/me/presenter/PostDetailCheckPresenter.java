/*
 * Serves a post review screen in two steps: detailRequest loads one post by id, and checkPost
 * submits a check state and reason for a post id. Both calls go through sendRequest_new with the
 * view passed along. Each forwards its parsed entity to its own view callback, or the error code
 * to onFailure. The presenter itself does not require detailRequest to run before checkPost.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.PostDetailResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.PostDetailCheckContract;

public class PostDetailCheckPresenter extends BaseCommonPresenter<PostDetailCheckContract.View> implements PostDetailCheckContract.Presenter{
    public PostDetailCheckPresenter(PostDetailCheckContract.View view){
        this.view = view;
    }

    @Override
    public void detailRequest(long postId) {
        JsonObject json = new JsonObject();
        // postId is sent as a JSON number, with no range check on the long.
        json.addProperty("postId", postId);
        sendRequest_new("xyb/xybPost/info", json, view, PostDetailResultEntity.class,new HttpResponseCallBack<PostDetailResultEntity>(){
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostDetailResultEntity response) {
                view.onDetailSuccess(response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }

    @Override
    public void checkPost(int checkState, long postId,String reason) {
        JsonObject json = new JsonObject();
        // checkState is passed through as an int, and this method does not restrict its values.
        json.addProperty("checkState",checkState);
        json.addProperty("postId",postId);
        // reason is sent as given, with no empty check, whatever the checkState is.
        json.addProperty("reason",reason);
        sendRequest_new("xyb/xybPost/check",json,view, ResultEntity.class,new HttpResponseCallBack<ResultEntity>(){
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                view.onCheckSuccess(response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }
}
