/*
 * Feeds a screen that shows categories and a goods list: getDataList loads categories for an area
 * code, requestType loads the subtypes of one parent category, and requestList fetches a page of
 * goods. Each builds a JSON body and sends it through sendRequest_new; the latter two also pass
 * the supplied BaseView. Results and errors go to the view held since construction, and
 * requestType and requestList build the same bodies as in MallListPresenter.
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
import com.brinevik.xyb.ui.mall.contract.MallClassifyListContract;

import java.util.List;

public class MallClassifyListPresenter extends BaseCommonPresenter<MallClassifyListContract.View> implements
        MallClassifyListContract.Presenter {
    private static final String TAG = "MallListPresenter";
    private MallClassifyListContract.View view;

    public MallClassifyListPresenter(MallClassifyListContract.View view) {
        this.view = view;
    }

    @Override
    public void getDataList(String areaCode) {
        String api = "mall/type/list";
        JsonObject jsonObject = new JsonObject();

        // No check is made here; Gson adds a null areaCode as a JSON null.
        jsonObject.addProperty("areaCode", areaCode);

        sendRequest_new(api, jsonObject, ClassifyListBean.class,
                new HttpResponseCallBack<ClassifyListBean>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(ClassifyListBean result) {
                        view.getClassifyDataSuccess(result);
                    }

                    @Override
                    public void onRequestFailed(String errorMessage, String errorCode) {
                        view.onFailure(errorMessage);
                    }
                });
    }

    @Override
    public void requestType(String parentId, BaseView baseView) {
        // A null or empty parent id is rejected before any request, and the view gets a fixed
        // error message instead.
        if (TextUtils.isEmpty(parentId)) {
            view.onFailure("父类Id不能为空");
            return;
        }
        String api = "mall/type/list";
        JsonObject jsonObject = new JsonObject();
        // The same endpoint as getDataList is called, but with type 3 and the parent id as typeId
        // instead of an area code.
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
                        // Only the first category in the reply is used; its nested list becomes
                        // the subtype list, and an empty reply is reported as a fixed no-products
                        // message.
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
                        view.onFailure(errorMessage);
                    }
                });
    }

    @Override
    public void requestList(String goodsId, String goodsName, final String order, final int type, String brandId, boolean isBrand, BaseView baseView, final int recommendId) {
        String api = "mall/goods/list";
        JsonObject jsonObject = new JsonObject();

        // goodsName is left out entirely when null or empty, so the server sees no name filter
        // rather than an empty one.
        if(!TextUtils.isEmpty(goodsName)) jsonObject.addProperty("goodsName", goodsName);
        // order is added even when null or empty, unlike goodsName.
        jsonObject.addProperty("order", order);
        // The type argument is the page number and the page size is fixed at 10, so type 2 asks
        // for the second page of ten.
        jsonObject.addProperty("pageNo", type);
        jsonObject.addProperty("pageSize", 10);
        // a recommendation id replaces the brand/type filter
        if (recommendId == 0) {
            // brandId holds either a brand id or a type id; isBrand picks the key it is sent
            // under, and an empty value sends neither.
            if (!TextUtils.isEmpty(brandId)) {
                if (isBrand) {
                    jsonObject.addProperty("brandId", brandId);
                } else {
                    jsonObject.addProperty("typeId", brandId);
                }
            }
        } else {
            // e.g. recommendId 7 sends recommendId: 7 and leaves brandId and isBrand unused.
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
