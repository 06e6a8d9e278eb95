/*
 * Declares a paged list request by page, page size and user id, plus shelve, report, delete and
 * refresh actions on one item id. Each action has its own View success callback. The list arrives
 * as EquipmentTransferListEntity and each action result as AddOkEntity. All ids here are long,
 * unlike MyRecruitContract.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferListEntity;

public interface MyIdleContract {
    interface Presenter extends BasePresenter {
        void getRecruitList(int page,int pageSize,long userId);
        void getShelve(long id,int oper);
        void getReport(long id, String remark);
        void getDelete(long postId);
        void getRefrsh(long postId);
    }

    interface View extends BaseView {
        void onFailure(String message);
        void RecruitListSuccess(EquipmentTransferListEntity  entity);
        void onShelveSuccess(AddOkEntity entity);
        void onReportSuccess(AddOkEntity entity);
        void onDeleteSuccess(AddOkEntity entity);
        void onRefrshSuccess(AddOkEntity entity);

    }
}
