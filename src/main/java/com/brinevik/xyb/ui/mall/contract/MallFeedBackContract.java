/*
 * Feedback contract that adds no presenter calls beyond those for image upload and gives the view
 * error and save-result callbacks.
 */
package com.brinevik.xyb.ui.mall.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.contract.BaseUpImageContract;

public interface MallFeedBackContract {
    interface Presenter extends BaseUpImageContract.Presenter {

    }

    interface View extends BaseUpImageContract.View {

        void onFailure(String errorMsg);

        void saveSuccess(ResultEntity resultEntity);
    }
}
