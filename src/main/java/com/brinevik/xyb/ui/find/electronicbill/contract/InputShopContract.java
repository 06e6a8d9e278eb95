/*
 * Pairs a view and presenter for shop details: the presenter saves a shop or loads the shop list,
 * and the view gets the save result with a message to show, the list, or an error text.
 */
package com.brinevik.xyb.ui.find.electronicbill.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;

public interface InputShopContract {

    interface View extends BaseView {

        void OnSuccess(ResultEntity entity,String msg);

        void OnSuccessShop(ShopListInfoEntity entity);

        void onFailure(String msg);

    }

    interface Presenter extends BasePresenter {

        void AddShopInfo(String shopName, String shopAddress, String shopMobile, String businessTime , String tradeNo, String shopRead,long shopId);

        void getShopInfo();

    }
}
