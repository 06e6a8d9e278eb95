/*
 * postData sends an order id and a goods id, and the outcome comes back through onSuccess with a
 * ResultEntity or through onFailure with a message.
 */
package com.brinevik.xyb.ui.shopping.contract;

import android.widget.TextView;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface ApplyRefundContract {

    interface View extends BaseView {

        void onSuccess(ResultEntity resultEntity);

        void onFailure(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * Passing a TextView ties the presenter to an Android widget, which Android lets code
         * touch only on the main thread.
         */
        void postData(String orderId, String goodsId, TextView totalMoneyView);

    }

}
