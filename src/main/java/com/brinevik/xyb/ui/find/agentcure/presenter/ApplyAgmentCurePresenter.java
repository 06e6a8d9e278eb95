/*
 * Validates a shop join application and submits it: company name, contact name, optional phone,
 * address and description. The checks run in that order and stop at the first failure, which is
 * reported with a message. The server's answer goes to the view's onSuccess whatever its result
 * value.
 */
package com.brinevik.xyb.ui.find.agentcure.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.agentcure.contract.ApplyAgmentCureContract;
import com.brinevik.xyb.util.AppUtils;

public class ApplyAgmentCurePresenter extends BaseCommonPresenter<ApplyAgmentCureContract.View> implements ApplyAgmentCureContract.Presenter {

    public ApplyAgmentCurePresenter(ApplyAgmentCureContract.View view) {
        this.view = view;
    }

    @Override
    public void PostApplyData(String companyName,String username,String phone,String address,String desc) {
        JsonObject params = new JsonObject();
        if (TextUtils.isEmpty(companyName)){
            view.onFailure("请输入公司全称");
            return;
        }

        if (TextUtils.isEmpty(username)){
            view.onFailure("请输入联系人姓名");
            return;
        }

        // The phone is optional. When it is empty no mobile key is sent. When it is non-empty it
        // must pass AppUtils.phoneIsSuccess or the whole submission stops.
        if (!TextUtils.isEmpty(phone)){
            if (!AppUtils.phoneIsSuccess(phone)){
                view.onFailure("请输入正确的号码");
                return;
            }else {
                params.addProperty("mobile",phone);
            }
        }

        if (TextUtils.isEmpty(address)){
            view.onFailure("请输入联系地址");
            return;
        }

        if (TextUtils.isEmpty(desc)){
            view.onFailure("请输填写入驻说明");
            return;
        }
        params.addProperty("companyName",companyName);
        // The contact name is sent under userName, and the phone was added above under mobile.
        params.addProperty("userName",username);
        params.addProperty("address",address);
        params.addProperty("desc",desc);


        sendRequest_new("treat/shop/join", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                // Both outcomes call onSuccess with the same response and differ only in their
                // message. A non-zero result gets the applied message and 0 gets the
                // operation-failed one, so the view tells them apart by the message or by
                // getResult().
                if (response.getResult() != 0) {
                    view.onSuccess(response,"申请成功");
                }else {
                    view.onSuccess(response,"操作失败");
                }
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });

    }
}
