/*
 * Loads the user's lists of liked posts and liked comments, and removes selected likes, reporting
 * each outcome to the view. praiseListRequest picks one of two private loaders by type. Both
 * loaders call the same list endpoint and differ only in the type field they send and the entity
 * they parse. A post list reaches the view with a null comment list, and a comment list with a
 * null post list, so the view can tell which one arrived. Each failure passes its error code to
 * onFailure.
 */
package com.brinevik.xyb.ui.me.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.MyPraiseContract;

public class MyPraisePresenter extends BaseCommonPresenter<MyPraiseContract.View> implements MyPraiseContract.Presenter {

    public MyPraisePresenter(MyPraiseContract.View view) {
        this.view = view;
    }

    @Override
    public void praiseListRequest(int type, int pageNumber) {
        // Only type 1 selects liked posts; any other value, including 0 or 2, falls through to the
        // comment list.
        if (type == 1) {
            postPraiseRequest(pageNumber);
        } else {
            commentPraiseRequest(pageNumber);
        }
    }

    @Override
    public void cancelPraiseRequest(String ids) {
        // A null or empty id string returns early with a fixed prompt sent to onFailure, and no
        // request is made.
        if (TextUtils.isEmpty(ids)) {
            view.onFailure("请至少选择一个要删除的内容");
            return;
        }

        JsonObject json = new JsonObject();
        // ids is sent as the single string received; this method does not split or count it.
        json.addProperty("ids", ids);

        // The view is passed to sendRequest here, unlike the two list loaders below.
        sendRequest("xyb/xybPostLike/del", json, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity response) {
                view.onCancelPraiseSuccess();
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }

    private void postPraiseRequest(int pageNumber) {
        JsonObject json = new JsonObject();
        json.addProperty("type", 1);
        // pageNo is sent unchanged, and the page size is fixed at 10 for every request.
        json.addProperty("pageNo", pageNumber);
        json.addProperty("pageSize", 10);

        sendRequest("xyb/xybPostLike/lists", json, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostListEntity response) {
                view.onPraiseListSuccess(response, null);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }

    private void commentPraiseRequest(int pageNumber) {
        JsonObject json = new JsonObject();
        // Type 2 is the only field that tells the shared list endpoint to return liked comments
        // rather than posts.
        json.addProperty("type", 2);
        json.addProperty("pageNo", pageNumber);
        json.addProperty("pageSize", 10);

        sendRequest("xyb/xybPostLike/lists", json, PostCommentListEntity.class, new HttpResponseCallBack<PostCommentListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostCommentListEntity response) {
                view.onPraiseListSuccess(null, response);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }
        });
    }
}
