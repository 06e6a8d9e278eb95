/*
 * Loads post lists from one list endpoint in two ways: a filtered list for a given user and
 * selection type, and the list of posts the current user commented on. Both methods build a paged
 * request of size 10 and call sendRequest without the view. Both send the parsed PostListEntity to
 * the same onSuccess callback, so the view cannot tell from the callback which request produced a
 * result. Errors pass their code to onFailure.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.me.contract.PostContract;

public class PostPresenter extends BaseCommonPresenter<PostContract.View> implements PostContract.Presenter {
    public PostPresenter(PostContract.View view){
        this.view = view;
    }

    @Override
    public void postListRequest(int pageNo,int type, int selectType,long userId) {
        JsonObject json = new JsonObject();
        // A type of -1 leaves out the postType filter; any other value, including 0, is sent.
        if(type != -1){
            json.addProperty("postType",type);
        }
        json.addProperty("pageNo",pageNo);
        json.addProperty("pageSize",10);
        json.addProperty("type",selectType);
        // userId is sent on every call here, unlike NewCollectPressenter, which leaves it out for
        // -1.
        json.addProperty("userId",userId);

        sendRequest("xyb/xybPost/lists", json, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostListEntity response) {
              view.onSuccess(response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }

    @Override
    public void commentPostListRequest(int pageNo) {
        JsonObject json = new JsonObject();
        // comment 1, together with the current user's id from XYBApplication, is what separates
        // this request from postListRequest on the shared endpoint. No selection type or post type
        // is sent.
        json.addProperty("comment",1);
        json.addProperty("userId", XYBApplication.getInstance().getUserId_2());
        json.addProperty("pageNo",pageNo);
        json.addProperty("pageSize",10);

        sendRequest("xyb/xybPost/lists", json, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostListEntity response) {
                view.onSuccess(response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }

}
