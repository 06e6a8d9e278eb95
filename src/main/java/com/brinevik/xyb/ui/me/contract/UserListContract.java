/*
 * Pairs a view and presenter for a paged user list chosen by user id and an int flag. Follow and
 * unfollow calls take a list position, and onAttentionSuccess hands that position back together
 * with the user id.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.UserListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface UserListContract {
    interface View extends BaseView {
        void onUserListSuccess(UserListEntity entity);

        void onFailure(String msg);

        void onAttentionSuccess(int position, long toUserId);

    }

    interface Presenter extends BasePresenter {
        void userListRequest(int pageNo, long userId, int flag);

        void addAttentionRequest(int position, long toUserId);

        void cancelAttentionRequest(int position, long toUserId);
    }
}
