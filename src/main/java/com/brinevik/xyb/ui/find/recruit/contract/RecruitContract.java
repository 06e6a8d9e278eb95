/*
 * Contract for a recruitment list screen. The presenter fetches the job category list, a paged and
 * filtered recruit list, and a popup selected by a code. The view declares a callback for each
 * result and onFailure for an error message.
 */
package com.brinevik.xyb.ui.find.recruit.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.bean.RecruitListEntity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public interface RecruitContract {

    interface View extends BaseView {
        void showH5Dialog(HttpDialogBean entity);

        void RecruitListSuccess(RecruitListEntity entity);

        void JobListSuccess(JobListModel entity);

        void onFailure(String errorMessage);
    }


    interface Presenter extends BasePresenter {
        void getRecruitList(int page,String province, String order, String areaStr, String categoryId);

        void getShowDialog(String code);

        void getJobList();
    }

}
