/*
 * Pairs a view that receives an AfterSaleListEntity or a failure string with a presenter that
 * loads list data.
 */
package com.brinevik.xyb.ui.svip.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleListEntity;

public class LiveSuccessContract {
    public interface View extends BaseView {
        void onSuccess(AfterSaleListEntity data);

        void onFailure(String msg);
    }

    public interface Presenter extends BasePresenter {
        /**
         * Takes no paging arguments, unlike LiveListContract.getListData.
         */
        void getListData();
    }
}
