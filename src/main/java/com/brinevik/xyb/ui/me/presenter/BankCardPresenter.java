/*
 * Validates and submits a new bank card, and reports the outcome to the view. addRequest checks
 * the holder name, the card number and the bank name in that order and stops at the first empty
 * one with a message. Only when all three are present does it post them, signalling onSuccess when
 * the server replies.
 */
package com.brinevik.xyb.ui.me.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.FlagEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.BankCardContract;

public class BankCardPresenter extends BaseCommonPresenter<BankCardContract.View> implements BankCardContract.Presenter {

    public BankCardPresenter(BankCardContract.View view) {
        this.view = view;
    }

    @Override
    public void addRequest(String cardPersonName, String cardNo, String bankName) {
        // TextUtils.isEmpty treats both null and "" as missing; a string of spaces passes and is
        // sent.
        if (TextUtils.isEmpty(cardPersonName)) {
            view.onFailure("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            view.onFailure("请输入银行卡卡号");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            view.onFailure("请输入开户行名称");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cardPersonName", cardPersonName);
        jsonObject.addProperty("cardNo", cardNo);
        jsonObject.addProperty("bankName", bankName);

        // The FlagEntity result is not read, so any successful reply leads to onSuccess.
        sendRequest("xyb/my/addBankCard", jsonObject, view, FlagEntity.class, new HttpResponseCallBack<FlagEntity>() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(FlagEntity result) {
                view.onSuccess();
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void editRequest(long id, String cardPersonName, String cardNo, String bankName) {
    }
}
