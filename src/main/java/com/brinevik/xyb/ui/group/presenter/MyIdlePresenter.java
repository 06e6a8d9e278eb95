/*
 * Presenter for the user's own idle items: it loads them page by page and sends shelve, refresh,
 * delete and complaint requests. Each method builds a Gson JsonObject body and hands it to an
 * inherited sendRequest overload. Each response is parsed into an entity and passed to one
 * matching view callback, and every failure reaches view.onFailure with only its message. The view
 * set in the constructor is the only state and is shared by all callbacks, so the methods need no
 * call order. Shelve, refresh and delete use the overload that also takes the view; the list and
 * complaint calls do not.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferListEntity;
import com.brinevik.xyb.ui.group.contract.MyIdleContract;

/**
 * 我的闲置
 */

public class MyIdlePresenter extends BaseCommonPresenter<MyIdleContract.View> implements MyIdleContract.Presenter {

    public MyIdlePresenter(MyIdleContract.View view) {
        this.view = view;
    }

    @Override
    public void getRecruitList(int pageNo, int pageSize, long userId) {
        // pageNo and userId go into the body unchanged, so paging forward means calling again with
        // the next pageNo.
        JsonObject params = new JsonObject();
        params.addProperty("pageNo", pageNo);
        params.addProperty("pageSize", 10);
        params.addProperty("userId", userId);
        sendRequest("xyb/xybIdle/lists", params, EquipmentTransferListEntity.class, new HttpResponseCallBack<EquipmentTransferListEntity>() {

            @Override
            public void onRequestSuccess(EquipmentTransferListEntity bean) {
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
    public void getShelve(long idleId, int type) {
        // idleId and type are written to the body as given, and type is not range-checked here.
        JsonObject params = new JsonObject();
        params.addProperty("idleId", idleId);
        params.addProperty("type", type);
        sendRequest("/xyb/xybIdle/shelve", params, view,AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {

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
    public void getRefrsh(long idleId) {
        JsonObject params = new JsonObject();
        params.addProperty("idleId", idleId);
        // Refresh sends only idleId. Its reply is an AddOkEntity, the same type shelve and delete
        // get, so the view can tell the actions apart only by which callback fires.
        sendRequest("xyb/xybIdle/refresh", params, view,AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {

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
    public void getDelete(long idleId) {
        JsonObject params = new JsonObject();
        // The presenter keeps no list of items, so removing the deleted item from the screen is
        // left to the view's onDeleteSuccess.
        params.addProperty("idleId", idleId);
        sendRequest("xyb/xybIdle/del", params, view,AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {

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
    public void getReport(long idleId, String content) {
        // The complaint pairs idleId with the free-text content; Gson's addProperty turns a null
        // content into a JSON null instead of failing.
        JsonObject params = new JsonObject();
        params.addProperty("idleId", idleId);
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
