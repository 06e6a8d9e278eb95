/*
 * Requests one page of posts for the check list through sendRequest_new, handing the parsed
 * PostListEntity to getListSuccess or the error code to onFailure.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.PostCheckContract;

public class PostCheckPresenter extends BaseCommonPresenter<PostCheckContract.View> implements PostCheckContract.Presenter {
    public PostCheckPresenter(PostCheckContract.View view){
        this.view = view;
    }


    @Override
    public void postListRequest(int pageNo) {
        JsonObject json = new JsonObject();
        json.addProperty("pageNo", pageNo);
        // The page size here is 15, while the other list requests in this package use 10.
        json.addProperty("pageSize", 15);
        // No view is passed to the helper here, unlike the calls in PostDetailCheckPresenter.
        sendRequest_new("xyb/xybPost/checkList", json, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {

            @Override
            public void onRequestSuccess(PostListEntity response) {
                view.getListSuccess(response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
