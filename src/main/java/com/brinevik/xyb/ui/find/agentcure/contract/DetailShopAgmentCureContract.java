/*
 * Presenter loads one order by id, updates its postal address, code and post type, or cancels it
 * with a reason; update and cancel need both orderId and behalfOrderId. Each success has its own
 * view callback, and failures go to onFailure.
 */
package com.brinevik.xyb.ui.find.agentcure.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.OrderAgmentCureEntity;

public interface DetailShopAgmentCureContract {

    interface Presenter extends BasePresenter {
        void getData(long orderId);

        void postUpdate(long orderId, long behalfOrderId, String postAddress, String postCode, int postType);

        void postCancelOrder(long orderId, long behalfOrderId, String reason);
    }

    interface View extends BaseView {
        void onSuccess(OrderAgmentCureEntity entity);

        void onUpdateSuccess(ResultEntity entity,String message);
        void onCancelOrderSuccess(ResultEntity entity);

        void onFailure(String message);
    }
}
