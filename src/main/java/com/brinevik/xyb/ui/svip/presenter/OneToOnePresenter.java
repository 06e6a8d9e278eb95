/*
 * Drives the one-to-one screen. getListData loads the list from vip/seek/list. getChatData and
 * getAskData post the same answerUserId/askUserId body to vip/seek/check and vip/seek/ask. Each
 * first checks both ids, and if one is empty it reports a fixed message through onFailure without
 * sending a request. The order argument is captured by the callback and returned with the result.
 * The class also implements RongIM.UserInfoProvider.
 */
package com.brinevik.xyb.ui.svip.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.svip.bean.ChatAskBean;
import com.brinevik.xyb.ui.svip.bean.OneToOneListBean;
import com.brinevik.xyb.ui.svip.contract.OneToOneContract;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class OneToOnePresenter extends BaseCommonPresenter<OneToOneContract.View> implements OneToOneContract.Presenter, RongIM.UserInfoProvider {
    /**
     * Stored in the inherited field that every callback below reads.
     */
    public OneToOnePresenter(OneToOneContract.View view) {
        this.view = view;
    }

    @Override
    public void getListData() {

        sendRequest_new("vip/seek/list", new JsonObject(), OneToOneListBean.class, new HttpResponseCallBack<OneToOneListBean>() {
            @Override
            public void onRequestSuccess(OneToOneListBean bean1) {
                // Writes an error-level log line with tag "TAG" on each successful list load,
                // before the bean is passed on.
                Log.e("TAG", "onRequestSuccess: ");
                view.onSuccess(bean1);
            }

            @Override
            public void onRequestFailed(String code, String msg) {
                // Every request in this class reports failure with the code string, not msg.
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }


    /**
     * No user info is provided for the given id.
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        return null;
    }

    @Override
    public void getChatData(String answerUserId, String askUserId, int order) {
        // The body is created before the checks but is only filled and sent once both ids pass.
        JsonObject body = new JsonObject();
        // TextUtils.isEmpty is true for null as well as a zero-length string, so either form stops
        // the request.
        if (TextUtils.isEmpty(answerUserId)) {
            // answerUserId is checked first, so when both ids are empty only this message reaches
            // the view.
            view.onFailure("获取老师信息失败");
            return;
        }
        if (TextUtils.isEmpty(askUserId)) {
            view.onFailure("获取用户信息失败");
            return;
        }
        body.addProperty("answerUserId", answerUserId);
        body.addProperty("askUserId", askUserId);
        sendRequest_new("vip/seek/check", body, ChatAskBean.class, new HttpResponseCallBack<ChatAskBean>() {
            @Override
            public void onRequestSuccess(ChatAskBean bean) {
                // order is the value passed to getChatData, captured by the anonymous callback
                // because it is effectively final.
                view.getChatSuccess(bean, order);

            }

            @Override
            public void onRequestFailed(String code, String msg) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getAskData(String answerUserId, String askUserId, int order) {

        JsonObject body = new JsonObject();
        // The ids are checked in the same order and with the same fixed messages as in
        // getChatData.
        if (TextUtils.isEmpty(answerUserId)) {
            view.onFailure("获取老师信息失败");
            return;
        }
        if (TextUtils.isEmpty(askUserId)) {
            view.onFailure("获取用户信息失败");
            return;
        }
        body.addProperty("answerUserId", answerUserId);
        body.addProperty("askUserId", askUserId);
        // Same body as the check request; only the path and the view callback differ.
        sendRequest_new("vip/seek/ask", body, ChatAskBean.class, new HttpResponseCallBack<ChatAskBean>() {
            @Override
            public void onRequestSuccess(ChatAskBean bean) {
                // answerUserId is the method argument captured by the callback, not a field of the
                // response bean.
                view.getAskSuccess(bean, answerUserId, order);
            }

            @Override
            public void onRequestFailed(String code, String msg) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

}
