/*
 * Asks mall/child/nocomment for the goods in an order that have no comment yet. The order is
 * identified by its brand entry and the order id, and the NoCommentGoodsListEntity or the error
 * message is forwarded to the view.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.shopping.bean.NoCommentGoodsListEntity;
import com.brinevik.xyb.ui.shopping.contract.GoodsCommentListContract;

public class GoodsCommentListPresenter extends BaseCommonPresenter<GoodsCommentListContract.View> implements GoodsCommentListContract.Presenter {
    public GoodsCommentListPresenter(GoodsCommentListContract.View view){
        this.view=view;
    }

    @Override
    public void getListData(String id,String orderid) {
        JsonObject jsonObject=new JsonObject();
        // The id argument is sent as orderBrandId, not as a goods id, and orderid goes out as
        // orderId.
        jsonObject.addProperty("orderBrandId",id);
        jsonObject.addProperty("orderId",orderid);
        sendRequest_new("mall/child/nocomment", jsonObject, NoCommentGoodsListEntity.class, new HttpResponseCallBack<NoCommentGoodsListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(NoCommentGoodsListEntity response) {
                view.getListSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }
}
