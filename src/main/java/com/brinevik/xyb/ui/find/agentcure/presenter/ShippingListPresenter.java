/*
 * Backs an address list screen by loading the user's addresses, deleting one, and saving an edited
 * address that includes the default flag. Each action is a single request whose callback reports
 * to the view given in the constructor. Delete and edit both attach the user id from the
 * application instance. They also echo back the adapter position the caller supplied, so the view
 * can update that row without reloading the list.
 */
package com.brinevik.xyb.ui.find.agentcure.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.agentcure.contract.ShippingContract;
import com.brinevik.xyb.ui.find.bean.AddressListEntity;

public class ShippingListPresenter extends BaseCommonPresenter<ShippingContract.View> implements ShippingContract.Presenter {
    private ShippingContract.View view;

    public ShippingListPresenter(ShippingContract.View view) {
        this.view = view;
    }

    @Override
    public void getListData(int pageNo) {
        JsonObject json = new JsonObject();
        // The AddressListEntity that comes back is passed to the view unchanged, and a failure
        // forwards the server's message.
        sendRequest_new("user/address/lists", json, AddressListEntity.class, new HttpResponseCallBack<AddressListEntity>() {
            @Override
            public void onRequestSuccess(AddressListEntity t) {
                view.getListSuccess(t);

            }

            @Override
            public void onRequestFailed(String resultMsg, String stateCode) {
                view.onFailure(resultMsg);

            }

            @Override
            public void onRequestStart() {

            }
        });

    }

    /**
     * postion is final so the anonymous callback can capture it and hand it back to deletSuccess.
     */
    @Override
    public void deletData(String addressId, final int postion) {
        JsonObject json = new JsonObject();
        json.addProperty("addressId", addressId);
        json.addProperty("userId", XYBApplication.getInstance().getUserId_2());
        sendRequest_new("user/address/del", json, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity t) {
                // A request can succeed yet the delete still fail. A result of 0 is reported as a
                // failed delete with a fixed message, and any other value counts as success for
                // that position.
                if (t.getResult()!=0) {
                    view.deletSuccess(postion);
                }else{
                    view.onFailure("删除失败");
                }
            }

            @Override
            public void onRequestFailed(String resultMsg, String stateCode) {
                view.onFailure(resultMsg);

            }

            @Override
            public void onRequestStart() {

            }
        });

    }

    /**
     * Sends the full address record along with isDefault, so whatever values the caller passes for
     * the other fields are written too. The user id comes from the application instance.
     */
    @Override
    public void defultImage(String addressId, String name, String mobile, String province, String city, String area, String provinceId,
                            String cityId, String areaId, String street, int isDefault, final int postion) {
        JsonObject json = new JsonObject();
        json.addProperty("addressId", addressId);
        json.addProperty("name", name);
        json.addProperty("mobile", mobile);
        json.addProperty("province", province);
        json.addProperty("city", city);
        json.addProperty("area", area);
        json.addProperty("street", street);
        json.addProperty("isDefault", isDefault);
        json.addProperty("provinceId", provinceId);
        json.addProperty("cityId", cityId);
        json.addProperty("areaId", areaId);
        json.addProperty("userId", XYBApplication.getInstance().getUserId_2());

        sendRequest_new("user/address/edit", json, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity t) {
                // Unlike delete, this does not inspect the ResultEntity. Any parsed response
                // counts as success and sends the position to defultSuccess.
                view.defultSuccess(postion);

            }

            @Override
            public void onRequestFailed(String resultMsg, String stateCode) {
                view.onFailure(resultMsg);

            }

            @Override
            public void onRequestStart() {

            }
        });

    }
}
