/*
 * Requests the invitation home data through sendRequest_new with no parameters. The parsed
 * InvitationIndexBean goes to getDataSuccess, and a failure text goes to onFailure. Nothing is
 * cached, so each postRequest call sends a new request.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.bean.InvitationIndexBean;
import com.brinevik.xyb.ui.me.contract.InvitationIndexContract;

public class InvitationIndexPresenter extends BaseCommonPresenter<InvitationIndexContract.View> implements InvitationIndexContract.Presenter{

    public InvitationIndexPresenter(InvitationIndexContract.View view) {
        this.view = view;
    }

    @Override
    public void postRequest() {
        sendRequest_new("user/invite/index", new JsonObject(), InvitationIndexBean.class, new HttpResponseCallBack<InvitationIndexBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(InvitationIndexBean result) {
                view.getDataSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                // The second failure string is ignored here.
                view.onFailure(result);
            }
        });
    }
}
