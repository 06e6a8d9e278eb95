/*
 * Presenter for the equipment transfer list that builds JSON bodies, posts them to backend
 * endpoints and hands each parsed reply to the view given in the constructor. getListData goes
 * through the inherited sendRequest, while getShowDialog calls the NewHttpRequestManager singleton
 * directly and copies popup fields onto the dialog bean before showing it.
 */
package com.brinevik.xyb.ui.find.recruit.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferListEntity;
import com.brinevik.xyb.ui.find.recruit.contract.EquipmentTransferContract;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public class EquipmentTransferPresenter extends BaseCommonPresenter<EquipmentTransferContract.View> implements EquipmentTransferContract.Presenter {

    /**
     * Every callback below reads this view field.
     */
    public EquipmentTransferPresenter(EquipmentTransferContract.View view) {
        this.view = view;
    }

    /**
     * The parameter names differ from what is sent: the second, third and fourth values go out as
     * province, order and areaStr.
     */
    @Override
    public void getListData(int pageNum, String typeCode, String cityCode, String districtCode) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("pageNo", pageNum);
        requestBody.addProperty("pageSize", 20);
        // Null or empty filters are left out of the body rather than sent as empty strings.
        if (!TextUtils.isEmpty(typeCode)) {
            requestBody.addProperty("province", typeCode);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            requestBody.addProperty("order", cityCode);
        }
        if (!TextUtils.isEmpty(districtCode)) {
            requestBody.addProperty("areaStr", districtCode);
        }

        this.sendRequest("xyb/xybShop/lists", requestBody
                , EquipmentTransferListEntity.class, new HttpResponseCallBack<EquipmentTransferListEntity>() {
                    @Override
                    public void onRequestSuccess(EquipmentTransferListEntity data) {
                        view.getListSuccess(data);
                    }

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestFailed(String reason, String code) {
                        view.onFailure(reason);
                    }
                });
    }

    /**
     * This method is not declared in the contract, so callers need this concrete presenter type.
     */
    public void getShowDialog(String code) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("code", code);
        NewHttpRequestManager.getInstance().sendRequest("xiyitong/appIconPopup", requestBody, HttpDialogBean.class, new HttpResponseCallBack<HttpDialogBean>() {
            @Override
            public void onRequestSuccess(HttpDialogBean data) {
                // Copies the popup-specific fields into the generic dialog fields, and sets times,
                // key and jump type to constant values.
                data.setTitle(data.getPopupTitle());
                data.setContent(data.getPopupContent());
                data.setTimes(0);
                data.setKey("1");
                data.setPic(data.getPopupPic());
                data.setJumpType("2");
                data.setJumpTo(data.getPopupUrl());

                view.showDialog(data);
            }

            @Override
            public void onRequestFailed(String failureMessage, String methodName) {

            }

            @Override
            public void onRequestStart() {

            }
        });
    }

}
