/*
 * Presenter submits an application of name, phone, skill id, content and certificate; the view
 * gets the result with a message, or a failure message.
 */
package com.brinevik.xyb.ui.find.agentcure.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface ApplyAgmentCureContract {
    interface Presenter extends BasePresenter {
        void  PostApplyData(String mName,String mTel,String skillID,String mContent,String certificate);
    }

    interface View extends BaseView {
        void onFailure(String message);

        void onSuccess(ResultEntity entity,String message);
    }
}
