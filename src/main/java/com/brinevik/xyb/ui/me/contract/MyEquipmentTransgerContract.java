/*
 * Declares listing a user's transfer posts by page and user id, plus shelving, refreshing,
 * reporting and deleting one post by its mkInfosId. Each of these is answered by its own View
 * callback.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferListEntity;

public interface MyEquipmentTransgerContract {

    interface View extends BaseView {

        void onFailure(String message);

        void onSuccess (EquipmentTransferListEntity result);

        /**
         * The four action callbacks all take AddOkEntity, so the View can tell which action
         * finished only by which callback fires.
         */
        void onShelveSuccess(AddOkEntity result);

        void onRefrshSuccess(AddOkEntity result);

        void onReportSuccess(AddOkEntity result);

        void onDeleteSuccess(AddOkEntity result);

    }

    interface Presenter extends BasePresenter {

        void getList(int pageNumber,long userId);

        /**
         * 上架通知
         * @param mkInfosId
         * @param status  0取消上架 1上架
         */
        void getShelve(long mkInfosId,int status);

        /**
         * 刷新
         * @param mkInfosId
         */
        void getRefrsh(long mkInfosId);

        void getReport(long mkInfosId,String way);

        void getDelete(long mkInfosId);


    }

}
