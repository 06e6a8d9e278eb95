/*
 * Contract for placing a mall order and paying for it: the presenter builds the order from the
 * chosen goods, delivery, coupon, balance and invoice options, then starts payment, and the view
 * receives the order data, payment info or an error.
 */
package com.brinevik.xyb.ui.mall.contract;

import android.widget.TextView;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.OrderBean;
import com.brinevik.xyb.ui.mall.bean.InvoiceBean;
import com.brinevik.xyb.ui.mall.bean.MallOrderDataBean;

public interface MallOrderContract {
    interface Presenter extends BasePresenter {
        void getMallOrder(String goodsList, long deliveryId, long couponId, double totalWithDiscount, boolean useBalance, long invoiceId, int payType);

        void toPay(MallOrderDataBean item, String orderId, TextView payDes, int payType, boolean useBalance,long addressId, InvoiceBean invoiceBean);

    }

    interface View extends BaseView {

        void onFailure(String errorMsg);

        void getDataSuccess(MallOrderDataBean data);

        void getPayInfoSuccess(OrderBean orderBean, boolean openInvoice);
    }
}
