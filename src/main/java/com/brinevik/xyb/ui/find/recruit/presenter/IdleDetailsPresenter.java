/*
 * Sends the network requests behind a details screen for recruit, second-hand or shop items and
 * their comments: follows of users and posts, likes, favourites, rewards, comments, complaints,
 * invitations and item details. Each method builds a Gson JsonObject body and passes it, with an
 * endpoint path and a result class, to the inherited sendRequest. Its anonymous callback then
 * hands the parsed result, or the error code, to the view. Most add and cancel pairs (all but the
 * post-like pair) share one view callback: the add passes the server's result value and the cancel
 * passes 0L. No state is kept between calls besides the view reference.
 */
package com.brinevik.xyb.ui.find.recruit.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferResultEntity;
import com.brinevik.xyb.ui.find.recruit.contract.IdleDetailsContract;

public class IdleDetailsPresenter extends BaseCommonPresenter<IdleDetailsContract.View> implements IdleDetailsContract.Presenter {

    /**
     * Every callback below reports to this view; it is set once in the constructor and never
     * reassigned, so results of requests still in flight go to this same object.
     */
    private IdleDetailsContract.View view;

    public IdleDetailsPresenter(IdleDetailsContract.View view) {
        this.view = view;
    }

    @Override
    public void attentionUserRequest(long id) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", id);
        // The new follow is keyed by the followed user's id under userId, and the server's result
        // value is forwarded to onAttentionUserSuccess.
        sendRequest("xyb/xybUserFav/add", object, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity) {
                view.onAttentionUserSuccess(baseEntity.getResult());
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    @Override
    public void cancelAttentionUserRequest(long id) {
        JsonObject object = new JsonObject();
        // Unlike the add request, the value here goes under the key id.
        object.addProperty("id", id);
        sendRequest("xyb/xybUserFav/del", object, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity baseEntity) {
                // A cancel reports 0L through the same callback as a follow, so
                // onAttentionUserSuccess receives the server's result on follow and 0 on unfollow.
                view.onAttentionUserSuccess(0L);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 点赞帖子
     *
     * @param authorId      作者id
     * @param postId        帖子id
     */
    @Override
    public void praisePostRequest(long authorId, long postId) {
        JsonObject object = new JsonObject();
        object.addProperty("authorId", authorId);
        object.addProperty("postId", postId);
        // Post likes and comment likes share this endpoint; a post like is the case where no
        // commentId is sent (compare praiseCommentRequest).
        sendRequest("xyb/xybPostLike/add", object, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity) {
                // Both the extracted result value and the full entity go to the view.
                view.onPraisePostSuccess(baseEntity.getResult(), baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 取消点赞帖子
     *
     * @param likeId 点赞id
     */
    @Override
    public void cancelPraisePostRequest(long likeId) {
        JsonObject object = new JsonObject();
        // The like id is sent as a single number under the key ids; the same body shape is used
        // for cancelling comment likes and favourites.
        object.addProperty("ids", likeId);
        sendRequest("xyb/xybPostLike/del", object, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity baseEntity) {
                // Unlike the other cancels, this one has its own callback, onUnPraisePostSuccess,
                // which still receives 0L along with the entity.
                view.onUnPraisePostSuccess(0L, baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 关注帖子
     *
     * @param postId 帖子id
     */
    @Override
    public void attentionPostRequest(long postId) {
        JsonObject object = new JsonObject();
        object.addProperty("postId", postId);
        sendRequest("xyb/xybPostFollow/add", object, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity) {
                view.onAttentionPostSuccess(baseEntity.getResult());
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 取消关注帖子
     *
     * @param id 关注id
     */
    @Override
    public void cancelAttentionPostRequest(long id) {
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        sendRequest("xyb/xybPostFollow/del", object, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity baseEntity) {
                // As with user follows, unfollowing a post reuses onAttentionPostSuccess, with 0L
                // in place of the server's result.
                view.onAttentionPostSuccess(0L);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 收藏帖子
     *
     * @param relateId 帖子id
     */
    @Override
    public void collectPostRequest(long relateId, int type) {
        JsonObject object = new JsonObject();
        object.addProperty("relateId", relateId);
        // The caller's type is sent as relateType, so this one favourite endpoint serves whatever
        // kinds of item the caller numbers.
        object.addProperty("relateType", type);
        sendRequest("xyb/xybRelateFav/add", object, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity) {
                view.onCollectPostSuccess(baseEntity.getResult());
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 取消收藏帖子
     *
     * @param id 收藏id
     */
    @Override
    public void cancelCollectPostRequest(long id) {
        JsonObject object = new JsonObject();
        object.addProperty("ids", id);
        sendRequest("xyb/xybRelateFav/del", object, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity baseEntity) {
                // 0L through onCollectPostSuccess marks a removal; an add passes the server's
                // result there instead.
                view.onCollectPostSuccess(0L);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 帖子打赏
     *
     * @param authorId      作者ID
     * @param commentId     评论ID
     * @param postId        帖子ID
     * @param money         打赏金额
     */
    @Override
    public void addRewardRequest(long authorId, long commentId, long postId, String money) {
        JsonObject object = new JsonObject();
        object.addProperty("authorId", authorId);
        // -1 is the sentinel for rewarding the post itself, and commentId is then left out of the
        // body; e.g. (7, -1, 42, "5") sends only authorId 7, postId 42 and money "5".
        if (commentId!=-1){//是评论
            object.addProperty("commentId", commentId);
        }
        object.addProperty("postId", postId);
        // money stays a string in the body, so no numeric conversion or rounding happens here.
        object.addProperty("money", money);
        sendRequest("xyb/xybPostReward/add", object, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity) {
                view.onRewardSuccess();
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                // Reward failures go to their own callback, which carries both the code and the
                // message, rather than to onFailure.
                view.onRewardFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 帖子打赏列表
     */
    @Override
    public void rewardListRequest() {
        // The reward list takes no parameters, so the body is an empty JSON object.
        sendRequest("xyb/xybPrice/payLists", new JsonObject(), view, RewardListEntity.class, new HttpResponseCallBack<RewardListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(RewardListEntity baseEntity) {
                view.onRewardListSuccess(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 评论点赞
     *
     * @param position      位置
     * @param authorId      作者id
     * @param postId        帖子id
     * @param commentId     评论id
     */
    @Override
    public void praiseCommentRequest(int position, long authorId, long postId, long commentId) {
        JsonObject object = new JsonObject();
        object.addProperty("authorId", authorId);
        object.addProperty("postId", postId);
        object.addProperty("commentId", commentId);
        // The body is the same as in praisePostRequest plus commentId, sent to the same endpoint.
        sendRequest("xyb/xybPostLike/add", object, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity) {
                // position is captured by the callback and returned unchanged, so the view learns
                // which row the request came from even when several responses are pending.
                view.onPraiseCommentSuccess(position, baseEntity.getResult());
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 取消评论点赞
     *
     * @param position      位置
     * @param likeId        点赞id
     */
    @Override
    public void cancelPraiseCommentRequest(int position, long likeId) {
        JsonObject object = new JsonObject();
        object.addProperty("ids", likeId);
        sendRequest("xyb/xybPostLike/del", object, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity baseEntity) {
                // Cancelling a comment like reports 0L through the same callback, together with
                // the captured position.
                view.onPraiseCommentSuccess(position, 0L);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 评论请求
     *
     * @param content        内容
     * @param relateId       帖子id
     * @param replyCommentId 回复评论的id，直接评论帖子传0
     * @param replyUserId    被回复者的用户id
     * @param type           评论类型 1-招聘 2-二手交易 3-服务,创意 4-文章,作品
     */
    @Override
    public void commentRequest(String content, long relateId, long replyCommentId, long replyUserId, int type) {
        // TextUtils.isEmpty treats null and a zero-length string alike; either one ends here with
        // a local message through onFailure, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            view.onFailure("请输入评论内容");
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("content", content);
        object.addProperty("relateId", relateId);
        object.addProperty("relateType", type);
        // replyCommentId is always sent, with 0 meaning a comment on the item itself, while
        // replyUserId is added only when positive, so 0 or a negative value leaves it out.
        object.addProperty("replyCommentId", replyCommentId);
        if (replyUserId > 0) {
            object.addProperty("replyUserId", replyUserId);
        }
        sendRequest("xyb/xybRelateComment/add", object, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity) {
                view.onCommentSuccess(baseEntity.getResult(), baseEntity.getAddTime());
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 举报评论
     *
     * @param relateId  帖子id
     * @param type      1-招聘,2-二手交易,3-服务,创意,4-文章,作品
     * @param commentId 评论id
     * @param content   举报内容
     */
    @Override
    public void complaintsRequest(long relateId, long commentId, String content, int type) {
        JsonObject object = new JsonObject();
        // relateId goes under the key postId here, and type is not sent at all: it is only passed
        // back to the view in onComplaintsSuccess.
        object.addProperty("postId", relateId);
        // As in addRewardRequest, -1 marks a complaint about the item itself and leaves commentId
        // out of the body.
        if (commentId!=-1) {
            object.addProperty("commentId", commentId);
        }
        object.addProperty("content", content);
        sendRequest("xyb/xybPostComplain/add", object, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity) {
                view.onComplaintsSuccess(baseEntity, type);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 删除评论回复
     *
     * @param commentReplyId 评论回复id
     */
    @Override
    public void delCommentReplyRequest(long commentReplyId) {
        JsonObject object = new JsonObject();
        object.addProperty("id", commentReplyId);
        sendRequest("xyb/xybRelateComment/del", object, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(BooleanResultEntity baseEntity) {
                view.onDelCommentReplySuccess();
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    /**
     * 获取宝贝\招聘信息\店铺 详情
     *
     * @param itemType 1-招聘信息，2-宝贝，3-店铺
     * @param entityId 宝贝\招聘信息\店铺  id
     */
    @Override
    public void getInfoData(int itemType, long entityId) {
        JsonObject object = new JsonObject();
        String url = "";
        // Maps the item type to an endpoint and the id key that endpoint expects; e.g. itemType 2
        // with entityId 42 posts {"idleId":42} to xyb/xybIdle/info. Any other itemType leaves url
        // empty.
        switch (itemType) {
            case 1:
                url = "xyb/xybRecruit/info";
                object.addProperty("recruitId", entityId);
                break;
            case 2:
                url = "xyb/xybIdle/info";
                object.addProperty("idleId", entityId);
                break;
            case 3:
                url = "xyb/xybShop/info";
                object.addProperty("shopId", entityId);
                break;
        }
        // An empty url means itemType was not 1, 2 or 3, so the view gets a local error and no
        // request is made.
        if (TextUtils.isEmpty(url)) {
            view.onFailure("数据错误");
            return;
        }
        sendRequest(url, object, EquipmentTransferResultEntity.class, new HttpResponseCallBack<EquipmentTransferResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(EquipmentTransferResultEntity entity) {
                // A null entity and a null result both become one generic failure message, so
                // getDataSuccess is only called with a non-null result.
                if (entity != null && entity.getResult() != null) {
                    view.getDataSuccess(entity.getResult());
                } else {
                    view.onFailure("获取信息失败");
                }
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });

    }

    /**
     * 邀请应聘
     */
    @Override
    public void inviteRequest(long invitationId, long postId, int position) {
        JsonObject object = new JsonObject();
        object.addProperty("invitationId", invitationId);
        object.addProperty("postId", postId);
        sendRequest("xyb/xybPostInvitation/add", object, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity) {
                view.onInviteSuccess(position);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }

    @Override
    public void commentListRequest(int pageNo, int order, long postId, int relateType) {
        JsonObject object = new JsonObject();
        object.addProperty("order", order);
        // order 排序规则1-最新顺序，2- 最热顺序（点赞数）, 3-最新逆序，4-最热逆序（点赞数）
        object.addProperty("pageNo", pageNo);
        // Page size is fixed at 10, while pageNo and order are passed through from the caller
        // unchanged.
        object.addProperty("pageSize", 10);
        object.addProperty("relateId", postId);
        object.addProperty("relateType", relateType);
        sendRequest("xyb/xybRelateComment/lists", object, PostCommentListEntity.class, new HttpResponseCallBack<PostCommentListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostCommentListEntity baseEntity) {
                view.onCommentListSuccess(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                // Failures of the list request go to onCommentListFailure rather than to
                // onFailure.
                view.onCommentListFailure(errorCode);
            }
        });
    }

    /**
     * Files a complaint about an item through xyb/xybRelateComplain/add. Unlike complaintsRequest,
     * it sends the item as relateId with relateType, and no comment id is involved.
     */
    public void getReport(long pkPostId, String content,int type) {
        JsonObject object = new JsonObject();
        object.addProperty("relateType", type);
        object.addProperty("relateId", pkPostId);
        object.addProperty("content", content);
        sendRequest("xyb/xybRelateComplain/add", object, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity entity) {
                // Only a true result counts as success; a false result becomes a local failure
                // message.
                if (entity.isResult()) {
                    view.ReportSuccess();
                } else {
                    view.onFailure("举报失败");
                }
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });

    }
}
