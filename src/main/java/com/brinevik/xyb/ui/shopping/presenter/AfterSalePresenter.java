/*
 * Loads one page of the user's after-sale order goods from mall/orderGoods/list. On success the
 * parsed AfterSaleListEntity goes to the view's getListSuccess; on failure only the server message
 * goes to onFailure.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleListEntity;
import com.brinevik.xyb.ui.shopping.contract.AfterSaleContract;

public class AfterSalePresenter  extends BaseCommonPresenter<AfterSaleContract.View> implements AfterSaleContract.Presenter {


    public AfterSalePresenter(AfterSaleContract.View view){
        this.view=view;
    }
    @Override
    public void  getListData(int pageNo){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("pageNo",pageNo);
        // The page size is fixed at 10, and pageNo is sent exactly as given, so the caller decides
        // where page numbering starts.
        jsonObject.addProperty("pageSize",10);
        sendRequest_new("mall/orderGoods/list", jsonObject, AfterSaleListEntity.class, new HttpResponseCallBack<AfterSaleListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AfterSaleListEntity response) {
                view.getListSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                // Only msg reaches the view; the failure code is dropped.
                view.onFailure(msg);
            }
        });

    }


}
