/*
 * getListData(index, orderState) fills getListSuccess with an OrderListEntity, and toPayMoney
 * reports to onPayMoneySuccess. Failures of every request go to onFailure.
 */
package com.brinevik.xyb.ui.shopping.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.shopping.bean.OrderListEntity;

public interface MyOrderContract {

    interface View extends BaseView {

        void getListSuccess(OrderListEntity resultEntity);

        void onFailure(String info);

        void onPayMoneySuccess(ResultEntity entity);

        void onDeleteOrderSuccess(ResultEntity resultEntity,int position);

        void onSuerOrderSuccess(ResultEntity resultEntity,int position, int orderState);
    }

    interface Presenter extends BasePresenter {

        void getListData(int index,int orderState);
        void toPayMoney(String orderId, int payWay);

        /**
         * DelateOrder and SureOrder take a position that reappears in their success callbacks,
         * along with orderState for SureOrder, so the view gets back the item it acted on.
         */
        void DelateOrder(String losrderId,int position);

        void SureOrder(String brandId,String losrderId,int position,int orderState);
    }

}
