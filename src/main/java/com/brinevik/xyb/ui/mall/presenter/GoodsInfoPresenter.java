/*
 * Drives the goods detail screen: each method builds a JSON body, sends it through sendRequest_new
 * to one mall endpoint, and turns the parsed reply into one call on the stored view. Detail
 * loading passes the error code on as an int; adding to the cart and the two favourite calls
 * inspect the returned OkEntity result and report a fixed failure message when it does not signal
 * success. The methods share no state except the view, so they may be called in any order.
 */
package com.brinevik.xyb.ui.mall.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.mall.bean.GoodsInfoBean;
import com.brinevik.xyb.ui.mall.contract.GoosInfoContract;

public class GoodsInfoPresenter extends BaseCommonPresenter<GoosInfoContract.View> implements GoosInfoContract.Presenter {
    /**
     * Log tag used by the detail-loading success log.
     */
    private static final String TAG = "MallPresenter";
    private GoosInfoContract.View view;

    public GoodsInfoPresenter(GoosInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void getDataList(String goodId) {
        String api = "mall/goods/info";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsId", goodId);
        sendRequest_new(api, jsonObject, GoodsInfoBean.class,
                new HttpResponseCallBack<GoodsInfoBean>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(GoodsInfoBean result) {
                        Log.e(TAG, "onRequestSuccess: ");
                        view.getListSuccess(result);
                    }

                    @Override
                    public void onRequestFailed(String errorMessage, String errorCode) {
                        // An empty or null code leaves eCode at 0, so the view receives 0 when the
                        // server sent no code; otherwise the string is parsed, e.g. "401" becomes
                        // 401.
                        int eCode = 0;
                        if (!TextUtils.isEmpty(errorCode)) {
                            eCode = Integer.parseInt(errorCode);
                        }
                        view.onFailure(errorMessage, eCode);
                    }
                });
    }

    @Override
    public void addShoppingCar(String goodsId, int brandId, String goodsPropertyIds, int num) {
        String api = "mall/cart/add";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("brandId", brandId);
        jsonObject.addProperty("goodsId", goodsId);
        // Without property ids the number 0 is sent instead, so the field is always present; e.g.
        // "" becomes goodsPropertyIds: 0, while "3,5" is sent as the string.
        if (!TextUtils.isEmpty(goodsPropertyIds)) {
            jsonObject.addProperty("goodsPropertyIds", goodsPropertyIds);
        } else {
            jsonObject.addProperty("goodsPropertyIds", 0);
        }
        // num is sent unchanged with no range check here.
        jsonObject.addProperty("num", num);
        sendRequest_new(api, jsonObject, OkEntity.class,
                new HttpResponseCallBack<OkEntity>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(OkEntity result) {
                        // Any nonzero result counts as success, and the view receives the cart
                        // count from the reply rather than the result value.
                        if (result.getResult() != 0) {
                            view.addShoppingCarSuccess(result.getCartCount());
                        } else {
                            view.onFailure("商品加入失败");
                        }
                    }

                    @Override
                    public void onRequestFailed(String errorMessage, String errorCode) {
                        // Only the message is passed on here; the code is not parsed as in
                        // getDataList.
                        view.onFailure(errorMessage);
                    }
                });
    }

    @Override
    public void addCollection(String goodId) {
        String api = "mall/fav/add";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("relateId", goodId);
        // Type 1 is sent with relateId holding the goods id; the removal call sends the same pair.
        jsonObject.addProperty("type", 1);
        sendRequest_new(api, jsonObject, OkEntity.class,
                new HttpResponseCallBack<OkEntity>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(OkEntity result) {
                        // A nonzero result is success and is itself passed on as the long argument
                        // of addCollectionSuccess.
                        if (result.getResult() != 0) {
                            view.addCollectionSuccess(result.getResult());
                        } else {
                            view.onFailure("收藏失败");
                        }
                    }

                    @Override
                    public void onRequestFailed(String errorMessage, String errorCode) {
                        view.onFailure(errorMessage);
                    }
                });
    }

    @Override
    public void cancleCollection(String goodId) {
        String api = "mall/fav/del";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("relateId", goodId);
        jsonObject.addProperty("type", 1);
        sendRequest_new(api, jsonObject, OkEntity.class,
                new HttpResponseCallBack<OkEntity>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(OkEntity result) {
                        // Unlike adding, removal succeeds only when result is exactly 1; any other
                        // value, including 2, is reported as a failure.
                        if (result.getResult() == 1) {
                            view.cancleCollectionSuccess();
                        } else {
                            view.onFailure("取消收藏失败");
                        }
                    }

                    @Override
                    public void onRequestFailed(String errorMessage, String errorCode) {
                        view.onFailure(errorMessage);
                    }
                });
    }
}
