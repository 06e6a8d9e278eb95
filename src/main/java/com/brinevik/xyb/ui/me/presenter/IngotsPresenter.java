/*
 * Fetches the recharge price list with an empty parameter object. The parsed RechargeListEntity
 * goes to the view's onSuccess, and a failure text goes to onFailure. The view given to the
 * constructor is stored and also passed to sendRequest on each call.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.RechargeListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.IngotsContract;

    public  class IngotsPresenter extends BaseCommonPresenter<IngotsContract.View> implements IngotsContract.Presneter{


    public IngotsPresenter(IngotsContract.View view) {
        this.view = view;
    }

    @Override
    public void rechargeRequest() {

        sendRequest("xyb/xybPrice/lists", new JsonObject(), view, RechargeListEntity.class, new HttpResponseCallBack<RechargeListEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(RechargeListEntity result) {
                view.onSuccess(result);
            }

            // Only the first failure string reaches the view; the second is dropped.
            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }
}
