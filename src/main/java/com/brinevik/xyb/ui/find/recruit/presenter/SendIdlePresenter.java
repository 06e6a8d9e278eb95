/*
 * Publishes or edits a second-hand item listing and loads the category list used to pick its type.
 * send checks only the optional phone number, converts the freight choice to a label, and copies
 * the other fields into one JsonObject. The isEdit flag then decides between the add and edit
 * endpoints. Replies come back to the view through sendSuccess, getTypeSuccess or onFailure.
 */
package com.brinevik.xyb.ui.find.recruit.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.recruit.contract.SendIdleContract;
import com.brinevik.xyb.util.AppUtils;

public class SendIdlePresenter extends BaseCommonPresenter<SendIdleContract.View> implements SendIdleContract.Presenter {

    /**
     * The callbacks in this class read this field, which the constructor assigns.
     */
    private SendIdleContract.View view;
    private static final String TAG = "SendIdlePresenter";

    public SendIdlePresenter(SendIdleContract.View view) {
        this.view = view;
    }

    @Override
    public void send(String mobile, String city, String area, String content, int freight, String oldPrice, String postUrl, String price, String provice, String title, String typeId, boolean isEdit, long id) {
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(mobile)) {
            if (AppUtils.phoneIsSuccess(mobile)) {
                params.addProperty("mobile", mobile);
            } else {
                view.onFailure("请输入正确的号码");
                return;
            }
        }
        params.addProperty("city", city);
        params.addProperty("county", area);
        params.addProperty("desc", content);
        // freight 1 maps to the first label, and every other value maps to the second. For
        // example, freight 0 sends "包邮".
        params.addProperty("freight", freight == 1 ? "待议" : "包邮");
        params.addProperty("oldPrice", oldPrice);
        params.addProperty("pics", postUrl);
        params.addProperty("price", price);
        params.addProperty("province", provice);
        params.addProperty("title", title);
        params.addProperty("typeId", typeId);
        // "id" is added only when editing. isEdit alone chooses the endpoint, so an edit with id 0
        // still goes to the edit URL.
        if (isEdit) {
            params.addProperty("id", id);
        }
        if (isEdit) {
            doUpdate(params);//修改
        } else {
            doRequest(params);//添加
        }
    }

    /**
     * Public, unlike the private add and edit helpers in the other presenters. It calls
     * sendRequest without the view argument.
     */
    public void doRequest(JsonObject params) {
        sendRequest("xyb/xybIdle/add", params, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity addOkEntity) {
                if (addOkEntity.isResult()) {
                    view.sendSuccess(addOkEntity, "发布成功");
                } else {
                    view.sendSuccess(addOkEntity, "操作失败");
                }
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    public void doUpdate(JsonObject params) {
        sendRequest("xyb/xybIdle/edit", params, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity addOkEntity) {
                if (addOkEntity.isResult()) {
                    view.sendSuccess(addOkEntity, "修改成功");
                } else {
                    view.sendSuccess(addOkEntity, "操作失败");
                }
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void getTypeList() {
        JsonObject params = new JsonObject();
        sendRequest("xyb/xybIdleType/lists", params, JobListModel.class, new HttpResponseCallBack<JobListModel>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(JobListModel jobListModel) {
                view.getTypeSuccess(jobListModel);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }
}
