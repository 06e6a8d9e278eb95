/*
 * Backs a single-order detail screen with three calls. getData loads the order from
 * mall/order/detail into an OrderfDetailEntity, DelateOrder deletes it through mall/order/del, and
 * toPayMoney asks mall/order/repay to pay again with the chosen pay way. Each success has its own
 * view method: onSuccess, onDeleteOrderSuccess or onPayMoneySuccess. Every failure goes to
 * onFailure with the server message, and all three calls pass the view to sendRequest_new.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.shopping.bean.OrderfDetailEntity;
import com.brinevik.xyb.ui.shopping.contract.OrderDetailContract;

public class OrderDetailPresenter  extends BaseCommonPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {


    public OrderDetailPresenter(OrderDetailContract.View view){
        this.view=view;
    }
    @Override
    public void getData(String orderId) {
       JsonObject jsonObject=new JsonObject();
       jsonObject.addProperty("orderId",orderId);
        sendRequest_new("mall/order/detail", jsonObject,view, OrderfDetailEntity.class, new HttpResponseCallBack<OrderfDetailEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(OrderfDetailEntity response) {
                view.onSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    //删除订单
    @Override
    public void DelateOrder(String orderid) {
        JsonObject jsonObject=new JsonObject();
        // Only the order id is sent, no row position is carried, and onDeleteOrderSuccess receives
        // just the response.
        jsonObject.addProperty("orderId",orderid);
        sendRequest_new("mall/order/del", jsonObject, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                view.onDeleteOrderSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void toPayMoney(String orderid, int paywau) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("orderId",orderid);
        jsonObject.addProperty("payWay",paywau);
        // payChannel is fixed at 1 and payWay is sent as the caller gives it in paywau, so this
        // body has the same fields as the list screen's repay call.
        jsonObject.addProperty("payChannel",1);
        sendRequest_new("mall/order/repay", jsonObject, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                view.onPayMoneySuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });

    }
}
