/*
 * Declares a paged getInviteList request and View callbacks that take an InviteBonusBean through
 * getDataSucceee, or a failure message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.me.bean.InviteBonusBean;

public interface InviteBonusContract {

    interface View extends BaseView {

        void onFailure(String message);

        void getDataSucceee(InviteBonusBean result);
    }

    interface Presenter extends BasePresenter {
        void getInviteList(int page);

    }

}
