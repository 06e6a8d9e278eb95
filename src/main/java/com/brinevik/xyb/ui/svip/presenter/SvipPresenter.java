/*
 * getData posts an empty JSON body to mall/orderGoods/list. It hands the parsed
 * AfterSaleListEntity to onSuccess, or the response code to onFailure.
 */
package com.brinevik.xyb.ui.svip.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleListEntity;
import com.brinevik.xyb.ui.svip.contract.SvipContract;

public class SvipPresenter extends BaseCommonPresenter<SvipContract.View> implements SvipContract.Presenter {

    public SvipPresenter(SvipContract.View view) {
        // view is the inherited BaseCommonPresenter field that both callbacks read, so it must be
        // set before getData.
        this.view = view;
    }

    @Override
    public void getData() {
        // Same path as PayPresenter.postData, but the reply is parsed as AfterSaleListEntity to
        // match SvipContract.View.onSuccess.
        sendRequest_new("mall/orderGoods/list", new JsonObject(), AfterSaleListEntity.class, new HttpResponseCallBack<AfterSaleListEntity>() {
            @Override
            public void onRequestSuccess(AfterSaleListEntity entity) {
                view.onSuccess(entity);
            }

            @Override
            public void onRequestFailed(String code, String msg) {
                // The view gets the code string, not msg.
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
