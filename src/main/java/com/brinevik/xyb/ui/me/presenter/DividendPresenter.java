/*
 * Requests one page of extract records tagged with the spokesman module, then hands the parsed
 * DividendDataBean to the view, or the server message on failure.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.bean.DividendDataBean;
import com.brinevik.xyb.ui.me.contract.ParticipationInstructionsContract;

public class DividendPresenter extends BaseCommonPresenter<ParticipationInstructionsContract.View> implements ParticipationInstructionsContract.Presenter {
    /**
     * This class keeps its own view field, set by the constructor, and the callbacks below read
     * it.
     */
    private ParticipationInstructionsContract.View view;

    public DividendPresenter(ParticipationInstructionsContract.View view) {
        this.view = view;
    }

    @Override
    public void getDividendList(int page) {
        JsonObject jsonObject = new JsonObject();
        // module is always sent as the fixed value "spokesman"; only page varies between calls.
        jsonObject.addProperty("module", "spokesman");
        jsonObject.addProperty("page", page);

        // Like the coupon list, this goes through sendRequest_new, not sendRequest.
        sendRequest_new("xiyitong/extract/list", jsonObject, DividendDataBean.class, new HttpResponseCallBack<DividendDataBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(DividendDataBean result) {
                view.getDataSucceee(result);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }
}
