/*
 * Serves a post list screen with three independent requests: a paged post list, a check for new
 * posts and an advertisement lookup. Each one forwards its parsed response to a matching view
 * callback. Any failure reaches onFailure with only the error code.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.ResultBooleanEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.HelpPostListContract;

public class HelpPostListPresenter extends BaseCommonPresenter<HelpPostListContract.View> implements HelpPostListContract.Presenter
{

    public HelpPostListPresenter(HelpPostListContract.View view) {
        this.view = view;
    }

    /**
     * Sends type 1 with a page size of 15. A userId of -1 leaves the userId field out, so
     * postListRequest(2, -1) sends only pageNo 2, pageSize 15 and type 1.
     */
    @Override
    public void postListRequest(int pageNo,long userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", 15);
        jsonObject.addProperty("type", 1);
        if (userId!=-1){
            jsonObject.addProperty("userId", userId);
        }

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
                view.getListSuccess(baseEntity);
            }
        });
    }

    /**
     * The view hears about a response only when isResult() is true. A false result produces no
     * callback at all, while a failed request still calls onFailure.
     */
    @Override
    public void getNewMessage() {
        sendRequest("xyb/xybPost/isNew", new JsonObject(), ResultBooleanEntity.class, new HttpResponseCallBack<ResultBooleanEntity>() {
            @Override
            public void onRequestSuccess(ResultBooleanEntity baseEntity) {
                if (baseEntity.isResult()){
                    view.onNewMessageSuccess(baseEntity);
                }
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
     * The type value 6 is sent as given, and the HomeAvdBean goes to onAdvuccess without any
     * check.
     */
    @Override
    public void getAdv() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 6);
        sendRequest_new("xiyitong/adv", jsonObject, HomeAvdBean.class, new HttpResponseCallBack<HomeAvdBean>() {
            @Override
            public void onRequestSuccess(HomeAvdBean baseEntity) {
                view.onAdvuccess(baseEntity);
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
