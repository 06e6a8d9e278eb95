/*
 * Serves a shop's view of one order: fetching its details, editing courier information or
 * treatment state, and requesting a refund. Every edit goes through PostData, which posts to the
 * order-edit endpoint. PostData passes the caller's message on to onUpdateSuccess so the view
 * knows which edit finished.
 */
package com.brinevik.xyb.ui.find.agentcure.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.agentcure.contract.DetailShopAgmentCureContract;
import com.brinevik.xyb.ui.find.bean.OrderAgmentCureEntity;

public class DetailShopAgmentCurePresenter extends BaseCommonPresenter<DetailShopAgmentCureContract.View> implements DetailShopAgmentCureContract.Presenter {

    public DetailShopAgmentCurePresenter(DetailShopAgmentCureContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(long orderId) {
        JsonObject params = new JsonObject();
        params.addProperty("orderId",orderId);

        sendRequest_new("treat/order/info", params, OrderAgmentCureEntity.class, new HttpResponseCallBack<OrderAgmentCureEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(OrderAgmentCureEntity response) {
                view.onSuccess(response);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });


    }

    @Override
    public void postUpdate(long shopId, long orderId, String id, String name,int treatState) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId",shopId);
        params.addProperty("orderId",orderId);
        // Courier fields are sent only when the tracking id is non-empty. The courier name itself
        // is not checked.
        if (!TextUtils.isEmpty(id)){
            params.addProperty("courierName",name);
            params.addProperty("courierOrderId",id);
            PostData(params,"修改快递信息");
        }
        // A treatState of -1 means the state is left unchanged. Because both branches share one
        // params object, giving both a tracking id and a state sends two requests. The second
        // request repeats the courier fields and adds treatState, and the view receives
        // onUpdateSuccess twice. With an empty id and a state of -1, nothing is sent and the view
        // hears nothing.
        if (treatState != -1){
            params.addProperty("treatState",treatState);
            PostData(params,"修改状态");
        }
    }


    /**
     * Success is reported for any parsed response whatever its result value. msg is passed through
     * only to label the outcome.
     */
    public void PostData(JsonObject params,String msg) {
        sendRequest_new("treat/order/edit", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                view.onUpdateSuccess(response,msg);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });
    }


    @Override
    public void postCancelOrder(long shopId, long orderId, String reason) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId",shopId);
        params.addProperty("orderId",orderId);
        // The reason is sent as given, even if it is empty. shopId is always included here.
        params.addProperty("reason",reason);

        sendRequest_new("treat/order/refund", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                view.onCancelOrderSuccess(response);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });

    }
}
