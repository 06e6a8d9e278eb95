/*
 * Declares one parameterless getData request and View callbacks that receive a TestBean through
 * getDataSuccess, or a failure message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.TestBean;

/**
 * 我的会员
 */
public interface MyMemberCentreContract {

    interface View extends BaseView {

        void onFailure(String message);

        void getDataSuccess(TestBean result);

    }

    interface Presenter extends BasePresenter {

        void getData();

    }

}
