/*
 * Contract for loading invoice details: getData asks for them, and the view gets an InvoiceBean or
 * an error message.
 */
package com.brinevik.xyb.ui.mall.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.InvoiceBean;

public interface OpenInvoiceContract {
    interface Presenter extends BasePresenter {
        void getData();
    }

    interface View extends BaseView {
        void onSuccess(InvoiceBean invoiceBean);

        void onSubmitFailure(String errorMsg);

    }
}
