/*
 * Validates and submits a shop-transfer listing form, either as a new listing or as an edit when a
 * shop id is supplied. send checks the required fields one by one and reports only the first
 * problem. It then builds one JsonObject and passes it to doRequest or doUpdate. Both report the
 * server's verdict through view.sendSuccess with a message that says whether it worked.
 */
package com.brinevik.xyb.ui.find.recruit.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.recruit.contract.SendEquipmentTransferContract;
import com.brinevik.xyb.util.AppUtils;

public class SendEquipmentTransferPresenter extends BaseCommonPresenter<SendEquipmentTransferContract.View> implements SendEquipmentTransferContract.Presenter {
    public SendEquipmentTransferPresenter(SendEquipmentTransferContract.View view) {
        this.view = view;
    }

    @Override
    public void send(String mobile, String shopId, String shopTitle, String administrationArea, String houseRent, String provice, String city, String area, String detailAddress, String transferFee, String shopWide, String shopDepth, String shopHeight, String floor, String decorationState, String shopType, String content, String postUrl, int isTransferFee) {
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(shopId)) {       //修改才传，添加不传
            params.addProperty("id", shopId);
        }
        if (TextUtils.isEmpty(shopTitle)) {
            view.onFailure("标题不能为空");
            return;
        }
        // A transfer fee is required only when isTransferFee is 1. Any other value sends "price"
        // as an empty string, so a typed fee is dropped.
        if (isTransferFee == 1) {
            if (TextUtils.isEmpty(transferFee)) {
                view.onFailure("请输入转让费");
                return;
            } else {
                params.addProperty("price", transferFee);
            }
        } else {
            params.addProperty("price", "");
        }
        if (TextUtils.isEmpty(houseRent)) {
            view.onFailure("请输入租金");
            return;
        }
        if (TextUtils.isEmpty(administrationArea)) {
            view.onFailure("请输入店铺面积");
            return;
        }
        if (TextUtils.isEmpty(decorationState)) {
            view.onFailure("请选择店铺状态");
            return;
        }
        if (TextUtils.isEmpty(shopType)) {
            view.onFailure("请选择店铺类型");
            return;
        }
        if (TextUtils.isEmpty(provice)) {
            view.onFailure("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            view.onFailure("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(postUrl)) {
            view.onFailure("请至少添加一张照片");
            return;
        }
        // The phone is optional, and a non-empty number must pass AppUtils.phoneIsSuccess. This
        // check comes after all required fields, so a missing field is reported first.
        if (!TextUtils.isEmpty(mobile)) {
            if (AppUtils.phoneIsSuccess(mobile)) {
                params.addProperty("mobile", mobile);
            } else {
                view.onFailure("请输入正确的号码");
                return;
            }
        }
        // city, county, width, depth, height, floor and description are not validated and are sent
        // exactly as passed, including empty strings.
        params.addProperty("title", shopTitle);
        params.addProperty("area", administrationArea);
        params.addProperty("rent", houseRent);
        params.addProperty("province", provice);
        params.addProperty("city", city);
        params.addProperty("county", area);
        params.addProperty("address", detailAddress);
        params.addProperty("wide", shopWide);
        params.addProperty("deep", shopDepth);
        params.addProperty("height", shopHeight);
        params.addProperty("floor", floor);
        params.addProperty("shopState", decorationState);
        params.addProperty("shopType", shopType);
        params.addProperty("desc", content);
        params.addProperty("pics", postUrl);
        // Uses the same emptiness test as the "id" check above, so a request that carries an id
        // always goes to the edit endpoint.
        if (!TextUtils.isEmpty(shopId)) {
            doUpdate(params);//修改
        } else {
            doRequest(params);//添加
        }
    }

    private void doRequest(JsonObject params) {
        sendRequest("xyb/xybShop/add", params, view, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity addOkEntity) {
                // Both outcomes call sendSuccess. Only the message differs, so the view tells
                // success from failure by the text or by the entity's result flag.
                if (addOkEntity.isResult()) {
                    view.sendSuccess(addOkEntity, "发布成功");
                } else {
                    view.sendSuccess(addOkEntity, "操作失败");
                }
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    private void doUpdate(JsonObject params) {
        sendRequest("xyb/xybShop/edit", params, view, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity addOkEntity) {
                if (addOkEntity.isResult()) {
                    view.sendSuccess(addOkEntity, "修改成功");
                } else {
                    view.sendSuccess(addOkEntity, "操作失败");
                }
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }
}
