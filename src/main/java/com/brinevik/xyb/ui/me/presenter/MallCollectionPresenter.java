/*
 * Lists the user's saved mall items page by page and removes one saved item, sending type 1 with
 * both requests. The list result goes to getDataListSuccess. A removal counts as a success only
 * when the server's result field equals 1, and the caller's list position travels through the
 * callback so the view can drop that row. Network failures and removals answered with any other
 * result both end at onFailure.
 */
package com.brinevik.xyb.ui.me.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.me.bean.MallCollectionListBean;
import com.brinevik.xyb.ui.me.contract.MallCollectionContract;

public class MallCollectionPresenter extends BaseCommonPresenter<MallCollectionContract.View> implements MallCollectionContract.Presenter{

    private static final String TAG = "MallCollectionPresenter";

    public MallCollectionPresenter(MallCollectionContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(int currentPage) {
        JsonObject params=new JsonObject();
        params.addProperty("pageNo", currentPage);
        // The page size is fixed at 10, and currentPage is sent unchanged.
        params.addProperty("pageSize",10);
        params.addProperty("type", 1);
        sendRequest_new("mall/fav/list", params, MallCollectionListBean.class, new HttpResponseCallBack<MallCollectionListBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(MallCollectionListBean result) {
                // Logs at error level with no payload, noting only that a list response arrived.
                Log.e(TAG, "onRequestSuccess: " );
                view.getDataListSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }

    @Override
    public void removeItem( String relateId, int position) {

        JsonObject params=new JsonObject();
        // trim() removes whitespace around the id; a null relateId throws here, before any request
        // is sent.
        params.addProperty("relateId",relateId.trim());
        params.addProperty("type",1);

        sendRequest_new("mall/fav/del", params, OkEntity.class, new HttpResponseCallBack<OkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(OkEntity result) {
                // A successful request is not enough on its own: only a result of exactly 1
                // removes the row. A result of 0, for example, shows the delete-failed message,
                // and removeSuccess is not called.
                if (result.getResult()==1L){
                    view.removeSuccess(position);
                } else {
                    view.onFailure("删除失败");
                }

            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);

            }
        });

    }
}
