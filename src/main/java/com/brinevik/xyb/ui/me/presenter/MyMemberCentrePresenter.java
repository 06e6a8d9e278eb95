/*
 * Fetches the member list for the current user from the vip list endpoint, with the user id read
 * from the application singleton on each call. The parsed TestBean, or the failure text, is passed
 * on to the view.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.mall.bean.TestBean;
import com.brinevik.xyb.ui.me.contract.MyMemberCentreContract;

public class MyMemberCentrePresenter extends BaseCommonPresenter<MyMemberCentreContract.View> implements MyMemberCentreContract.Presenter{

    public MyMemberCentrePresenter(MyMemberCentreContract.View view) {
        this.view = view;
    }

    @Override
    public void getData() {

        JsonObject params=new JsonObject();
        params.addProperty("userId",  XYBApplication.getInstance().getUserId_2());
        // The request has the same shape as the member centre index call; only the endpoint and
        // the result type differ.
        sendRequest_new("user/mall/vip/list", params, TestBean.class, new HttpResponseCallBack<TestBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(TestBean result) {
                view.getDataSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }
}
