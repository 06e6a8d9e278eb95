/*
 * Closes an order by posting its id and a close reason to mall/order/close. The ResultEntity goes
 * to the view's onSuccess, or the server's error message goes to onFailure.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.shopping.contract.CancelOederContract;

public class CancelOrderPresenter extends BaseCommonPresenter<CancelOederContract.View> implements CancelOederContract.Presenter {
    public CancelOrderPresenter(CancelOederContract.View view){
        this.view=view;
    }
    @Override
    public void postCancel(String id, String reason) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("orderId",id);
        // The reason is sent under the key closeReason, and the order id goes out as a string.
        jsonObject.addProperty("closeReason",reason);
        sendRequest_new("mall/order/close", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
               view.onSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
               view.onFailure(msg);
            }
        });
    }
}
