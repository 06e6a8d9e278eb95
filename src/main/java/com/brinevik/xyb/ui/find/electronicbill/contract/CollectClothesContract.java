/*
 * Pairs the collect-clothes screen with its presenter. The presenter posts the filled-in form and
 * loads the user's shops. The view hears back through the two success callbacks and onFailure.
 */
package com.brinevik.xyb.ui.find.electronicbill.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;

public interface CollectClothesContract {

    interface View extends BaseView {

        /**
         * The new bill from receipt/order/add; its orderId opens the bill's page.
         */
        void OnSuccess(ResultEntity s);

        /**
         * Gets the shop list that getShopInfo loads.
         */
        void OnSuccessShop(ShopListInfoEntity data);

        void onFailure(String error);

    }

    interface Presenter extends BasePresenter {

        /**
         * clothes is the clothes list as JSON; the empty optional fields are left out of the request.
         */
        void PostColthesInfo(String cardNo, String customerName, String customerMobile, String customerAddress,
                             String clothesNum, String discount, String payWay, String price, String totalPrice,
                             String receiptTime, String userName, String clothes, String shopId);

        /**
         * Takes no arguments; the shop list it loads is a ShopListInfoEntity, the type
         * OnSuccessShop takes.
         */
        void getShopInfo();

    }
}
