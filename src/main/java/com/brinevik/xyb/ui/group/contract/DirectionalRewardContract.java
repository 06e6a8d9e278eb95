/*
 * Groups three requests: a reward with a description and a long amount, a user list by id, and an
 * adopt action with a type string and id. The View has a success callback for each, with the
 * reward and adopt results both typed BooleanResultEntity, and one onFailure message for all.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.UserListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface DirectionalRewardContract {

    interface Presenter extends BasePresenter {

        void rewardRequest(String des, long amount);
        void userListRequest(long id);
        void adoptRequest(String type, long revId);
    }

    interface View extends BaseView {

        void onRewardSuccess(BooleanResultEntity entity);
        void onUserListSuccess(UserListEntity entity);
        void onAdoptSuccess(BooleanResultEntity entity);
        void onFailure(String message);
    }

}
