/*
 * Pairs the material list screen with its presenter. The presenter loads pages of materials and,
 * on request, the popup for a home icon.
 */
package com.brinevik.xyb.ui.find.material.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.MaterialistDataList;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public interface MaterialListContract {

    /**
     * Callbacks the material list screen receives from its presenter.
     */
    interface View extends BaseView {

        void saveSuccess(MaterialistDataList list);

        /**
         * In MaterialListPresenter only page loads reach here; a failed popup request is dropped
         * silently.
         */
        void onFailure(String msg);

        /**
         * The bean already has its display fields filled by the presenter from the popup fields.
         */
        void showH5Dialog(HttpDialogBean bean);
    }

    interface Presenter extends BasePresenter {

        /**
         * One page of ten materials, newest first.
         */
        void getDate(int pageNo);

        /**
         * The popup set for the home icon that opened the list.
         */
        void getShowDialog(String code);
    }
}
