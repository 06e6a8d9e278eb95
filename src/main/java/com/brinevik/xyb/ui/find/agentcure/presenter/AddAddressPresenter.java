/*
 * Checks a shipping-address form and sends it to the server. An address id is the signal for an
 * edit; without one the address is added. saveData checks the fields one at a time and stops at
 * the first problem, which it reports to the view through onFailure. If all checks pass it fills
 * one JSON body with the names and ids taken from the province, city and area beans. The two
 * private post methods differ only in their path and success message, and both treat a non-zero
 * result as success.
 */
package com.brinevik.xyb.ui.find.agentcure.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.agentcure.contract.AddAddressContract;
import com.brinevik.xyb.ui.me.bean.CityBean;
import com.brinevik.xyb.ui.me.bean.MeAreaEntity;
import com.brinevik.xyb.ui.me.bean.ProvinceBean;
import com.brinevik.xyb.util.AppUtils;

public class AddAddressPresenter extends BaseCommonPresenter<AddAddressContract.View> implements AddAddressContract.Presenter {

    /**
     * Sibling presenters assign an inherited view field without declaring one, so this private
     * field hides that inherited field. Every call in this class goes through this one.
     */
    private AddAddressContract.View view;

    public AddAddressPresenter(AddAddressContract.View view) {
        this.view = view;
    }

    @Override
    public void saveData(String id,String name, String mobile, ProvinceBean provinceBean, CityBean cityBean, MeAreaEntity areaEntity, String street, int isDefault, boolean isDefualt) {

            // The body is created before validation so that the phone check can add its property
            // when it passes. An early return simply discards it.
            JsonObject params = new JsonObject();
            if (TextUtils.isEmpty(name)) {
                view.onFailure("请填写收货人");
                return;
            }

            if (TextUtils.isEmpty(mobile)) {
                view.onFailure("请填写手机号码");
                return;
            }

            if (!TextUtils.isEmpty(mobile)) {
                // The phone number must be non-empty and also pass AppUtils.phoneIsSuccess. Only
                // then is it written to the body.
                if (!AppUtils.phoneIsSuccess(mobile)) {
                    view.onFailure("请输入正确的号码");
                    return;
                } else {
                    params.addProperty("mobile", mobile);
                }
            }

        // Only the area bean is null-checked. provinceBean and cityBean are dereferenced below
        // without a check, so callers must supply both whenever they supply an area.
        if (areaEntity == null) {
            view.onFailure("请选择所在地区");
            return;
        }

        if (TextUtils.isEmpty(street)) {
                view.onFailure("请填写详细地址");
                return;
            }

            if (TextUtils.isEmpty(name)) {
                view.onFailure("请填写收货人");
                return;
            }

            // The display names and the matching ids of all three regions are sent together, each
            // under its own key.
            params.addProperty("name", name);
            params.addProperty("mobile",mobile);
            params.addProperty("province", provinceBean.getProvince());
            params.addProperty("city", cityBean.getCity());
            params.addProperty("area", areaEntity.getArea());
            params.addProperty("street",  street);
            params.addProperty("isDefault", isDefault);
            params.addProperty("provinceId", provinceBean.getProvinceId());
            params.addProperty("cityId", cityBean.getCityId());
            params.addProperty("areaId", areaEntity.getAreaId());
        // An existing address id means editing instead of adding
        if (!TextUtils.isEmpty(id)){
            params.addProperty("addressId", id);
            PostData_Update(params);
        }else {
            PostData_Add(params);
        }
    }

    private void PostData_Add(JsonObject params) {
        sendRequest_new("user/address/add", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                // Here a result of 0 becomes a generic failure message even though the request
                // completed. Any other value, for example 1, reaches saveSuccess together with the
                // response.
                if (response.getResult() != 0) {
                    view.saveSuccess(response, "添加成功");
                } else {
                    view.onFailure("操作失败");
                }
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                // The server's or transport's description goes to the view unchanged. errorCode is
                // not used.
                view.onFailure(desc);
            }
        });
    }

    private void PostData_Update(JsonObject params) {
        sendRequest_new("user/address/edit", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                if (response.getResult() != 0) {
                    view.saveSuccess(response, "编辑成功");
                } else {
                    view.onFailure("操作失败");
                }
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });
    }

}
