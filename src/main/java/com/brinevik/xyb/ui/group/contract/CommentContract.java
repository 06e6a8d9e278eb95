/*
 * Declares a Presenter with four methods for submitting a comment or a related comment, and a View
 * with two success callbacks and one failure callback carrying a message. Two overloads of
 * SubmitRelateCommentRequest differ only in whether postId is long or int.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.OkEntity;

public interface CommentContract {

    interface Presenter extends BasePresenter {

        void SubmitCommentRequest(String content, String b, long postId, String app,String source);
        void SubmitRelateCommentRequest(String parentReplyId, String content, long srcUserId, long postId);

        void SubmitRelateCommentRequest1(String parentReplyId, String content, long srcUserId, long postId);

        /**
         * Java picks this overload when postId is an int: a call passing 5 selects it, while
         * passing 5L selects the long version.
         */
        void SubmitRelateCommentRequest(String parentReplyId, String content, long srcUserId, int postId);
    }

    interface View extends BaseView {

        void onSubmitSuccess();
        void onSubmitSuccess1(OkEntity okEntity);
        void onSubmitFailure(String message);
    }

}
