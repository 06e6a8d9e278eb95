/*
 * Declares requests for one post's detail screen: loading the post, paging its comments and
 * praising, collecting or following it. It also covers following its author, commenting, praising
 * comments, deleting a reply, rewards, complaints and a goods list. Several success callbacks echo
 * the id or type they were called with, so the View can tell which item to update. The View has an
 * un-praise callback for posts but none named for the other cancel requests.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.PostDetailResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.entity.VideoGoodsListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface PostDetailContract {

    interface Presenter extends BasePresenter {

        void detailRequest(long id);

        /**
         * Takes page and page size along with the post id; its outcome has a dedicated failure
         * callback, onCommentListFailure, besides the general onFailure.
         */
        void commentListRequest(int page, int pageSize, long id);

        void inviteRequest(long userId, long postId, int type);

        void cancelPraisePostRequest(long postId);

        void praisePostRequest(long postId, long userId);

        void collectPostRequest(long postId);

        void cancelCollectPostRequest(long postId);

        void attentionPostRequest(long postId);

        void cancelAttentionPostRequest(long postId);

        void attentionUserRequest(long userId);

        void cancelAttentionUserRequest(long userId);

        void commentRequest(String content, long postId, long replyCommentId, long replyUserId);

        /**
         * Praising a comment takes a type, the comment id, a class id and a user id, while
         * cancelling takes only the type and comment id.
         */
        void praiseCommentRequest(int type, long commentId, long classId, long userId);

        void cancelPraiseCommentRequest(int type, long commentId);

        void delCommentReplyRequest(long replyId);

        void rewardListRequest();

        void complaintsRequest(long id, long classId, String remark, int type);

        void addRewardRequest(long amount, long bindId, long id, String pit);

        void getGoodsList(long postId);
    }

    interface View extends BaseView {

        void onFailure(String message);

        void onDetailSuccess(PostDetailResultEntity entity);

        void onCommentListSuccess(PostCommentListEntity entity);
        void onCommentListFailure(String message);

        void onInviteSuccess(int type);

        /**
         * Praise and un-praise both pass the post id but return different result types,
         * ResultEntity and BooleanResultEntity.
         */
        void onPraisePostSuccess(long id, ResultEntity entity);

        void onUnPraisePostSuccess(long id, BooleanResultEntity resultEntity);

        void onAttentionUserSuccess(long userId);

        void onCollectPostSuccess(long postId);

        void onAttentionPostSuccess(long postId);

        void onCommentSuccess(long postId, String content);

        void onPraiseCommentSuccess(int type, long commentId);

        void onDelCommentReplySuccess();

        void onRewardListSuccess(RewardListEntity entity);

        /**
         * Echoes the type given to complaintsRequest along with the ResultEntity.
         */
        void onComplaintsSuccess(ResultEntity result, int type);
        void onRewardSuccess();
        /**
         * Gets a code as well as a message, unlike onFailure's message alone, so the View can
         * branch on the code.
         */
        void onRewardFailure(String code, String msg);
        void onAddCommentSuccess();

        void onGoodsListSuccess(VideoGoodsListEntity data);
    }

}
