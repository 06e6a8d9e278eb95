/*
 * Handles SMS-verified withdrawals. sendCode requests a code for a mobile number and, on success,
 * runs a 60-second countdown on the supplied TextView. withdraw checks the code, and the amount,
 * channel and account carried in the Intent, before posting the withdrawal. Both go through
 * sendRequest_new and report every problem with view.onFailure. This class keeps its own view
 * field, which the constructor sets and the callbacks read.
 */
package com.brinevik.xyb.ui.me.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.WithdrawalCodeContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WithdrawalCodePresenter extends BaseCommonPresenter<WithdrawalCodeContract.View> implements WithdrawalCodeContract.Presenter {
    /**
     * Assigned in the constructor, and read by the callbacks in this class.
     */
    private WithdrawalCodeContract.View view;

    public WithdrawalCodePresenter(WithdrawalCodeContract.View view) {
        this.view = view;
    }

    @Override
    public void sendCode(final TextView textView, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            view.onFailure("手机号获取失败");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("mobile", mobile);
        params.addProperty("type", "spokesmanExtract");
        // type is the fixed value spokesmanExtract, and the response is read as a plain String.
        sendRequest_new("xiyitong/smsCode", params, view, String.class, new HttpResponseCallBack<String>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(String result) {
                // The confirmation message is shown through onFailure, the only message callback
                // this presenter uses.
                view.onFailure("获取成功");
                // The button stays disabled until the countdown ends, which blocks a second
                // request while the user waits.
                textView.setEnabled(false);
                final int s = 60;
                // Countdown ticking once per second until the code can be requested again
                Observable
                        .interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            // Kept so that onNext can stop the interval, because
                            // Observable.interval never completes by itself.
                            private Disposable mDisposable;

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                // Dispose when you don't need the observable anymore
                                mDisposable = disposable;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // interval emits 0, 1, 2, and so on, one per second starting a
                                // second after subscribing. So tick 0 shows 60s and tick 59 shows
                                // 1s, and tick 60, about 61 seconds in, disposes the subscription,
                                // re-enables the button and restores its label.
                                if (aLong == s) {
                                    mDisposable.dispose();
                                    textView.setEnabled(true);
                                    textView.setText("发送验证码");
                                } else {
                                    textView.setText((s - aLong) + "s后重新获取");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }

    @Override
    public void withdraw(String verificationCode, String mobile, Intent intent) {
        // The code must be exactly 4 characters. The checks run in the order code, intent, mobile,
        // amount, payWay, openId, and the first one that fails returns with its own message.
        if (TextUtils.isEmpty(verificationCode) || verificationCode.length() != 4) {
            view.onFailure("请输入正确的验证码");
            return;
        }
        if (intent == null) {
            view.onFailure("获取提现信息失败");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            view.onFailure("手机号获取失败");
            return;
        }
        String money = intent.getStringExtra("withdraw_money");
        if (TextUtils.isEmpty(money)) {
            view.onFailure("获取提现金额失败");
            return;
        }
        // -1 is the default when the extra is absent, so a missing payWay is caught here.
        int payWay = intent.getIntExtra("payWay", -1);
        if (payWay == -1) {
            view.onFailure("获取提现方式失败");
            return;
        }
        String openId = intent.getStringExtra("openId");
        if (TextUtils.isEmpty(openId)) {
            view.onFailure("获取提现账户失败");
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("type", "spokesman");
        // payWay 0, 1 and 2 become the channels weChat, aliPay and bank. Any other value, for
        // example 3, fails here before a request is sent.
        switch (payWay) {
            case 0:
                params.addProperty("channel", "weChat");
                break;
            case 1:
                params.addProperty("channel", "aliPay");
                break;
            case 2:
                params.addProperty("channel", "bank");
                break;
            default:
                view.onFailure("未知支付类型");
                return;
        }
        params.addProperty("money", money);
        // openId is sent as account for every channel, bank included.
        params.addProperty("account", openId);
        params.addProperty("mobile", mobile);
        params.addProperty("code", verificationCode);
        sendRequest_new("xiyitong/extract", params, view, String.class, new HttpResponseCallBack<String>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(String result) {
                // The String body is ignored, and any success calls onSureSuccess.
                view.onSureSuccess();

            }

            @Override
            public void onRequestFailed(String errorMsg, String errorCode) {
                view.onFailure(errorMsg);
            }
        });
    }
}
