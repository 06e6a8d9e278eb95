/*
 * Drives a withdraw-to-card screen. defaultBankCardRequest fetches the default card info, and
 * withdrawRequest submits the chosen card id and amount. Both call sendRequest without a view
 * argument and send failures to view.onFailure.
 */
package com.brinevik.xyb.ui.me.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BankCardDefaultInfoEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.WithdrawContract;

public class WithdrawPresenter extends BaseCommonPresenter<WithdrawContract.View> implements WithdrawContract.Presenter{
    public WithdrawPresenter(WithdrawContract.View view) {
        this.view = view;
    }

    @Override
    public void withdrawRequest(long cardId, String money) {
        // Only an empty amount is rejected here. money is sent as the raw string, with no format
        // or range check in this method.
        if (TextUtils.isEmpty(money)) {
            view.onFailure("请输入提现金额");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("cardId", cardId);
        params.addProperty("money", money);
        sendRequest("xyb/xybCash/add", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity result) {
                // The ResultEntity body is not read, and any success simply calls
                // onWithdrawSuccess.
                view.onWithdrawSuccess();
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void defaultBankCardRequest() {
        // No parameters are sent; the empty object is only the request body.
        JsonObject params = new JsonObject();
        sendRequest("xyb/xybCash/addBefore", params, BankCardDefaultInfoEntity.class, new HttpResponseCallBack<BankCardDefaultInfoEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BankCardDefaultInfoEntity result) {
                view.onDefaultBankCardSuccess(result);
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }
}
