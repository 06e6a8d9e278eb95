/*
 * Fetches invoice details from mall/order/getInvoice with an empty body and passes the InvoiceBean
 * to view.onSuccess.
 */
package com.brinevik.xyb.ui.mall.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.mall.bean.InvoiceBean;
import com.brinevik.xyb.ui.mall.contract.OpenInvoiceContract;

public class OpenInvoicePresenter extends BaseCommonPresenter<OpenInvoiceContract.View> implements OpenInvoiceContract.Presenter {

    public OpenInvoicePresenter(OpenInvoiceContract.View view) {
        this.view = view;
    }

    @Override
    public void getData() {
        JsonObject jsonObject = new JsonObject();
        // This call uses the sendRequest_new overload that also takes the view.
        sendRequest_new("mall/order/getInvoice", jsonObject, view, InvoiceBean.class, new HttpResponseCallBack<InvoiceBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(InvoiceBean invoiceBean) {
                view.onSuccess(invoiceBean);
            }

            @Override
            public void onRequestFailed(String errorMes, String errorNo) {
                // Errors go to onSubmitFailure rather than a general failure callback.
                view.onSubmitFailure(errorMes);
            }
        });
    }
}
