/*
 * Pairs a settings view and presenter: each of the four presenter calls (load settings, save the
 * push flag, log out, clear cache) has its own success callback on the view, while all failures
 * share onFailure.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.SettingInfoEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface SettingContract {
    interface View extends BaseView {
        void onSettingInfoSuccess(SettingInfoEntity entity);

        void onEditSuccess();

        void onLogoutSuccess();

        void onClearCacheSuccess();

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void settingInfoRequest();

        void editSettingInfoRequest(boolean allowPush);

        void logout();

        void clearCache();
    }
}
