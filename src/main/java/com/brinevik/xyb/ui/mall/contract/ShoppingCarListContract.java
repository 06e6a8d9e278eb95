/*
 * Contract for the shopping cart screen: the presenter loads the cart, removes goods or invalid
 * goods and updates quantities, and the view gets the cart, recommended goods, deletion
 * confirmations, update results or errors.
 */
package com.brinevik.xyb.ui.mall.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.CarListBean;
import com.brinevik.xyb.ui.mall.bean.CommendedDataBean;

public interface ShoppingCarListContract {
    interface Presenter extends BasePresenter {
        void getDataList(int type);

        void DelGoods(String carId);

        void DelInvalidGoods(String carId);

        void upDataList(String num, int i, int j, final boolean selected);
    }

    interface View extends BaseView {

        void onFailure(String errorMsg);

        void getListSuccess(CarListBean carListBeans);

        void getGoodsListSuccess(CommendedDataBean commendedDataBean);

        void onNetFailure(String errorMsg);

        void upDataCar(int result1, int result2, boolean selected);

        void delGoodsSuccess();
        void delInvalidGoodsSuccess();
    }
}
