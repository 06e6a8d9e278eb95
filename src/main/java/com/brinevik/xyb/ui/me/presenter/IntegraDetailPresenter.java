/*
 * Loads one page of the points detail list and passes the parsed IntegralDetailReult, or the
 * failure text, to the view. Each call stands alone, and the caller tracks which page to ask for.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.IntegralDetailReult;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.IntegraDetailContract;

public class IntegraDetailPresenter extends BaseCommonPresenter<IntegraDetailContract.View> implements IntegraDetailContract.Presenter{


    public IntegraDetailPresenter(IntegraDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getIntegralDetail(int page) {

        JsonObject params = new JsonObject();
        params.addProperty("pageNo",page);
        // The page size is fixed at 10, and page is sent as given, with no check for zero or
        // negative values.
        params.addProperty("pageSize", 10);

        // Unlike the recharge list request, this call leaves out the view argument.
        sendRequest("xyb/score/list", params, IntegralDetailReult.class, new HttpResponseCallBack<IntegralDetailReult>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(IntegralDetailReult result) {
                view.onSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }
}
