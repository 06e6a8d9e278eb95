/*
 * Requests one page of the users recorded against a circle from the circle like list endpoint. It
 * passes the parsed UserListEntity to onSuccess, or the error code to onFailure.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.UserListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.FansListContract;

public class FansLisPresenter extends BaseCommonPresenter<FansListContract.View> implements FansListContract.Presenter
{

    public FansLisPresenter(FansListContract.View view) {
        this.view = view;
    }

    /**
     * The parameter named postId is sent under the key circleId, and the page size is fixed at 10.
     */
    @Override
    public void postListRequest(int pageNo, long postId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("circleId", postId);
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", 10);

        sendRequest("xyb/xybCircleLike/lists", jsonObject, UserListEntity.class, new HttpResponseCallBack<UserListEntity>()
        {
            @Override
            public void onRequestStart()
            {

            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg)
            {
                view.onFailure(errorCode);
            }

            @Override
            public void onRequestSuccess(UserListEntity baseEntity)
            {
                view.onSuccess(baseEntity);
            }
        });
    }
}
