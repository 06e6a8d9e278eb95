/*
 * Declares a paged like-list request and a cancel-like request, with View callbacks for the list,
 * the cancel and failures.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface MyPraiseContract {

    interface View extends BaseView {

        void onFailure(String message);

        /**
         * Takes a post list and a comment list in one call. Which argument carries data is left to
         * the implementing presenter, so the View should check both.
         */
        void onPraiseListSuccess(PostListEntity postList, PostCommentListEntity commentList);

        void onCancelPraiseSuccess();

    }

    interface Presenter extends BasePresenter {

        /**
         * 点赞 列表
         *
         * @param type 1 帖子, 2 评论
         * @param pageNumber
         */
        void praiseListRequest(int type, int pageNumber);

        /**
         * 取消点赞
         *
         * @param userId
         */
        void cancelPraiseRequest(String userId);

    }

}
