/*
 * Validates a shop's details and either creates or edits the shop, and also loads the shop list.
 * AddShopInfo checks five required fields, builds one JSON body, and picks the add or edit path
 * from shopId. The two private senders differ only in path and in the success text given to the
 * view. Failures from any request pass the server's message to onFailure.
 */
package com.brinevik.xyb.ui.find.electronicbill.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;
import com.brinevik.xyb.ui.find.electronicbill.contract.InputShopContract;

public class InputShopPresenter extends BaseCommonPresenter<InputShopContract.View> implements InputShopContract.Presenter {

    public InputShopPresenter(InputShopContract.View view) {
        this.view = view;
    }

    @Override
    public void AddShopInfo(String shopName, String shopAddress, String shopMobile, String businessTime , String tradeNo, String shopRead,long shopId) {

        // Checks stop at the first empty field and report it, so at most one message is shown per
        // call and no request is sent. tradeNo is not checked.
        if (TextUtils.isEmpty(shopName)){
            view.onFailure("请填写店铺名称");
            return;
        }

        if (TextUtils.isEmpty(shopAddress)){
            view.onFailure("请填写店铺地址");
            return;
        }

        if (TextUtils.isEmpty(shopMobile)){
            view.onFailure("请填写服务电话");
            return;
        }

        if (TextUtils.isEmpty(businessTime)){
            view.onFailure("请填写营业时间");
            return;
        }

        if (TextUtils.isEmpty(shopRead)){
            view.onFailure("客户须知不能为空");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("businessTime",businessTime);
        jsonObject.addProperty("shopAddress",shopAddress);
        jsonObject.addProperty("shopMobile", shopMobile);
        jsonObject.addProperty("shopName", shopName);
        jsonObject.addProperty("shopRead",shopRead);
        // tradeNo is added as given, so a null value becomes a JSON null under Gson's addProperty.
        jsonObject.addProperty("tradeNo",tradeNo);

        // an existing shop id means edit, -1 means a new shop
        if (shopId != -1){
            // shopId goes into the body only for an edit; an add request carries no id.
            jsonObject.addProperty("shopId",shopId);
            request_update(jsonObject);
        }else{
            request_add(jsonObject);
        }
    }


    /**
     * Posts the body to receipt/shop/add and reports success with its fixed add-success text.
     */
    private void request_add(JsonObject jsonObject){
        sendRequest_new("receipt/shop/add", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity s) {
                view.OnSuccess(s,"添加成功");
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    /**
     * Same as request_add, but posts to receipt/shop/edit and reports the edit text. That message
     * is the only thing that lets the view tell the two outcomes apart.
     */
    private void request_update(JsonObject jsonObject){
        sendRequest_new("receipt/shop/edit", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity s) {
                view.OnSuccess(s,"修改成功");
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    /**
     * Identical to the shop list request in CollectClothesPresenter: an empty body goes to
     * receipt/shop/list and the result goes to OnSuccessShop.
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
