/*
 * Loads pages of the receipt order list and marks a single order through the order edit path,
 * passing each server result to the view. Filters are sent only when they are set. The row
 * position given to upData is handed back unchanged with the result.
 */
package com.brinevik.xyb.ui.find.electronicbill.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.electronicbill.bean.ElectronicBillListBean;
import com.brinevik.xyb.ui.find.electronicbill.contract.ElectronicBillContract;

public class ElectronicBillPresenter extends BaseCommonPresenter<ElectronicBillContract.View> implements ElectronicBillContract.Presenter {

    public ElectronicBillPresenter(ElectronicBillContract.View view) {
        this.view = view;
    }

    @Override
    public void getDataList(int pageNo,int clotheState, int entryState, String condition) {

        JsonObject jsonObject = new JsonObject();
        // pageNo is always sent, while the two states and the search text are optional. A call of
        // (1, -1, -1, "") asks for page 1 with no filters.
        jsonObject.addProperty("pageNo",pageNo);
        // -1 means no filter on this state
        if (clotheState !=-1){
            // The parameter clotheState is sent under the key clothesState.
            jsonObject.addProperty("clothesState",clotheState);
        }
        if (entryState !=-1){
            jsonObject.addProperty("entryState", entryState);
        }
        if (!TextUtils.isEmpty(condition)) {
            jsonObject.addProperty("condition", condition);
        }


        sendRequest_new("receipt/order/list", jsonObject, ElectronicBillListBean.class, new HttpResponseCallBack<ElectronicBillListBean>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ElectronicBillListBean s) {
                view.OnSuccess(s);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void upData(String orderId, int position) {

        JsonObject jsonObject = new JsonObject();
        // The edit sets entryState to 1 and adds the shop id, which is read from the application
        // instance at call time.
        jsonObject.addProperty("orderId",orderId);
        jsonObject.addProperty("entryState",1);
        jsonObject.addProperty("shopId",XYBApplication.getInstance().getShopId());

        System.out.println("...getShopId...."+XYBApplication.getInstance().getShopId());

        sendRequest_new("receipt/order/edit", jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>(){

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity s) {
                // The callback captures position and passes it back as given; the presenter does
                // not check it against any list.
                view.OnUpdateSuccess(s,position);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }
}
