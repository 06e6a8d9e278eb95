/*
 * Builds a JSON body from the shipping details and sends it through sendRequest_new from
 * BaseCommonPresenter, picking the endpoint from type. It then forwards the parsed ResultEntity or
 * the failure message to the view set in the constructor.
 */
package com.brinevik.xyb.ui.shopping.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.UrlConfig;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.shopping.contract.InputLogisticsInfoContract;

/**
 * 提交退换货寄回的物流公司和单号: 换货 (type 4) 走 mall/change/update, 退货 (type 5) 走 mall/back/update
 */
public class InputLogisticsInfoPresenter extends BaseCommonPresenter<InputLogisticsInfoContract.View> implements InputLogisticsInfoContract.Presenter {

    public InputLogisticsInfoPresenter(InputLogisticsInfoContract.View view) {
        // view is a field of BaseCommonPresenter and is used from the response callbacks, so it
        // must be set before postLogistics runs.
        this.view = view;
    }

    @Override
    public void postLogistics(int type, long goodsId, String orderGoodsId, long brandId, String expressName, String expressNo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsId", goodsId);
        jsonObject.addProperty("orderGoodsId", orderGoodsId);
        jsonObject.addProperty("BrandId", brandId);
        jsonObject.addProperty("expressName", expressName);
        jsonObject.addProperty("expressNo", expressNo);
        // Only type 4 selects MALL_CHANGE_UPDATE. Type 5 and every other value go to
        // MALL_BACK_UPDATE, so a wrong type posts a return instead of an exchange.
        sendRequest_new(type == 4 ? UrlConfig.MALL_CHANGE_UPDATE : UrlConfig.MALL_BACK_UPDATE, jsonObject, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                view.onSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }
}
