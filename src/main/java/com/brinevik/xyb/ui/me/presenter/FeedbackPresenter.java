/*
 * Checks a feedback text and a phone number, then posts both to the server and reports the outcome
 * to the view. submit runs its checks in a fixed order and returns at the first one that fails, so
 * each call produces at most one failure message. Only input that passes all four checks reaches
 * the network. A server failure text goes to the same onSubmitFailure callback used for local
 * validation.
 */
package com.brinevik.xyb.ui.me.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.FeedbackContract;

public class FeedbackPresenter  extends BaseCommonPresenter<FeedbackContract.View> implements FeedbackContract.Presenter{


    public FeedbackPresenter(FeedbackContract.View view) {
        this.view = view;
    }

    @Override
    public void submit(String content, String mobile) {

        if (TextUtils.isEmpty(content)) {
            view.onSubmitFailure("请输入反馈内容");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            view.onSubmitFailure("请输入手机号码");
            return;
        }
        // Length checks run only after both emptiness checks, so a null or empty field always gets
        // the "missing" message first; content of four characters, such as "abcd", stops here.
        if (content.length() < 5) {
            view.onSubmitFailure("反馈内容不能少于5个字");
            return;
        }
        // Only the length is tested, not the characters: a 10-character value fails, while any
        // value of 11 or more characters passes, digits or not.
        if (mobile.length() < 11) {
            view.onSubmitFailure("请输入11位手机号码");
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("content", content);
        params.addProperty("mobile", mobile);
        sendRequest("xyb/xybQa/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(ResultEntity result) {
                view.onSubmitSuccess();
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onSubmitFailure(result);
            }
        });
    }
}
