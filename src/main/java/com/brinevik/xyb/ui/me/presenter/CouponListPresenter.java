/*
 * Fetches one page of the user's coupons through sendRequest_new, passing the
 * PreferentialListEntity to getListSuccess or the server message to onFailure.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.PreferentialListEntity;
import com.brinevik.xyb.ui.me.contract.CouponListContract;

public class CouponListPresenter extends BaseCommonPresenter<CouponListContract.View> implements CouponListContract.Presenter {
    public CouponListPresenter(CouponListContract.View view) {
        this.view = view;
    }

    @Override
    public void postListRequest(int pageNo, int validy) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        // The page size is fixed at 20; callers pick only the page number and the validy value,
        // which is forwarded unchanged.
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("validy", validy);

        // The version query parameter is part of the path string itself, so sendRequest_new
        // receives it already appended.
        sendRequest_new("user/coupon/lists?version=2.0.1", jsonObject, PreferentialListEntity.class, new HttpResponseCallBack<PreferentialListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PreferentialListEntity result) {
                view.getListSuccess(result);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

}
