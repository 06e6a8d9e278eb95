/*
 * Pairs the invite screen's two view callbacks with the presenter's one request method.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.InviteFriendEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

/**
 * 邀请好友
 */
public interface InviteFriendContract {

    interface View extends BaseView {

        void onFailure(String message);

        void onSuccess(InviteFriendEntity result);
    }

    interface Presenter extends BasePresenter {

        /**
         * Starts the single fetch, whose outcome returns through View.onSuccess or View.onFailure.
         */
        void postRequest();
    }
}
