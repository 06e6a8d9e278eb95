/*
 * Sends defect actions to the server and reports each result back to the view given at
 * construction. postMsg posts a defect id with a mobile number. updateIsShare posts a defect id
 * with a share flag and keeps the caller's list position so the view can update that row.
 */
package com.brinevik.xyb.ui.find.defects.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.defects.contract.WebDefectsContract;

public class WebDefectsPresenter extends BaseCommonPresenter<WebDefectsContract.View> implements WebDefectsContract.Presenter {

    private WebDefectsContract.View view;

    public WebDefectsPresenter(WebDefectsContract.View view) {
        this.view = view;
    }


    @Override
    public void postMsg(String defectId, String mobile) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("defectId", defectId);
        jsonObject.addProperty("mobile", mobile);
        // Both requests parse the reply as a ResultEntity; on failure only the message goes to
        // onFailure and the code is ignored.
        sendRequest_new("defect/push/mobile", jsonObject, ResultEntity.class, new
                HttpResponseCallBack<ResultEntity>() {
                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onRequestSuccess(ResultEntity entity) {
                        view.OnMsgSuccess(entity);
                    }


                    @Override
                    public void onRequestFailed(String message, String code) {
                        view.onFailure(message);
                    }

                });
    }

    @Override
    public void updateIsShare(String defectId, String isShare, final int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("defectId", defectId);
        // isShare is sent as given, as a string, with no check of its value.
        jsonObject.addProperty("isShare", isShare);
        sendRequest_new("defect/edit", jsonObject, ResultEntity.class, new
                HttpResponseCallBack<ResultEntity>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(ResultEntity resultEntity) {

                        view.OnUpdateIsShareSuccess(resultEntity, position);
                    }


                    @Override
                    public void onRequestFailed(String message, String code) {
                        view.onFailure(message);

                    }
                });
    }
}
