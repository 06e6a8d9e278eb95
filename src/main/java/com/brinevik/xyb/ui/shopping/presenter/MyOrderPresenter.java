/*
 * Backs an order list screen: getListData pages through orders in one state, and the other calls
 * act on a single order by deleting it, confirming receipt of one brand's part, or paying again.
 * Row-level calls take the list position, and for receipt a type as well, and hand them back
 * untouched in the matching success callback. Every failure goes to the same onFailure with the
 * server message. The three single-order calls also pass the view to sendRequest_new, while the
 * list fetch does not.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.shopping.bean.OrderListEntity;
import com.brinevik.xyb.ui.shopping.contract.MyOrderContract;

public class MyOrderPresenter extends BaseCommonPresenter<MyOrderContract.View> implements MyOrderContract.Presenter {

    public MyOrderPresenter(MyOrderContract.View view){
        this.view=view;
    }
    @Override
    public void getListData(int pageNo, int orderType) {

       JsonObject jsonObject=new JsonObject();
       jsonObject.addProperty("pageNo",pageNo);
       // Pages hold 20 orders, and orderType is sent as orderState, so its values must match the
       // order states the server uses.
       jsonObject.addProperty("pageSize",20);
       jsonObject.addProperty("orderState",orderType);
        sendRequest_new("mall/order/list", jsonObject, OrderListEntity.class, new HttpResponseCallBack<OrderListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(OrderListEntity response) {
                view.getListSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
               view.onFailure(msg);
            }
        });
    }

    @Override
    public void DelateOrder(String orderid, int position) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("orderId",orderid);
        sendRequest_new("mall/order/del", jsonObject, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                // The position is captured from the call and returned with the result; it is never
                // sent to the server.
                view.onDeleteOrderSuccess(response,position);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
               view.onFailure(msg);
            }
        });
    }

    @Override
    public void SureOrder(String orderid, String brandId, int position,int type) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("orderId",orderid);
        jsonObject.addProperty("orderBrandId",brandId);
        sendRequest_new("mall/child/receive", jsonObject, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                // Position and type are echoed back the same way, and only orderId and
                // orderBrandId are sent.
                view.onSuerOrderSuccess(response,position,type);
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
        // payChannel is always 1 here, while payWay comes from the caller's paywau argument.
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
