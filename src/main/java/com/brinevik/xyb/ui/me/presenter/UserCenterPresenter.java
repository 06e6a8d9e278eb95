/*
 * Sends the profile, follow, unfollow, post-list, block and unblock requests for another user's
 * profile screen, and passes each outcome to the view it was built with. Each public method builds
 * a JsonObject of parameters and hands it to the inherited sendRequest, together with an endpoint
 * path and the expected entity class. An anonymous HttpResponseCallBack then routes success to a
 * view-specific method and failure to view.onFailure. The inherited view is set once in the
 * constructor, and every callback reads it. No request here reports progress, since each
 * onRequestStart is empty.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.UserCenterEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.UserCenterContract;

public class UserCenterPresenter extends BaseCommonPresenter<UserCenterContract.View> implements UserCenterContract.Presenter{
    public UserCenterPresenter(UserCenterContract.View view) {
        // Assigns the inherited view field that every callback in this class calls, so it must be
        // set before any request method runs.
        this.view = view;
    }
    @Override
    public void userCenterRequest(long taUserId){
        JsonObject params = new JsonObject();
        params.addProperty("taUserId", taUserId);
        // This call passes view as an extra argument, as every request in this class does except
        // postListRequest.
        sendRequest("xyb/my/getTaProfile", params, view, UserCenterEntity.class, new HttpResponseCallBack<UserCenterEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(UserCenterEntity result) {
                view.onUserCenterSuccess(result);
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void addAttentionRequest(long userId) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        sendRequest("xyb/xybUserFav/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity result) {
                // The server's follow result is forwarded as is, while cancelAttentionRequest
                // reports 0 through this same callback, so the view gets one method for both
                // directions.
                view.onAttentionSuccess(result.getResult());
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void cancelAttentionRequest(long id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        sendRequest("xyb/xybUserFav/del", params, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // The BooleanResultEntity body is not read, and any success is reported as 0.
                view.onAttentionSuccess(0);
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void postListRequest(int pageNo, int label,long userId) {
        JsonObject params = new JsonObject();
        params.addProperty("pageNo", pageNo);
        // Page size is fixed at 10, and pageNo is sent unchanged.
        params.addProperty("pageSize", 10);
        params.addProperty("userId", userId);
        // Label 2 turns into the filter comment=1 and sends no type; any other label is sent
        // unchanged as type. For example, pageNo 1 with label 2 gives {pageNo:1, pageSize:10,
        // userId, comment:1}, and label 0 gives {..., type:0}.
        if (label == 2) {
            params.addProperty("comment", 1);
        } else {
            params.addProperty("type", label);
        }
        // Unlike the other requests here, this one is sent without the view argument.
        sendRequest("xyb/xybPost/lists", params, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostListEntity result) {
                view.onPostListSuccess(result);
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void blackListUserRequest(long blackUserId) {
        JsonObject params = new JsonObject();
        params.addProperty("blackUserId", blackUserId);
        sendRequest("xyb/xybBlacklist/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity result) {
                // The block result from the server is forwarded unchanged, in the same way as the
                // follow pair.
                view.onBlackListSuccess(result.getResult());
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void cancelBlackListUserRequest(long id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        sendRequest("xyb/xybBlacklist/del", params, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // An unblock success reports 0 through the same callback that the block uses, and
                // the body is ignored.
                view.onBlackListSuccess(0);
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }
}
