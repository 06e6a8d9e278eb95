/*
 * Loads one page of the bonus list through sendRequest_new, sending only the page number. The
 * parsed InviteBonusBean, or the failure text, is passed on to the view.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.bean.InviteBonusBean;
import com.brinevik.xyb.ui.me.contract.InviteBonusContract;

public class InviteBonusPrestenter extends BaseCommonPresenter<InviteBonusContract.View> implements InviteBonusContract.Presenter{
    /**
     * This class declares its own view field, so the constructor and both callbacks use this field
     * rather than the one inherited from BaseCommonPresenter, which the code here never assigns.
     */
    private InviteBonusContract.View view;

    public InviteBonusPrestenter(InviteBonusContract.View view) {
        this.view = view;
    }

    @Override
    public void getInviteList(int page) {

        JsonObject jsonObject=new JsonObject();
        // The key is "page", not "pageNo" as in the points and collection lists, and no page size
        // is sent.
        jsonObject.addProperty("page",page);


        sendRequest_new("spokesman/bonusList", jsonObject, InviteBonusBean.class, new HttpResponseCallBack<InviteBonusBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(InviteBonusBean result) {
                view.getDataSucceee(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });

    }
}
