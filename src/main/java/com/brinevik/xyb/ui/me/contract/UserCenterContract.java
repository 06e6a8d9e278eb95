/*
 * Pairs a user-center view and presenter: the presenter loads a user's profile and a paged post
 * list, follows or unfollows another user, and adds or removes them from the blacklist. The view
 * has one callback for follow changes and one for blacklist changes, each given only the target
 * user id, so neither callback carries whether the change was an add or a cancel.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.UserCenterEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface UserCenterContract {
    interface View extends BaseView {
        void onUserCenterSuccess(UserCenterEntity entity);

        void onPostListSuccess(PostListEntity entity);

        void onAttentionSuccess(long toUserId);

        void onBlackListSuccess(long toUserId);

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void userCenterRequest(long toUserId);

        void postListRequest(int pageNo, int pageSize, long userId);

        void addAttentionRequest(long toUserId);

        void cancelAttentionRequest(long toUserId);

        void blackListUserRequest(long blackUserId);

        void cancelBlackListUserRequest(long toUserId);
    }
}
