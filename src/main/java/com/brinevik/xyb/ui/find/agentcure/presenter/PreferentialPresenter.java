/*
 * Fetches one page of coupons for a given use method and order amount. It refuses to call the
 * server when the amount is the -1 marker.
 */
package com.brinevik.xyb.ui.find.agentcure.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.agentcure.contract.PreferentialContract;
import com.brinevik.xyb.ui.find.bean.PreferentialListEntity;

public class PreferentialPresenter extends BaseCommonPresenter<PreferentialContract.View> implements PreferentialContract.Presenter {

    /**
     * Like the field in the address presenter, this private field hides the inherited view, and
     * all callbacks here use it.
     */
    private PreferentialContract.View view;

    public PreferentialPresenter(PreferentialContract.View view) {
        this.view = view;
    }

    @Override
    public void getListData(int pageNo, int useWay,double useCouponPrice) {
        // -1 marks an amount that could not be obtained. The exact double comparison works because
        // -1 is represented exactly. A value of 0 passes and is sent.
        if (useCouponPrice == -1){
            view.onFailure("获取阈值失败");
            return;
        }
        JsonObject params = new JsonObject();
        // Unlike the other list requests in this package, no pageSize is sent here.
        params.addProperty("pageNo",pageNo);
        params.addProperty("useWay",useWay);
        params.addProperty("useCouponPrice",useCouponPrice);

        // The path carries a query parameter in addition to the JSON body.
        sendRequest_new("user/coupon/lists?version=2.0.1", params, PreferentialListEntity.class, new HttpResponseCallBack<PreferentialListEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(PreferentialListEntity response) {
                view.getListSuccess(response);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });
    }
}
