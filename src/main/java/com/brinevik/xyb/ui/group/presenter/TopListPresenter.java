/*
 * Loads a paged ranking list of 10 per page from one of three endpoints chosen by type, and passes
 * the TopResultEntity to the view. It also sends follow and unfollow requests that, unlike the
 * other presenters, carry no list position.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.TopResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.TopListContract;

public class TopListPresenter extends BaseCommonPresenter<TopListContract.View> implements TopListContract.Presenter{

    public TopListPresenter(TopListContract.View view) {
        this.view = view;
    }

    @Override
    public void getTopList(int pageNo,int type) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("pageNo", pageNo);
        requestParam.addProperty("pageSize", 10);

        String url ;
        // The endpoint is chosen by type: 0 selects forDay, 1 selects forWeek, and any other
        // value, such as 2 or -1, selects forAll.
        if(type == 0 ){
            url = "xyb/rank/forDay";
        }else if(type == 1){
            url = "xyb/rank/forWeek";
        }else{
            url = "xyb/rank/forAll";
        }


        // The same body with pageNo and pageSize is sent to whichever ranking endpoint was chosen.
        sendRequest(url, requestParam,TopResultEntity.class, new HttpResponseCallBack<TopResultEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(TopResultEntity response) {
                view.onSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void addAttentionRequest(long userId) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("userId",userId);

        sendRequest("xyb/xybUserFav/add", requestParam, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }
            @Override
            public void onRequestSuccess(ResultEntity response) {
                // Only the server's result value reaches the view. No row position is carried
                // here.
                view.onAttentionSuccess(response.getResult());
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void cancelAttentionRequest(long id) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("id",id);

        sendRequest("xyb/xybUserFav/del", requestParam, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }
            @Override
            public void onRequestSuccess(BooleanResultEntity response) {
                // A successful cancel reports a fixed 0L through the same callback as a follow.
                // The response is not read.
                view.onAttentionSuccess(0L);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }
}
