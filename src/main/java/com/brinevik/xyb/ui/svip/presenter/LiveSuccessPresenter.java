/*
 * getListData posts an empty JSON body to vip/seek/list and parses the reply as TestBean1.
 * Failures go to the view's onFailure with the code string.
 */
package com.brinevik.xyb.ui.svip.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.mall.bean.TestBean1;
import com.brinevik.xyb.ui.svip.contract.LiveSuccessContract;

public class LiveSuccessPresenter extends BaseCommonPresenter<LiveSuccessContract.View> implements LiveSuccessContract.Presenter {

    public LiveSuccessPresenter(LiveSuccessContract.View view) {
        // view is the inherited BaseCommonPresenter field that the callbacks read, so it must be
        // set before any request is made.
        this.view = view;
    }

    @Override
    public void getListData() {

        sendRequest_new("vip/seek/list", new JsonObject(), TestBean1.class, new HttpResponseCallBack<TestBean1>() {
            @Override
            public void onRequestSuccess(TestBean1 bean1) {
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
