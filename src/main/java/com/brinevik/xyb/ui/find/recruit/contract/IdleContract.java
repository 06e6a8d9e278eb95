/*
 * Contract for a screen that loads a category list and a filtered, paged item list. The view
 * declares a result callback for each request, plus showH5Dialog for a popup and onFailure for an
 * error message.
 */
package com.brinevik.xyb.ui.find.recruit.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferListEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public interface IdleContract {

    interface View extends BaseView {

        void showH5Dialog(HttpDialogBean entity);

        void getTypeSuccess(JobListModel entity);

        void getListSuccess(EquipmentTransferListEntity entity);

        void onFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void getTypeList();

        /**
         * Takes the same filters as the transfer list, plus a category id.
         */
        void getListData(int page, String province, String order, String areaStr, String categoryId);
    }
}
