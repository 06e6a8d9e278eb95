/*
 * Serves a logistics screen with two independent requests. getlogisticsData loads delivery
 * tracking for one brand part of an order from mall/child/express, and getListData loads a page of
 * recommended goods from mall/goods/commendList. Each request reports to its own success method on
 * the view, getlogisticsListSuccess or getListSuccess. Failures from both land in the same
 * onFailure, so that call alone does not tell the view which request failed.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.shopping.bean.LogisticsInfoEntity;
import com.brinevik.xyb.ui.shopping.bean.RecommendListEntity;
import com.brinevik.xyb.ui.shopping.contract.LogisticsContract;

public class LogisticsPresenter  extends BaseCommonPresenter<LogisticsContract.View> implements LogisticsContract.Presenter {

    public LogisticsPresenter(LogisticsContract.View view){
        this.view=view;
    }
    @Override
    public void getListData(int pageNo,int categoryId) {

        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("pageNo",pageNo);
        // Pages hold 6 items here, and the categoryId argument is sent under the key type.
        jsonObject.addProperty("pageSize",6);
        jsonObject.addProperty("type",categoryId);
        // Only this request passes the view to sendRequest_new; the tracking request below does
        // not.
        sendRequest_new("mall/goods/commendList",jsonObject, view, RecommendListEntity.class, new HttpResponseCallBack<RecommendListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(RecommendListEntity response) {
                view.getListSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void getlogisticsData(String orderBrandId, String orderId) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("orderBrandId",orderBrandId);
        jsonObject.addProperty("orderId",orderId);
        sendRequest_new("mall/child/express", jsonObject, LogisticsInfoEntity.class, new HttpResponseCallBack<LogisticsInfoEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(LogisticsInfoEntity response) {
               view.getlogisticsListSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }
}
