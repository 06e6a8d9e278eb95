/*
 * Loads one page of posts from the shared post list endpoint and forwards the parsed entity to
 * onSuccess unchanged. A failed request passes only the error code to onFailure.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.ComplaintsContract;

public class ComplaintsPresenter extends BaseCommonPresenter<ComplaintsContract.View> implements ComplaintsContract.Presenter
{

    public ComplaintsPresenter(ComplaintsContract.View view) {
        this.view = view;
    }

    /**
     * Page size is fixed at 10 and type at 2. HelpPostListPresenter and HelpPresenter query the
     * same endpoint with type 1 and a page size of 15.
     */
    @Override
    public void postListRequest(int pageNo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("type", 2);

        sendRequest("xyb/xybPost/lists", jsonObject, PostListEntity.class, new HttpResponseCallBack<PostListEntity>()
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
            public void onRequestSuccess(PostListEntity baseEntity)
            {
                view.onSuccess(baseEntity);
            }
        });
    }
}
