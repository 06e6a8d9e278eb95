/*
 * Fetches one page of comments for a goods item from mall/comment/list, filtered by a list type.
 * It passes the CommentGoodsListEntity to the view's getListSuccess, or the error message to
 * onFailure.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.shopping.bean.CommentGoodsListEntity;
import com.brinevik.xyb.ui.shopping.contract.GoodsAllCommentContract;

public class GoodsAllCommentPresenter  extends BaseCommonPresenter<GoodsAllCommentContract.View> implements GoodsAllCommentContract.Presenter {
    public GoodsAllCommentPresenter(GoodsAllCommentContract.View view){
        this.view=view;
    }

    @Override
    public void getListData(int pageNo,long id,int type) {

        JsonObject jsonObject=new JsonObject();
        // Pages hold 10 comments, and goodsId and listType are sent as given, so the server
        // decides which comments a given type selects.
        jsonObject.addProperty("pageNo",pageNo);
        jsonObject.addProperty("pageSize",10);
        jsonObject.addProperty("goodsId",id);
        jsonObject.addProperty("listType",type);
        sendRequest_new("mall/comment/list", jsonObject, CommentGoodsListEntity.class, new HttpResponseCallBack<CommentGoodsListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(CommentGoodsListEntity response) {
                view.getListSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                // Only the message reaches the view; the failure code is not used.
                view.onFailure(msg);
            }
        });
    }
}
