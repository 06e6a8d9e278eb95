/*
 * Pairs the login screen with its presenter: the presenter takes a mobile number and SMS code, and
 * each outcome comes back as one success or failure callback on the view.
 */
package com.brinevik.xyb.ui.login.contract;

import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface LoginContract {

    interface View extends BaseView{
        void onLoginSuccess(LoginResultEntity loginResultEntity);
        void onLoginFailure(String errorMessage);
        void onVerifyCodeSuccess();
        void onVerifyCodeFailure(String errorMessage);
    }

    interface Presenter extends BasePresenter{
        void login(String mobile, String code);
        void getVerifyCode(String mobile, int type);
    }

}
