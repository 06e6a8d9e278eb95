/*
 * Declares the notice screen's contract: the presenter fetches system, question or forum message
 * lists and deletes notices, and the view gets a matching success callback for each request or a
 * single shared failure callback.
 */
package com.brinevik.xyb.ui.message.contract;

import com.brinevik.xyb.entity.DeleteNoticeEntity;
import com.brinevik.xyb.entity.ForumMessageListEntity;
import com.brinevik.xyb.entity.QuestionMessageListEntity;
import com.brinevik.xyb.entity.SystemMessageListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface SystemMessageContract {
    interface View extends BaseView {
        void onFailure(String msg);

        void onSystemSuccess(SystemMessageListEntity entity);

        void onQuestionSuccess(QuestionMessageListEntity entity);

        void onForumSuccess(ForumMessageListEntity entity);

        void onDeleteSuccess(DeleteNoticeEntity entity);

    }

    interface Presenter extends BasePresenter {
        void deleteRequest(String id);
        void forumMessageRequest();
        void questionMessageRequest();
        void systemMessageRequest(int pageNo);
        /**
         * Dispatches on a numeric type code to one of the three list requests; the page number
         * matters only where the chosen request is paged.
         */
        void doRequest(int type, int pageNo);

    }
}
