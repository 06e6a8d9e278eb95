/*
 * Defines the requests a conversation screen's presenter accepts (complaint, profile lookup,
 * follow, unfollow and notice fetch) and the callbacks through which its view receives each result
 * or a failure message.
 */
package com.brinevik.xyb.ui.common.im.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.UserCenterEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface ConversationContract {
    interface View extends BaseView {
        void onFailure(String message);
        void onUserCenterSuccess(UserCenterEntity entity);
        /**
         * ConversationPresenter calls this with the follow record id after a follow, and with 0
         * after an unfollow.
         */
        void onAttentionSuccess(long attitionId);
        void onComplaintsSuccess(ResultEntity resultEntity);
        void onGetNoticeSussess(ResultEntity resultEntity);
    }

    interface Presenter extends BasePresenter {
        void complaintsRequest(long postId, long replyId, String content);

        void userCenterRequest(String taUserId);

        void addAttentionRequest(long userId);

        void cancelAttentionRequest(long attitionId);

        void getNotice();
    }

}
