/*
 * Declares getInviteList by page and type, with View callbacks that receive an
 * InviteDetailListBean through getDataSucceee, or a failure message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.me.bean.InviteDetailListBean;

public interface InviteDetailListContract {

    interface View extends BaseView {

        void onFailure(String message);

        void getDataSucceee(InviteDetailListBean result);
    }

    interface Presenter extends BasePresenter {
        void getInviteList(int page,int type);

    }

}
