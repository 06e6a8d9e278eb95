/*
 * Wraps three post-related requests, each sending postId and forwarding the parsed response to one
 * view callback, or the error code to onFailure. userListRequest fetches the users from a post's
 * reply list. rewardRequest and adoptRequest each send a string of author ids for a post. The
 * presenter keeps no state beyond the view, so the caller supplies the ids every time.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.UserListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.DirectionalRewardContract;

public class DirectionalRewardPresenter extends BaseCommonPresenter<DirectionalRewardContract.View>implements DirectionalRewardContract.Presenter{

    public DirectionalRewardPresenter(DirectionalRewardContract.View view) {
        this.view = view;
    }

    /**
     * authorIds goes into the body as one string, exactly as given. Any joining of several ids
     * must already be done by the caller in the form the server expects.
     */
    @Override
    public void rewardRequest(String authorIds,long postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("postId",postId);
        jsonObject.addProperty("authorIds",authorIds);
        sendRequest("xyb/xybPostReward/addAll", jsonObject, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestSuccess(BooleanResultEntity baseEntity) {
                // The BooleanResultEntity is forwarded without reading its value, so any check of
                // the outcome is left to the view.
                view.onRewardSuccess(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * Only postId is sent. No paging fields are added, unlike the list requests in the other
     * presenters here.
     */
    @Override
    public void userListRequest(long postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("postId",postId);
        sendRequest("xyb/xybPostComment/getReplyList", jsonObject, UserListEntity.class, new HttpResponseCallBack<UserListEntity>() {
            @Override
            public void onRequestSuccess(UserListEntity baseEntity) {
                view.onUserListSuccess(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * Uses the same body as rewardRequest but sends it to xybPostComment/setAllBest. The response
     * reaches onAdoptSuccess unchecked.
     */
    @Override
    public void adoptRequest(String authorIds, long postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("postId",postId);
        jsonObject.addProperty("authorIds",authorIds);
        sendRequest("xyb/xybPostComment/setAllBest", jsonObject, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestSuccess(BooleanResultEntity baseEntity) {
                view.onAdoptSuccess(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
