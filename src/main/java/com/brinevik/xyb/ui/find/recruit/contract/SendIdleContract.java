/*
 * Contract for a publish form that loads a category list through getTypeList and submits the
 * filled fields with send; the view gets the category model, a send result with a message, or a
 * failure.
 */
package com.brinevik.xyb.ui.find.recruit.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;

public interface SendIdleContract {

    interface View  extends BaseView {

        void getTypeSuccess(JobListModel entity);

        void sendSuccess(AddOkEntity entity, String msg);

        void onFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void getTypeList();

        void send(String title, String addressCode, String phone,
                  String address, int careerType, String salaryCode,
                  String description, String corporate, String deadline, String number, String industryCode,
                  boolean tag, long id);
    }
}
