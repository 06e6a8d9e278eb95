/*
 * Presenter for the user's own recruitment posts: it loads them ten per page and sends shelve,
 * refresh, delete and complaint requests. Each method builds a Gson JsonObject body, hands it to
 * an inherited sendRequest overload, and passes the parsed entity to one view callback. Every
 * failure goes to view.onFailure with its message only. The view from the constructor is the only
 * shared state, so the calls need no particular order. Shelve, refresh and delete also pass the
 * view to sendRequest; listing and complaints do not.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.RecruitListEntity;
import com.brinevik.xyb.ui.group.contract.MyRecruitContract;

/**
 * 我的招聘
 */

public class MyRecruitPresenter extends BaseCommonPresenter<MyRecruitContract.View> implements MyRecruitContract.Presenter {

    public MyRecruitPresenter(MyRecruitContract.View view) {
        this.view = view;
    }

    @Override
    public void getRecruitList(int pageNo, long userId) {
        // Only pageNo and userId vary and the page size is fixed at 10, so a caller moves through
        // the list by incrementing pageNo.
        JsonObject params = new JsonObject();
        params.addProperty("pageNo", pageNo);
        params.addProperty("pageSize", 10);
        params.addProperty("userId", userId);
        sendRequest("xyb/xybRecruit/lists", params, RecruitListEntity.class, new HttpResponseCallBack<RecruitListEntity>() {

            @Override
            public void onRequestSuccess(RecruitListEntity bean) {
                view.RecruitListSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getShelve(int recruitId, int type) {
        // recruitId is an int here but a long in getReport; both are written to the JSON body as
        // plain numbers, so the server sees the same field either way.
        JsonObject params = new JsonObject();
        params.addProperty("recruitId", recruitId);
        params.addProperty("type", type);
        sendRequest("xyb/xybRecruit/shelve", params, view,AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {

            @Override
            public void onRequestSuccess(AddOkEntity bean) {
                view.onShelveSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getRefrsh(int recruitId) {
        JsonObject params = new JsonObject();
        params.addProperty("recruitId", recruitId);
        // The refresh reply is an AddOkEntity like those of shelve and delete, so the view learns
        // which action finished only from the callback that fires.
        sendRequest("xyb/xybRecruit/refresh", params, view,AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {

            @Override
            public void onRequestSuccess(AddOkEntity bean) {
                view.onRefrshSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getDelete(int recruitId) {
        // No local list is kept, so dropping the deleted post from the screen is up to the view in
        // onDeleteSuccess.
        JsonObject params = new JsonObject();
        params.addProperty("recruitId", recruitId);
        sendRequest("xyb/xybRecruit/del", params, view,AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {

            @Override
            public void onRequestSuccess(AddOkEntity bean) {
                view.onDeleteSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getReport(long recruitId, String content) {
        // Sends recruitId with the free-text content; Gson's addProperty turns a null content into
        // a JSON null.
        JsonObject params = new JsonObject();
        params.addProperty("recruitId", recruitId);
        params.addProperty("content", content);
        sendRequest("xyb/xybRecruitComplain/add", params, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {

            @Override
            public void onRequestSuccess(AddOkEntity bean) {
                view.onReportSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
