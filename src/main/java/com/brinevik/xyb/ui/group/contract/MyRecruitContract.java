/*
 * Has the same shape as MyIdleContract but returns RecruitListEntity and its list request has no
 * page size. Shelve, delete and refresh take an int postId while report takes a long one, so a
 * caller holding a long id must narrow it for three of the four actions.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.RecruitListEntity;

public interface MyRecruitContract {
    interface Presenter extends BasePresenter {
        void getRecruitList(int page, long userId);
        void getShelve(int postId, int oper);
        void getReport(long postId, String remark);
        void getDelete(int postId);
        void getRefrsh(int postId);
    }

    interface View extends BaseView {
        void onFailure(String message);
        void RecruitListSuccess(RecruitListEntity  entity);
        void onShelveSuccess(AddOkEntity entity);
        void onReportSuccess(AddOkEntity entity);
        void onDeleteSuccess(AddOkEntity entity);
        void onRefrshSuccess(AddOkEntity entity);

    }
}
