/*
 * Sends the two requests behind an order screen and hands each parsed result to the view passed to
 * the constructor. One request fetches a CheckInfoEntity and sends no parameters. The other checks
 * that pictures were supplied, builds a flat JSON body and posts the order. It then reports either
 * a PayBean or the server's failure message to the view.
 */
package com.brinevik.xyb.ui.find.agentcure.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.agentcure.contract.SendPayContract;
import com.brinevik.xyb.ui.find.bean.CheckInfoEntity;
import com.brinevik.xyb.ui.find.bean.ClothingInfoEntity;
import com.brinevik.xyb.ui.find.bean.PayBean;
import com.brinevik.xyb.util.GsonUtils;

import java.util.List;

public class SendPayDataPresenter extends BaseCommonPresenter<SendPayContract.View> implements SendPayContract.Presenter {

    /**
     * Set once in the constructor and used by the callbacks below.
     */
    private SendPayContract.View view;

    public SendPayDataPresenter(SendPayContract.View view) {
        this.view = view;
    }

    @Override
    public void getPreferential() {
        JsonObject json = new JsonObject();
        // The body stays empty because this endpoint gets no parameters from here. On success the
        // whole CheckInfoEntity goes to getAddressSuccess.
        sendRequest_new("userInfo/checkAddressAndCoupon", json, CheckInfoEntity.class, new HttpResponseCallBack<CheckInfoEntity>() {
            @Override
            public void onRequestSuccess(CheckInfoEntity t) {
                view.getAddressSuccess(t);
            }

            // A failure here reaches no view callback, so the screen gets neither data nor a
            // message.
            @Override
            public void onRequestFailed(String resultMsg, String stateCode) {


            }

            @Override
            public void onRequestStart() {

            }
        });

    }

    @Override
    public void sendPay(long addressId, List<ClothingInfoEntity> clothes, String clothesNum, long userCouponId, int payWay, String pics,
                        String price, long shopId, String totalPrice) {
        // Pictures are required. A null or empty pics string ends the call with a prompt through
        // onFailure, before any request is built.
        if (TextUtils.isEmpty(pics)) {
            view.onFailure("请上传衣物图片");
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("addressId", addressId);
        // The clothes list is turned into a JSON string and stored as a string property, so it
        // travels as text nested in the body rather than as a JSON array.
        json.addProperty("clothes", GsonUtils.gosnUtils().getGson().toJson(clothes));
        json.addProperty("clothesNum", clothesNum);
        // -1 means no coupon, and in that case the userCouponId key is left out of the body.
        if (userCouponId != -1) {
            json.addProperty("userCouponId", userCouponId);
        }
        json.addProperty("payWay", payWay);
        json.addProperty("pics", pics);
        json.addProperty("price", price);
        json.addProperty("shopId", shopId);
        json.addProperty("totalPrice", totalPrice);
        // A PayBean result goes to getPaySuccess. A failure's message goes to onFailure, the same
        // callback used for the missing-picture case.
        sendRequest_new("treat/order/add", json, PayBean.class, new HttpResponseCallBack<PayBean>() {
            @Override
            public void onRequestSuccess(PayBean t) {
                view.getPaySuccess(t);
            }

            @Override
            public void onRequestFailed(String resultMsg, String stateCode) {
                view.onFailure(resultMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
