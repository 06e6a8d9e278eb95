/*
 * Loads the three levels of an address picker: provinces, then the cities of a province, then the
 * areas of a city. Each level is a separate POST made through OkUtil instead of the inherited
 * sendRequest. JsonCallback parses each reply into a ResponseBean, and only its data list goes to
 * the view. The view drives the chain: it passes a chosen provinceId into cityRequest and a chosen
 * cityId into areaRequest, and this class stores no selection.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.brinevik.xyb.logic.network.ServerSetting;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.bean.CityBean;
import com.brinevik.xyb.ui.me.bean.MeAreaEntity;
import com.brinevik.xyb.ui.me.bean.ProvinceBean;
import com.brinevik.xyb.ui.me.contract.ChooseAddressContract;
import com.brinevik.xyb.util.JsonCallback;
import com.brinevik.xyb.util.OkUtil;
import com.brinevik.xyb.util.ResponseBean;

import java.util.List;

public class ChooseAddressPresenter extends BaseCommonPresenter<ChooseAddressContract.View> implements ChooseAddressContract.Presenter {
    private static final String TAG = "ChooseAddressPresenter";

    public ChooseAddressPresenter(ChooseAddressContract.View view) {
        this.view = view;
    }

    @Override
    public void provinceRequest() {
        JsonObject jsonObject = new JsonObject();
        // The province list takes no parameters, so an empty JSON object is sent as the body.
        OkUtil.postRequest(ServerSetting.url("http://www.api.example/app/province/list"), null, jsonObject,
                new JsonCallback<ResponseBean<List<ProvinceBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<List<ProvinceBean>>> response) {
                        // The view receives only the data list from the parsed body.
                        view.onProvinceSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<ResponseBean<List<ProvinceBean>>> response) {
                        // Errors are left to JsonCallback's own onError, and no view method is
                        // called here.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void cityRequest(String provinceId) {
        JsonObject jsonObject = new JsonObject();
        // Cities are filtered by the provinceId string sent in the body.
        jsonObject.addProperty("provinceId", provinceId);

        OkUtil.postRequest(ServerSetting.url("http://www.api.example/app/city/list"), null, jsonObject,
                new JsonCallback<ResponseBean<List<CityBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<List<CityBean>>> response) {
                        view.onCitySuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<ResponseBean<List<CityBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void areaRequest(String cityId) {
        JsonObject jsonObject = new JsonObject();
        // Areas are filtered by cityId, in the same way that cities are filtered by province.
        jsonObject.addProperty("cityId", cityId);

        OkUtil.postRequest(ServerSetting.url("http://www.api.example/app/area/list"), null, jsonObject,
                new JsonCallback<ResponseBean<List<MeAreaEntity>>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<List<MeAreaEntity>>> response) {
                        view.onAreaSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<ResponseBean<List<MeAreaEntity>>> response) {
                        super.onError(response);
                    }
                });
    }
}
