/*
 * Pairs a view and presenter for the user's own profile: loading and saving each have their own
 * success and failure callbacks, so a failed save reaches the view separately from a failed load.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.UserInfoEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface UserInfoContract {
    interface View extends BaseView {
        void onUserInfoSuccess(UserInfoEntity entity);

        void onEditSuccess();

        void onUserInfoFailure(String msg);

        void onEditFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void userInfoRequest();

        void editUserInfoRequest(UserInfoEntity entity);


    }
}
