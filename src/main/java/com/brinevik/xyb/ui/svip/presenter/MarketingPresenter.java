/*
 * Loads pages of campaigns and posts remind subscriptions for the marketing screen. Each method
 * builds a one-field JSON body and calls the sendRequest_new overload that also takes the view.
 * The parsed bean goes to the matching view callback. Failures from either request go to the
 * shared onFailure with the response code.
 */
package com.brinevik.xyb.ui.svip.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.svip.bean.MarketingListBean;
import com.brinevik.xyb.ui.svip.bean.RemindBean;
import com.brinevik.xyb.ui.svip.contract.MarketingContract;

public class MarketingPresenter extends BaseCommonPresenter<MarketingContract.View> implements MarketingContract.Presenter {
    public MarketingPresenter(MarketingContract.View view) {
        // Stored in the inherited field and read by both callbacks and by each sendRequest_new
        // call.
        this.view = view;
    }

    @Override
    public void getListData(int currentPage) {
        JsonObject body = new JsonObject();
        // The page number is sent exactly as given, with no bounds check; for example,
        // getListData(2) sends {"pageNo":2}.
        body.addProperty("pageNo", currentPage);
        // This overload also receives view, unlike the calls in the live, pay and svip presenters.
        sendRequest_new("vip/campaign/list", body, view, MarketingListBean.class, new HttpResponseCallBack<MarketingListBean>() {
            @Override
            public void onRequestSuccess(MarketingListBean bean) {

                view.onSuccess(bean);
            }

            @Override
            public void onRequestFailed(String code, String msg) {
                // The code string, not msg, reaches the view; the same happens in postRemind.
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void postRemind(int i) {
        JsonObject body = new JsonObject();
        // The value is not checked here; for example, postRemind(1) sends {"delFlag":1} to
        // vip/campaign/subscribe.
        body.addProperty("delFlag", i);
        sendRequest_new("vip/campaign/subscribe", body, view, RemindBean.class, new HttpResponseCallBack<RemindBean>() {
            @Override
            public void onRequestSuccess(RemindBean bean) {
                // The RemindBean is passed on as parsed, so the view reads delFlag, isVip and
                // result itself.
                view.onRemindSuccess(bean);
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
