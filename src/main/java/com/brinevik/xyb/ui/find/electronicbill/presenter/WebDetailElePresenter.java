/*
 * Sends the edits made on one order's detail screen: taking clothes, marking the order, changing
 * its pay way or share flag, and pushing the order to a mobile number. Every request adds the shop
 * id from the application instance and reports to its own view callback, while all failures go to
 * onFailure. Three of the methods post to the same receipt/order/edit path and differ only in
 * which field they set. The one piece of state, pay, carries the mapped pay code from upDataPayWay
 * to its success callback.
 */
package com.brinevik.xyb.ui.find.electronicbill.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.electronicbill.contract.WebDetailEleContract;

public class WebDetailElePresenter extends BaseCommonPresenter<WebDetailEleContract.View> implements WebDetailEleContract.Presenter {

    /**
     * Holds the last pay code set by upDataPayWay and stays -1 until a known label is seen. It is
     * read again when the edit succeeds.
     */
    private int pay = -1;

    public WebDetailElePresenter(WebDetailEleContract.View view) {
        this.view = view;
    }

    @Override
    public void postTakeClothes(String clothesIds,String orderId,int position) {

        JsonObject jsonObject = new JsonObject();
        // clothesIds is sent as one string, exactly as the caller formats it.
        jsonObject.addProperty("clothesIds",clothesIds);
        jsonObject.addProperty("orderId",orderId);
        jsonObject.addProperty("shopId",XYBApplication.getInstance().getShopId());

        sendRequest_new("receipt/clothes/take", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity s) {
                view.OnSuccess(s,position);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void upData(String orderId,int position) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId",orderId);
        // Same body and path as ElectronicBillPresenter.upData: entryState is set to 1 for the
        // given order.
        jsonObject.addProperty("entryState",1);
        jsonObject.addProperty("shopId",XYBApplication.getInstance().getShopId());

        sendRequest_new("receipt/order/edit", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity s) {
                view.OnUpdateSuccess(s,position);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void upDataPayWay(String orderId, String payWay) {

        JsonObject jsonObject = new JsonObject();
        // map the pay way label to its server code
        if ("暂不付款".equals(payWay)){
            pay = 0;
        }else if ("微信支付".equals(payWay)){
            pay = 1;
        }else if ("支付宝支付".equals(payWay)){
            pay = 2;
        }else if ("现金支付".equals(payWay)){
            pay = 3;
        }else if ("POS机支付".equals(payWay)){
            pay = 4;
        }else if ("会员卡支付".equals(payWay)){
            pay = 5;
        }

        jsonObject.addProperty("orderId",orderId);
        // payWay is sent here as a number, unlike the string label the caller passes.
        jsonObject.addProperty("payWay", pay);
        jsonObject.addProperty("shopId",XYBApplication.getInstance().getShopId());

        sendRequest_new("receipt/order/edit", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity s) {
                // The callback reads the field pay when it runs, so it reports the code held at
                // that moment.
                view.OnUpdatePayWaySuccess(s, pay);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });

    }

    @Override
    public void updateIsShare(String orderId, String isShare,int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId",orderId);
        // The flag goes under the key is_share as the caller's string, not as a boolean.
        jsonObject.addProperty("is_share",isShare);
        jsonObject.addProperty("shopId",XYBApplication.getInstance().getShopId());

        sendRequest_new("receipt/order/edit", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity s) {
                view.OnUpdateIsShareSuccess(s,position);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void postMsg(String orderId, String mobile) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId",orderId);
        jsonObject.addProperty("mobile",mobile);
        jsonObject.addProperty("shopId",XYBApplication.getInstance().getShopId());

        // Posts the order and mobile number to receipt/order/push/mobile. The success callback
        // gets only the result, with no position.
        sendRequest_new("receipt/order/push/mobile", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity s) {
                view.OnMsgSuccess(s);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }
}
