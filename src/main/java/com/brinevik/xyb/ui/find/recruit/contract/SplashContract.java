/*
 * Contract for the launch screen: the presenter fetches startup advertising and user info, and the
 * view gets the advertising data or a failure message.
 */
package com.brinevik.xyb.ui.find.recruit.contract;

import com.brinevik.xyb.entity.StartAdvEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

/**
 * 启动闪屏
 */
public interface SplashContract {

    interface View extends BaseView {

        void getSuccess(StartAdvEntity data);

        void onFail(String message);
    }

    interface Presenter extends BasePresenter {

        void getAdvertising();

        void getUserInfo();
    }
}
