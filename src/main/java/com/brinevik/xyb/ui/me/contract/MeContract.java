/*
 * Declares the profile page's requests (loading the page, sign and adding a tag), with View
 * callbacks that keep ordinary failures separate from network failures.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.HomePageEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface MeContract {

    interface View extends BaseView {

        void onSuccess(HomePageEntity result);

        /**
         * The tag id goes out as a String in addTagRequest but comes back here as a long.
         */
        void onAddTagSuccess(long id);

        void onFailure(String message);

        void onNetFailure(String message);

        void onSginSuccess(String message, int type);

        void onGetAbotuUrlSuccess(String result);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取我的信息
         */
        void homePageRequest();

        /**
         * 签到
         */
        void sign();

        /**
         * 4个TAG
         */

        void addTagRequest(String id);

    }

}
