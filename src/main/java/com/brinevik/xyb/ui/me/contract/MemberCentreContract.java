/*
 * Declares one parameterless getData request and View callbacks that receive a MemberCentreBean
 * through getDataSuccess, or a failure message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.me.bean.MemberCentreBean;

public interface MemberCentreContract {

    interface View extends BaseView {

        void onFailure(String message);

        void getDataSuccess(MemberCentreBean result);

    }

    interface Presenter extends BasePresenter {


        void getData();

    }

}
