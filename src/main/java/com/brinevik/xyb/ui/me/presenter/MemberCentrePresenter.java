/*
 * Fetches the member centre data for the current user, with the user id read from the application
 * singleton at call time. The parsed MemberCentreBean, or the failure text, is passed on to the
 * view.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.me.bean.MemberCentreBean;
import com.brinevik.xyb.ui.me.contract.MemberCentreContract;

public class MemberCentrePresenter extends BaseCommonPresenter<MemberCentreContract.View> implements MemberCentreContract.Presenter{

    public MemberCentrePresenter(MemberCentreContract.View view) {
        this.view = view;
    }

    @Override
    public void getData() {

        JsonObject params=new JsonObject();
        // The id is read on every call rather than stored, so each request carries whatever id the
        // application holds at that moment.
        params.addProperty("userId",  XYBApplication.getInstance().getUserId_2());
        sendRequest_new("user/mall/vip/index", params, MemberCentreBean.class, new HttpResponseCallBack<MemberCentreBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(MemberCentreBean result) {
                view.getDataSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });

    }
}
