/*
 * Pairs a view that receives an AfterSaleListEntity or a failure string with a presenter that
 * loads list data for a given page.
 */
package com.brinevik.xyb.ui.svip.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleListEntity;

public class LiveListContract {
    public interface View extends BaseView {
        void onSuccess(AfterSaleListEntity data);

        /**
         * LiveListPresenter passes the request's code string here, not its msg.
         */
        void onFailure(String msg);
    }

    public interface Presenter extends BasePresenter {
        void getListData(int currentPage, boolean isFirst);
    }
}
