/*
 * Defines the two sides of the recruit posting screen. The presenter loads the job list and
 * submits the form. The view receives the job list, the posting result with its message, or a
 * failure message.
 */
package com.brinevik.xyb.ui.find.recruit.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;

import java.util.List;

/**
 * 发布招聘
 */
public interface PostRecruitContract {

    /**
     * Screen side of the recruit posting form, with the job list its picker shows.
     */
    interface View extends BaseView {

        void JobListSuccess(JobListModel entity);

        /**
         * Gives the server's result entity together with its message text.
         */
        void postRecruitSuccess(AddOkEntity entity, String msg);

        void onFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void getJobList();

        /**
         * An empty recruitId posts a new recruit, any other value edits that one; the picker texts
         * are passed as shown, placeholders included.
         */
        void postRecruit(String mobile, String recruitId, String location, String city, String county, String desc,
                         String jobName, String jobYear, String nature, String pics, String province, String salary,
                         String schoolLevel, String size, List<String> welfareList);
    }
}
