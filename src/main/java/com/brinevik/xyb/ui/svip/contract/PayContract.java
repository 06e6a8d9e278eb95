/*
 * Links a view that receives a ResultEntity or a failure string with a presenter whose single
 * request takes no arguments.
 */
package com.brinevik.xyb.ui.svip.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface PayContract {

    interface View extends BaseView {
        void onSuccess(ResultEntity data);

        void onFailure(String msg);

    }

    interface Presenter extends BasePresenter {
        /**
         * PayPresenter sends an empty JSON body, so no arguments are needed.
         */
        void postData();
    }
}
