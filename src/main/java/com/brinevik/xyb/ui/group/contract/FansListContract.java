/*
 * Pairs a Presenter that asks for a page of users for a given user id with a View receiving a
 * UserListEntity or a failure message.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.UserListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface FansListContract {

    interface Presenter extends BasePresenter {
        void postListRequest(int page, long userId);
    }

    interface View extends BaseView {

        void onSuccess(UserListEntity entity);
        void onFailure(String message);
    }

}
