/*
 * Loads paged user lists and toggles follows from inside such a list. userListRequest maps a
 * numeric label to an endpoint and a filter key, adds paging, and hands the parsed list to the
 * view. The follow and unfollow methods carry the row position through to the callback, so the
 * view can update that one row.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.UserListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.UserListContract;

public class UserListPresenter extends BaseCommonPresenter<UserListContract.View> implements UserListContract.Presenter {
    public UserListPresenter(UserListContract.View view) {
        this.view = view;
    }

    @Override
    public void userListRequest(int label, long userId,int pageNo) {
        String url = "";
        JsonObject params = new JsonObject();
        switch (label){
            case 0://我关注的
                url = "xyb/xybUserFav/lists";
                params.addProperty("favUserId", userId);
                break;
            case 1://我的粉丝
                url = "xyb/xybUserFav/lists";
                params.addProperty("userId", userId);
                break;
            case 2://Ta关注的人
                url = "xyb/xybUserFav/lists";
                params.addProperty("favUserId", userId);
                break;
            case 3://Ta的粉丝
                url = "xyb/xybUserFav/lists";
                params.addProperty("userId", userId);
                break;
            case 4://点赞
                url = "xyb/xybPostLike/lists";
                params.addProperty("userId", userId);
                break;
            case 5:
                break;
            case 6://打赏
                url = "xyb/xybPostReward/lists";
                params.addProperty("userId", userId);
                break;
            case 7:
                break;
        }
        // Paging is added after the switch for every label, with a fixed page size of 10.
        params.addProperty("pageNo", pageNo);
        params.addProperty("pageSize", 10);
        sendRequest(url, params, UserListEntity.class, new HttpResponseCallBack<UserListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(UserListEntity result) {
                view.onUserListSuccess(result);
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void addAttentionRequest(final int position, long userId) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        sendRequest("xyb/xybUserFav/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity result) {
                view.onAttentionSuccess(position, result.getResult());
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void cancelAttentionRequest(final int position, long id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        sendRequest("xyb/xybUserFav/del", params, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // An unfollow success reports 0 for the row and ignores the BooleanResultEntity
                // body.
                view.onAttentionSuccess(position, 0);
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }
}
