/*
 * Contract for the goods detail screen: the presenter loads details, adds to the cart and adds or
 * removes a favourite, and the view gets one success callback per action or an error message.
 */
package com.brinevik.xyb.ui.mall.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.GoodsInfoBean;

public interface GoosInfoContract {
    interface Presenter extends BasePresenter {
        void getDataList(String goodId);

        void addShoppingCar(String goodsId,int brandId,String goodsPropertyIds,int num);

        void addCollection(String goodId);

        void cancleCollection(String goodId);
    }

    interface View extends BaseView {

        void onFailure(String errorMsg);
        /**
         * Variant that also carries the numeric error code; GoodsInfoPresenter uses it only when
         * loading details, passing 0 when no code came back.
         */
        void onFailure(String errorMsg,int ecode);

        void getListSuccess(GoodsInfoBean info);

        void addCollectionSuccess(long result);

        void cancleCollectionSuccess();

        void addShoppingCarSuccess(int result);
    }
}
