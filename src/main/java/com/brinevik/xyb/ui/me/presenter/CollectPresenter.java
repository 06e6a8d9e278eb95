/*
 * Lists the user's saved posts page by page and removes a selection of them, forwarding the
 * results to the view. The list call passes a PostListEntity straight to onCollectListSuccess. The
 * removal call checks its id string first and only then posts it, reporting onCancelCollectSuccess
 * on any successful reply.
 */
package com.brinevik.xyb.ui.me.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.CollectContract;

public class CollectPresenter extends BaseCommonPresenter<CollectContract.View> implements CollectContract.Presenter {
    public CollectPresenter(CollectContract.View view) {
        this.view = view;
    }


    @Override
    public void collectListRequest(int pageNo) {
        JsonObject jsonObject = new JsonObject();
        // Only pageNo is sent, and no pageSize is included in the body.
        jsonObject.addProperty("pageNo", pageNo);

        sendRequest("xyb/xybPostFav/lists", jsonObject, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostListEntity result) {
                view.onCollectListSuccess(result);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void cancelCollectRequest(String ids) {
        // ids arrives as a single string and is sent unchanged; a null or empty value stops here
        // with a message and no request.
        if (TextUtils.isEmpty(ids)) {
            view.onFailure("请至少选择一个要删除的内容");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ids", ids);

        sendRequest("xyb/xybPostFav/del", jsonObject, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // The BooleanResultEntity is not read, so any successful reply counts as a
                // completed removal.
                view.onCancelCollectSuccess();
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }
}
