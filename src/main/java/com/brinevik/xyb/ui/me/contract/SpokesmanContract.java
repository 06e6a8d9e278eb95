/*
 * Pairs a view and presenter with two independent loads: postRequest, which takes no arguments and
 * answers with a SpokesmanEntity, and getShareData, which answers with a HomeAvdBean; both report
 * errors through onFailure.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.me.bean.SpokesmanEntity;

public interface SpokesmanContract {
    interface View extends BaseView {
        void getDataSuccess(SpokesmanEntity entity);

        void getShareDataSuccess(HomeAvdBean bean);

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void postRequest();

        void getShareData();
    }
}
