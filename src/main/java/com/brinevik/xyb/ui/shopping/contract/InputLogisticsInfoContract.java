/*
 * Declares the view callbacks and the presenter call for submitting return or exchange shipping
 * details; InputLogisticsInfoPresenter implements the presenter.
 */
package com.brinevik.xyb.ui.shopping.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface InputLogisticsInfoContract {

    interface View extends BaseView {

        void onSuccess(ResultEntity resultEntity);

        /**
         * Only the message reaches the view on failure; the error code is not passed on.
         */
        void onFailure(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * 退换货寄回商品的物流: type 4 换货, 5 退货
         */
        void postLogistics(int type, long goodsId, String orderGoodsId, long brandId, String expressName, String expressNo);
    }
}
