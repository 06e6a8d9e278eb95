/*
 * Links a view that receives an AfterSaleListEntity or a failure string with a presenter whose
 * single request takes no arguments.
 */
package com.brinevik.xyb.ui.svip.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleListEntity;

public interface SvipContract {

    interface View extends BaseView {
        void onSuccess(AfterSaleListEntity listData);

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * SvipPresenter posts an empty body to mall/orderGoods/list when this is called.
         */
        void getData();
    }
}
