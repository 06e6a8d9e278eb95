/*
 * Defines how a password screen and its presenter talk: there are two submit paths, setting a
 * password or resetting it with mobile and SMS code, and both report back through the same two
 * callbacks.
 */
package com.brinevik.xyb.ui.login.contract;

import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface PasswordSettingContract {

    interface View extends BaseView{
        void onSubmitSuccess(LoginResultEntity loginResultEntity);
        void onSubmitFailure(String errorMessage);

    }

    interface Presenter extends BasePresenter{
        void submit(String newPassword,String newPasswordConfirm);
        void findPwdRequest(String newPassword,String newPasswordConfirm,String mobile,String code);
    }

}
