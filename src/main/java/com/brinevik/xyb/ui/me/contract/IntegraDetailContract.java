/*
 * Declares a paged detail request that takes a page number, and View callbacks that receive an
 * IntegralDetailReult or a failure message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.IntegralDetailReult;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

/**
 * 积分明细
 */
public interface IntegraDetailContract {

    interface View extends BaseView {
        void onFailure(String message);
        void onSuccess(IntegralDetailReult result);
    }

    interface Presenter extends BasePresenter {
        void getIntegralDetail(int pageNo);

    }

}
