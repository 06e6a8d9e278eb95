/*
 * Contract for the web defect screen: the presenter sends a defect to a mobile number or changes
 * its share flag, and the view gets each result, the share result together with its list position.
 */
package com.brinevik.xyb.ui.find.defects.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface WebDefectsContract {
    interface Presenter extends BasePresenter {

        void postMsg(String defectId, String mobile);

        void updateIsShare(String defectId, String isShare, int position);

    }

    interface View extends BaseView {
        void onFailure(String message);

        void OnMsgSuccess(ResultEntity entity);

        void OnUpdateIsShareSuccess(ResultEntity entity, int position);

    }
}
