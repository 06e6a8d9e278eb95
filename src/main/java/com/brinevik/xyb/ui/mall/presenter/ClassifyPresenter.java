/*
 * Requests the category list from the mall/type/list endpoint with an empty JSON body and hands
 * the parsed ClassifyListBean or the error message straight to the view.
 */
package com.brinevik.xyb.ui.mall.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.mall.bean.ClassifyListBean;
import com.brinevik.xyb.ui.mall.contract.ClassifyContract;

public class ClassifyPresenter extends BaseCommonPresenter<ClassifyContract.View> implements
        ClassifyContract.Presenter {
    /**
     * Every callback below reports through this reference, set once in the constructor.
     */
    private ClassifyContract.View view;

    public ClassifyPresenter(ClassifyContract.View view) {
        this.view = view;
    }

    @Override
    public void getDataList() {
        String api = "mall/type/list";
        // No parameters are sent, unlike the area-coded call in MallClassifyListPresenter.
        JsonObject jsonObject = new JsonObject();

        sendRequest_new(api, jsonObject, ClassifyListBean.class,
                new HttpResponseCallBack<ClassifyListBean>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(ClassifyListBean result) {
                        view.getDataSuccess(result);
                    }

                    @Override
                    public void onRequestFailed(String errorMessage, String errorCode) {
                        // The error code is dropped; only the message reaches the view.
                        view.onFailure(errorMessage);
                    }
                });
    }
}
