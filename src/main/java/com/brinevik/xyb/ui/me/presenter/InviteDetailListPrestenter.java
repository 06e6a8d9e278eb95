/*
 * Loads one page of the invite list for a given type code, sending page and type to the server.
 * The parsed InviteDetailListBean, or the failure text, is passed on to the view.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.bean.InviteDetailListBean;
import com.brinevik.xyb.ui.me.contract.InviteDetailListContract;

public class InviteDetailListPrestenter extends BaseCommonPresenter<InviteDetailListContract.View> implements InviteDetailListContract.Presenter {

    /**
     * This field, not the inherited one, is the one the constructor sets and the callbacks read.
     */
    private InviteDetailListContract.View view;

    public InviteDetailListPrestenter(InviteDetailListContract.View view) {
        this.view = view;
    }

    @Override
    public void getInviteList(int page, int type) {

        JsonObject jsonObject=new JsonObject();

        jsonObject.addProperty("page",page);
        // type is sent as given, with no range check here.
        jsonObject.addProperty("type",type);

        sendRequest_new("spokesman/inviteList", jsonObject, InviteDetailListBean.class, new HttpResponseCallBack<InviteDetailListBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(InviteDetailListBean result) {
               view.getDataSucceee(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }
}
