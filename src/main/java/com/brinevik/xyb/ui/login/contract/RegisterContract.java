/*
 * Links the registration screen to its presenter: code requests, registration and a settings fetch
 * go one way, and results, including the fetched SettingInfoEntity, come back through the view
 * callbacks.
 */
package com.brinevik.xyb.ui.login.contract;

import com.brinevik.xyb.entity.SettingInfoEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface RegisterContract {

    interface View extends BaseView{
        void onVerifyCodeSuccess();
        void onVerifyCodeFailure(String errorMessage);
        void onRegisterSuccess();
        void onFailure(String errorMessage);

        void onSettingInfoSuccess(SettingInfoEntity settingInfo);
    }

    interface Presenter extends BasePresenter{
        void getVerifyCode(String mobile);
        void register(String mobile, String code, String inviteMobile);

        void settingInfoRequest();
    }

}
