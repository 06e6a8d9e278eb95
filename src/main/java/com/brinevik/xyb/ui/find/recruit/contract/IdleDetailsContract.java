package com.brinevik.xyb.ui.find.recruit.contract;

import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;

public interface IdleDetailsContract {

    /**
     * Screen side of the idle-goods detail page; each request in Presenter reports back through
     * one of these callbacks.
     */
    interface View extends BaseView {

        void getDataSuccess(EquipmentTransferEntity data);

        void onFailure(String message);

        /**
         * 收藏成功
         */
        void onCollectPostSuccess(long postId);

        /**
         * 点赞成功
         */
        void onPraisePostSuccess(long postId, ResultEntity data);

        /**
         * 取消点赞成功
         */
        void onUnPraisePostSuccess(long postId, BooleanResultEntity data);

        /**
         * 评论列表成功
         */
        void onCommentListSuccess(PostCommentListEntity data);

        /**
         * Failure of the comment list has its own callback, so it can be handled apart from
         * onFailure for the other requests.
         */
        void onCommentListFailure(String message);

        /**
         * 评论成功
         */
        void onCommentSuccess(long commentId, String content);

        /**
         * 关注成功
         */
        void onAttentionPostSuccess(long postId);

        /**
         * 评论点赞
         */
        void onPraiseCommentSuccess(int type, long commentId);

        /**
         * 用户关注
         */
        void onAttentionUserSuccess(long id);

        /**
         * 邀请
         */
        void onInviteSuccess(int id);

        /**
         * 举报成功
         */
        void onComplaintsSuccess(ResultEntity entity, int id);
        /**
         * Report result without a payload, kept beside onComplaintsSuccess, which does carry the
         * result entity and id.
         */
        void ReportSuccess();

        /**
         * 奖励列表成功
         */
        void onRewardListSuccess(RewardListEntity data);

        /**
         * 奖励提交成功
         */
        void onRewardSuccess();

        /**
         * 奖励提交失败
         */
        void onRewardFailure(String errorCode, String errorMessage);

        /**
         * Called after a comment is added, with no ids, unlike onCommentSuccess, which passes the
         * new comment id and text.
         */
        void onAddCommentSuccess();

        /**
         * 删除回复成功
         */
        void onDelCommentReplySuccess();
    }

    /**
     * Requests for the detail page: like, favourite, follow, comment, report, invite and reward.
     * Each "cancel" request undoes the matching one above it.
     */
    interface Presenter extends BasePresenter {

        /**
         * 点赞
         *
         * @param postId
         * @param userId
         */
        void praisePostRequest(long postId, long userId);

        /**
         * 获取打赏动态
         */
        void rewardListRequest();

        /**
         * 获取详情
         *
         * @param type
         * @param postId
         */
        void getInfoData(int type, long postId);

        /**
         * 评论列表
         *
         * @param page
         * @param size
         * @param postId
         * @param orderType
         */
        void commentListRequest(int page, int size, long postId, int orderType);

        /**
         * 评论
         *
         * @param content
         * @param postId
         * @param parentId
         * @param replyUserId
         * @param floorNumber
         */
        void commentRequest(String content, long postId, long parentId, long replyUserId, int floorNumber);

        /**
         * 收藏帖子
         *
         * @param postId
         */
        void collectPostRequest(long postId, int flag);

        /**
         * 关注信息
         *
         * @param postId
         */
        void attentionPostRequest(long postId);

        /**
         * 用户关注
         *
         * @param id
         */
        void attentionUserRequest(long id);

        /**
         * 取消点赞
         *
         * @param postId
         */
        void cancelPraisePostRequest(long postId);

        /**
         * 取消关注信息
         *
         * @param postId
         */
        void cancelAttentionPostRequest(long postId);

        /**
         * 取消用户关注
         *
         * @param id
         */
        void cancelAttentionUserRequest(long id);

        /**
         * 取消收藏帖子
         *
         * @param postId
         */
        void cancelCollectPostRequest(long postId);

        /**
         * 评论点赞
         *
         * @param type
         * @param commentId
         */
        void praiseCommentRequest(int type, long commentId, long postId, long commentUserId);

        /**
         * 取消评论点赞
         *
         * @param type
         * @param commentId
         */
        void cancelPraiseCommentRequest(int type, long commentId);

        /**
         * 邀好友
         *
         * @param postId
         * @param userId
         */
        void inviteRequest(long postId, long userId, int id);

        /**
         * 举报
         *
         * @param postId
         * @param userId
         * @param des
         * @param id
         */
        void complaintsRequest(long postId, long userId, String des, int id);
        /**
         * 删除回复
         *
         * @param replyId 回复id
         */
        void delCommentReplyRequest(long replyId);

        /**
         * 打赏
         *
         * @param postId
         * @param userId
         * @param amount
         * @param remark
         */
        void addRewardRequest(long postId, long userId, long amount, String remark);
    }

}
