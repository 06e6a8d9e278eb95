/*
 * Single-order counterpart of MyOrderContract: getData loads an OrderfDetailEntity into onSuccess,
 * toPayMoney has the same signature, and DelateOrder and its success callback carry no position.
 */
package com.brinevik.xyb.ui.shopping.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.shopping.bean.OrderfDetailEntity;

public interface OrderDetailContract {

    interface View extends BaseView {

        void onSuccess(OrderfDetailEntity resultEntity);

        void onFailure(String info);

        void onPayMoneySuccess(ResultEntity entity);

        void onDeleteOrderSuccess(ResultEntity resultEntity);

    }

    interface Presenter extends BasePresenter {

        void getData(String orderId);

        void toPayMoney(String orderId, int payWay);

        void DelateOrder(String orderId);

    }

}
