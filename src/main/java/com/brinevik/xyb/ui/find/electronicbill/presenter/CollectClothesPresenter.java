/*
 * Validates and submits a new clothes-receipt order, and loads the shop list for the same screen.
 * PostColthesInfo checks the required fields in a fixed order, builds a JSON body that leaves out
 * empty optional fields, and posts it to receipt/order/add. getShopInfo posts an empty body to
 * receipt/shop/list. Both pass the parsed result to the view on success and the server's message
 * to onFailure on failure, and neither keeps any state between calls.
 */
package com.brinevik.xyb.ui.find.electronicbill.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;
import com.brinevik.xyb.ui.find.electronicbill.contract.CollectClothesContract;

public class CollectClothesPresenter extends BaseCommonPresenter<CollectClothesContract.View> implements CollectClothesContract.Presenter {

    public CollectClothesPresenter(CollectClothesContract.View view) {
        this.view = view;
    }

    @Override
    public void PostColthesInfo(String cardNo,
                                String customerName,
                                String customerMobile,
                                String customerAddress,
                                String clothesNum,
                                String discount,
                                String payWay,
                                String price,
                                String totalPrice,
                                String receiptTime,
                                String userName,
                                String clothes,
                                String shopId) {

        // Checks run in order and stop at the first empty field, so only one message reaches the
        // view. For example, with both clothesNum and payWay empty, only the clothes-count message
        // is shown and no request is sent. TextUtils.isEmpty treats null and the empty string
        // alike.
        if (TextUtils.isEmpty(clothesNum)){
            view.onFailure("衣物件数不能为空");
            return;
        }

        if (TextUtils.isEmpty(payWay)){
            view.onFailure("请选择支付方式");
            return;
        }

        if (TextUtils.isEmpty(price)){
            view.onFailure("请填写实收金额");
            return;
        }

        if (TextUtils.isEmpty(totalPrice)){
            view.onFailure("获取合计金额失败");
            return;
        }

        if (TextUtils.isEmpty(receiptTime)){
            view.onFailure("获取时间失败");
            return;
        }

        if (TextUtils.isEmpty(clothes)){
            view.onFailure("获取衣物信息失败");
            return;
        }

        if (TextUtils.isEmpty(shopId)){
            view.onFailure("获取店铺信息失败");
            return;
        }

        // Only non-empty optional fields are added, so for cardNo, customerName, customerMobile,
        // customerAddress, discount and userName the server gets no key at all rather than an
        // empty string.
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(cardNo)){
            jsonObject.addProperty("cardNo",cardNo);
        }

        if (!TextUtils.isEmpty(customerName)){
            jsonObject.addProperty("customerName", customerName);
        }

        if (!TextUtils.isEmpty(customerMobile)){
            jsonObject.addProperty("customerMobile", customerMobile);
        }

        if (!TextUtils.isEmpty(customerAddress)){
            jsonObject.addProperty("customerAddress",customerAddress);
        }

        if (!TextUtils.isEmpty(discount)){
            jsonObject.addProperty("discount",discount);
        }

        if (!TextUtils.isEmpty(userName)){
            jsonObject.addProperty("userName",userName);
        }

        // These seven values passed the checks above, so they are always present. All are sent as
        // strings, including numeric ones such as price and shopId.
        jsonObject.addProperty("clothesNum",clothesNum);
        jsonObject.addProperty("payWay",payWay);
        jsonObject.addProperty("price",price);
        jsonObject.addProperty("totalPrice",totalPrice);
        jsonObject.addProperty("receiptTime",receiptTime);
        jsonObject.addProperty("clothes",clothes);
        jsonObject.addProperty("shopId",shopId);

        // The parsed ResultEntity goes to the view unchanged. On failure the error code is dropped
        // and only the message is passed on.
        sendRequest_new("receipt/order/add", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity s) {
                view.OnSuccess(s);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });

    }

    /**
     * Posts an empty JSON object to the shop list path and passes the parsed ShopListInfoEntity to
     * OnSuccessShop.
     */
    @Override
    public void getShopInfo() {
        JsonObject jsonObject = new JsonObject();

        sendRequest_new("receipt/shop/list", jsonObject, ShopListInfoEntity.class, new HttpResponseCallBack<ShopListInfoEntity>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ShopListInfoEntity s) {
                view.OnSuccessShop(s);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }
}
