/*
 * Sends a complaint about one recruitment post, identified by its numeric id, together with the
 * user's text. The parsed reply goes to view.Success, and a failure message goes to
 * view.onFailure.
 */
package com.brinevik.xyb.ui.find.recruit.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.recruit.contract.ReportContract;

public class ReportPresenter extends BaseCommonPresenter<ReportContract.View> implements ReportContract.Presenter {

    public ReportPresenter(ReportContract.View view) {
        this.view = view;
    }

    @Override
    public void getReport(long recruitId, String content) {
        JsonObject params = new JsonObject();
        params.addProperty("recruitId", recruitId);
        params.addProperty("content", content);
        sendRequest("xyb/xybRecruitComplain/add", params, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity addOkEntity) {
                view.Success(addOkEntity);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }
}
