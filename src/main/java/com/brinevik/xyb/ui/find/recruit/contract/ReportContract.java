/*
 * Contract for submitting a report message about a post id; the view gets Success with the
 * returned entity, or onFailure with a message.
 */
package com.brinevik.xyb.ui.find.recruit.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;

public interface ReportContract {

    interface View  extends BaseView {

        void onFailure(String message);

        void Success(AddOkEntity entity);
    }

    interface Presenter extends BasePresenter {

        void getReport(long postId, String message);
    }
}
