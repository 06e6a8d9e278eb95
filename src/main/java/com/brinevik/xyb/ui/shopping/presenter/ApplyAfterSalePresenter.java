/*
 * Drives an after-sale form with two calls: GetData loads one order item's details by id, and
 * PostData sends a return or an exchange built from the form values. PostData first fills the
 * fields both cases share, then type picks the branch, and each branch has its own endpoint.
 * Detail results go to onSuccess, submissions go to onPostSuccess, and every failure goes to
 * onFailure with a message.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleDetailEntity;
import com.brinevik.xyb.ui.shopping.contract.ApplyAfterSaleContract;

public class ApplyAfterSalePresenter extends BaseUpImagePresenter<ApplyAfterSaleContract.View> implements ApplyAfterSaleContract.Presenter {
    /**
     * This reference is kept alongside the view given to super and is used by every callback here.
     */
    private  ApplyAfterSaleContract.View view;
    public ApplyAfterSalePresenter(ApplyAfterSaleContract.View view){
        super(view);
        this.view=view;
    }

    @Override
    public void GetData(String id) {
        // A null or empty id fails at once with a message asking the user to go back and retry,
        // and no request is sent.
        if(TextUtils.isEmpty(id)){
            view.onFailure("获取订单商品信息失败，请返回后重试");
            return;
        }
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("orderGoodsId",id);
        sendRequest_new("mall/orderGoods/info", jsonObject, AfterSaleDetailEntity.class, new HttpResponseCallBack<AfterSaleDetailEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AfterSaleDetailEntity response) {
              view.onSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void PostData(String orderid, long goodsid, long brandId, String orederGoodsid, long adressid, int quentity, String desc, String pics, int type) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("orderId",orderid);
        jsonObject.addProperty("goodsId",goodsid);
        jsonObject.addProperty("BrandId",brandId);
        jsonObject.addProperty("orderGoodsId",orederGoodsid);
        jsonObject.addProperty("desc",desc);
        jsonObject.addProperty("pics",pics);
        // Type 1 is a return: it posts to mall/back/add with the quantity as backQuantity and
        // needs no address. Any other type is an exchange posted to mall/change/add; for example,
        // type 2 with quantity 3 sends changeQuantity 3 plus addressId.
        if(type==1){
            jsonObject.addProperty("backQuantity",quentity);
            backGoods(jsonObject);
        }else {
            // An address id of -1 means none was chosen, so the exchange stops with a prompt to
            // pick a shipping address and no request is sent.
            if(adressid==-1){
                view.onFailure("请选择收货地址");
                return;
            }
            jsonObject.addProperty("addressId",adressid);
            jsonObject.addProperty("changeQuantity",quentity);
            changeGoods(jsonObject);
        }

    }

    //申请退货
    private  void backGoods(JsonObject jsonObject){
        sendRequest_new("mall/back/add", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
              view.onPostSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
               view.onFailure(msg);
            }
        });
    }

    //申请换货
    private  void changeGoods(JsonObject jsonObject){
        sendRequest_new("mall/change/add", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
              view.onPostSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }
}
