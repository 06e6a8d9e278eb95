/*
 * Submits a refund request for an order, with its reason, to mall/order/refund. The ResultEntity
 * goes to the view's onSuccess, or the error message goes to onFailure.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.shopping.contract.ApplyRefundContract;

public class ApplyRefunfPresenter   extends BaseCommonPresenter<ApplyRefundContract.View> implements ApplyRefundContract.Presenter {

    public ApplyRefunfPresenter(ApplyRefundContract.View view){
        this.view=view;
    }
    @Override
    public void postData(String orderid, String reason, TextView tx_btn) {
       JsonObject jsonObject=new JsonObject();
       jsonObject.addProperty("orderId",orderid);
       jsonObject.addProperty("reason",reason);
        // The callback captures both the caller's TextView and the view and holds them until the
        // reply arrives.
        sendRequest_new("mall/order/refund",jsonObject, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {


            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                // tx_btn is re-enabled on success and on failure alike, so the button works again
                // whatever the server answers.
                tx_btn.setEnabled(true);
                view.onSuccess(response);

            }

            @Override
            public void onRequestFailed(String msg, String code) {
                tx_btn.setEnabled(true);
                view.onFailure(msg);
            }
        });

    }
}
