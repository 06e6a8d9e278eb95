/*
 * getListData(index) requests data, which comes back through getListSuccess with an
 * AfterSaleListEntity or through onFailure with a message.
 */
package com.brinevik.xyb.ui.shopping.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleListEntity;

public interface AfterSaleContract {
    interface View extends BaseView {
        void getListSuccess(AfterSaleListEntity resultEntity);

        void onFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void getListData(int index);
    }
}
