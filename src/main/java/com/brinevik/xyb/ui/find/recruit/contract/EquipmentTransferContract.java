/*
 * Declares the one paged list request for the transfer screen and the view callbacks that receive
 * its result, its failure message or a popup bean.
 */
package com.brinevik.xyb.ui.find.recruit.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferListEntity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

/**
 * 设备转让
 */
public interface EquipmentTransferContract {

    interface View extends BaseView {
        void showDialog(HttpDialogBean entity);

        void getListSuccess(EquipmentTransferListEntity entity);

        void onFailure(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * The shown presenter leaves any null or empty string argument out of the request.
         */
        void getListData(int page, String province, String order, String areaStr);
    }
}
