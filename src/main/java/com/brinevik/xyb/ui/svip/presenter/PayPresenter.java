/*
 * postData posts an empty JSON body to mall/orderGoods/list. It hands the parsed ResultEntity to
 * onSuccess, or the response code to onFailure.
 */
package com.brinevik.xyb.ui.svip.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.svip.contract.PayContract;

public class PayPresenter extends BaseCommonPresenter<PayContract.View> implements PayContract.Presenter {

    public PayPresenter(PayContract.View view) {
        // view is the inherited BaseCommonPresenter field that both callbacks read, so it must be
        // set before postData.
        this.view = view;
    }

    @Override
    public void postData() {
        // Same path as SvipPresenter.getData, but here the reply is parsed as ResultEntity instead
        // of AfterSaleListEntity.
        sendRequest_new("mall/orderGoods/list", new JsonObject(), ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity entity) {
                view.onSuccess(entity);
            }

            @Override
            public void onRequestFailed(String code, String msg) {
                // The view gets the code string, not msg.
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
