/*
 * Presenter for a recommended-posts screen. Each method builds a Gson JsonObject body, posts it to
 * one endpoint, and hands the parsed response or error message back to the view stored by the
 * constructor. The calls share no state beyond that view and may be made in any order. Failures of
 * the banner and popup requests are dropped without telling the view. getShowDialog goes through
 * the NewHttpRequestManager singleton instead of the inherited send helpers, and it rewrites the
 * popup fields onto the dialog bean's generic fields before showing it.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BannerListEntity;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.RecommendContract;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public class RecommendPresenter extends BaseCommonPresenter<RecommendContract.View> implements RecommendContract.Presenter{



    /**
     * Stores the view in the field inherited from BaseCommonPresenter, which every callback below
     * reads when a response arrives.
     */
    public RecommendPresenter(RecommendContract.View view) {
        this.view = view;
    }

    /**
     * 获取广告列表
     */
    @Override
    public void bannerRequest() {
        // The banner list is requested with an empty body, so the server chooses what to return.
        JsonObject requestParam = new JsonObject();
        sendRequest("xyb/xybAdv/lists",requestParam, BannerListEntity.class, new HttpResponseCallBack<BannerListEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(BannerListEntity response) {

                    view.onBannerSuccess(response);

            }

            @Override
            public void onRequestFailed(String msg, String code) {
            }
        });
    }

    @Override
    public void postListRequest(int pageNo ,int postType,long tagId) {
        JsonObject requestParam = new JsonObject();

        // Only pageNo changes between pages. The page size of 10 and the recommend and type flags
        // are sent the same way on every call.
        requestParam.addProperty("pageNo",pageNo);
        requestParam.addProperty("pageSize",10);
        requestParam.addProperty("recommend", 1);
        requestParam.addProperty("type", 3);
        System.out.println("....tagId...."+tagId);
        // A tagId of -1 means no tag filter and leaves the key out. For example, tagId 5 sends
        // "tagId":5, while -1 sends no tagId at all.
        if(tagId != -1){
            requestParam.addProperty("tagId", tagId);
        }

        requestParam.addProperty("postType", postType);

        // This request uses the sendRequest overload that takes no view argument, unlike the two
        // follow requests below.
        sendRequest("xyb/xybPost/lists", requestParam, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostListEntity response) {
                view.onPostListSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onPostListFailure(msg);
            }
        });
    }

    /**
     * 添加关注
     */
    @Override
    public void addAttentionRequest(final int position, long userId) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("userId",userId);

        sendRequest("xyb/xybUserFav/add", requestParam, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }
            @Override
            public void onRequestSuccess(ResultEntity response) {
                // The position is not sent to the server. It is captured by the callback and
                // returned with the result so the view can find the list row to update.
                view.onAttentionSuccess(position,response.getResult());
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void cancelAttentionRequest(final int position, long id) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("id",id);

        sendRequest("xyb/xybUserFav/del", requestParam, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }
            @Override
            public void onRequestSuccess(BooleanResultEntity response) {
                // Cancelling reuses onAttentionSuccess with a fixed 0L instead of a value from the
                // response. The response body is not read.
                view.onAttentionSuccess(position,0L);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void getShowDialog(String code) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("code", code);
        NewHttpRequestManager.getInstance().sendRequest("xiyitong/appIconPopup", requestParam, HttpDialogBean.class, new HttpResponseCallBack<HttpDialogBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(HttpDialogBean response) {
                // Copies the popup title, content, picture and URL into the generic dialog fields.
                // It also sets fixed values for times, key and jumpType, so showH5Dialog gets a
                // fully filled bean.
                response.setTitle(response.getPopupTitle());
                response.setTimes(0);
                response.setContent(response.getPopupContent());
                response.setKey("1");
                response.setPic(response.getPopupPic());
                response.setJumpType("2");
                response.setJumpTo(response.getPopupUrl());
                view.showH5Dialog(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
            }
        });
    }
}
