/*
 * postCancel sends an id and a remark, and the outcome returns through onSuccess with a
 * ResultEntity or through onFailure with a message.
 */
package com.brinevik.xyb.ui.shopping.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface CancelOederContract {

    interface View extends BaseView {

        void onSuccess(ResultEntity resultEntity);

        void onFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void postCancel(String id, String remark);

    }

}
