/*
 * Manages a user's equipment transfer listings: paging through them and acting on one listing by
 * shop id, to shelve it, refresh it, delete it or report it with a text. Each action builds its
 * own JsonObject, sends it and maps success to its own view callback, while all failures go to
 * onFailure. getList and getReport call sendRequest without the view argument; the shelve, refresh
 * and delete calls pass it. No state is kept between calls.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferListEntity;
import com.brinevik.xyb.ui.me.contract.MyEquipmentTransgerContract;

public class MyEquimentTransgerPresenter extends BaseCommonPresenter<MyEquipmentTransgerContract.View> implements MyEquipmentTransgerContract.Presenter{


    public MyEquimentTransgerPresenter(MyEquipmentTransgerContract.View view) {
        this.view = view;
    }

    @Override
    public void getList(int pageNo,long userId) {

        JsonObject params=new JsonObject();
        params.addProperty("pageNo",pageNo);
        // The page size is fixed at 15, and userId is sent with every page request, exactly as the
        // caller gives it.
        params.addProperty("pageSize",15);
        params.addProperty("userId",userId);
        sendRequest("xyb/xybShop/lists", params, EquipmentTransferListEntity.class, new HttpResponseCallBack<EquipmentTransferListEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(EquipmentTransferListEntity result) {
                view.onSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }


    @Override
    public void getShelve(long shopId, int type) {

        JsonObject params=new JsonObject();
        params.addProperty("shopId",shopId);
        // type is passed as given, and the whole AddOkEntity goes to onShelveSuccess without any
        // check of its fields, unlike the result check in the mall collection removal.
        params.addProperty("type",type);
        sendRequest("xyb/xybShop/shelve", params, view, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity result) {
                view.onShelveSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });

    }

    @Override
    public void getRefrsh(long shopId) {
        JsonObject params=new JsonObject();
        params.addProperty("shopId",shopId);

        // Only the shop id is sent, and the result goes to onRefrshSuccess unchecked.
        sendRequest("xyb/xybShop/refresh", params, view,AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity result) {
                view.onRefrshSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }

    @Override
    public void getDelete(long shopId) {
        JsonObject params=new JsonObject();
        params.addProperty("shopId",shopId);
        // Deletion sends only the shop id, and the result goes to onDeleteSuccess unchecked.
        sendRequest("xyb/xybShop/del", params, view, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(AddOkEntity result) {
                view.onDeleteSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }

    @Override
    public void getReport(long shopId, String content) {

        JsonObject params=new JsonObject();
        params.addProperty("shopId",shopId);
        params.addProperty("content",content);
        // The report goes to the xybRecruitComplain endpoint with the shop id and the content;
        // content is sent as given, with no empty check here.
        sendRequest("xyb/xybRecruitComplain/add", params, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(AddOkEntity result) {
                view.onReportSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });

    }
}
