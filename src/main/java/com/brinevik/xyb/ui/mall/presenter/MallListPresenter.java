/*
 * Loads a paged, filtered goods list and the subtypes of a parent category for a list screen. Both
 * methods build a JSON body, send it through sendRequest_new together with the supplied BaseView,
 * and report parsed results or error messages to the view held since construction. The request
 * bodies and result handling match those in MallClassifyListPresenter.
 */
package com.brinevik.xyb.ui.mall.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.ClassifyListBean;
import com.brinevik.xyb.ui.mall.bean.ClassifyMallBean;
import com.brinevik.xyb.ui.mall.bean.MallListBean;
import com.brinevik.xyb.ui.mall.bean.MallListType;
import com.brinevik.xyb.ui.mall.contract.MallListContract;

import java.util.List;

public class MallListPresenter extends BaseCommonPresenter<MallListContract.View> implements
        MallListContract.Presenter {
    private static final String TAG = "MallListPresenter";
    private MallListContract.View view;

    public MallListPresenter(MallListContract.View view) {
        this.view = view;
    }

    @Override
    public void requestType(String parentId, BaseView baseView) {
        // A null or empty parent id fails fast with a fixed message and sends nothing.
        if (TextUtils.isEmpty(parentId)) {
            view.onFailure("父类Id不能为空");
            return;
        }
        String api = "mall/type/list";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 3);
        jsonObject.addProperty("typeId", parentId);

        sendRequest_new(api, jsonObject, baseView, ClassifyListBean.class,
                new HttpResponseCallBack<ClassifyListBean>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(ClassifyListBean result) {
                        Log.e(TAG, "onRequestSuccess: ");
                        // Only the first category's nested list is passed on; an empty reply
                        // becomes a fixed no-products failure instead of an empty list.
                        if (result.getList().size() != 0) {
                            ClassifyMallBean bean = result.getList().get(0);
                            List<MallListType> typeList = bean.getList();
                            view.getTypeSuccess(typeList);
                        } else {
                            view.onFailure("无相关产品");
                        }
                    }

                    @Override
                    public void onRequestFailed(String errorMessage, String errorCode) {
                        // The error code from the failed request is not passed to the view.
                        view.onFailure(errorMessage);
                    }
                });
    }

    @Override
    public void requestList(String goodsId, String goodsName, final String order, final int type, String brandId, boolean isBrand, BaseView baseView, final int recommendId) {
        String api = "mall/goods/list";
        JsonObject jsonObject = new JsonObject();

        // Empty names are omitted so no name filter is sent.
        if(!TextUtils.isEmpty(goodsName)) jsonObject.addProperty("goodsName", goodsName);
        jsonObject.addProperty("order", order);
        // type is the page number with a fixed page size of 10; e.g. type 3 asks for the third
        // page of ten.
        jsonObject.addProperty("pageNo", type);
        jsonObject.addProperty("pageSize", 10);
        // a recommendation id replaces the brand/type filter
        if (recommendId == 0) {
            // With no recommendation, a non-empty brandId goes under brandId when isBrand is true
            // or under typeId otherwise, e.g. isBrand false and "12" sends typeId: "12".
            if (!TextUtils.isEmpty(brandId)) {
                if (isBrand) {
                    jsonObject.addProperty("brandId", brandId);
                } else {
                    jsonObject.addProperty("typeId", brandId);
                }
            }
        } else {
            // recommendId 0 means none, so only a nonzero id is sent, and brandId and isBrand are
            // then ignored.
            jsonObject.addProperty("recommendId", recommendId);
        }
        sendRequest_new(api, jsonObject,baseView, MallListBean.class,
                new HttpResponseCallBack<MallListBean>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(MallListBean result) {
                        view.getDataSuccess(result);
                    }

                    @Override
                    public void onRequestFailed(String errorMessage, String errorCode) {
                        view.onFailure(errorMessage);
                    }
                });
    }
}
