/*
 * Turns the post detail screen's actions into network calls and sends each outcome back to the
 * screen's view. Each public method builds a JsonObject of request fields and passes it to an
 * inherited sendRequest or sendRequest_new helper, together with an endpoint path, a result class
 * and an anonymous callback. The callback's success branch calls the matching view method, and its
 * failure branch usually calls view.onFailure with only the server code. The presenter keeps no
 * state of its own beyond the inherited view set in the constructor, so no request depends on an
 * earlier one.
 */
package com.brinevik.xyb.ui.group.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.PostDetailResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.entity.VideoGoodsListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.PostDetailContract;

/**
 * Works against PostDetailContract.View, which must be supplied through the constructor, because
 * every callback below dereferences view without a null check.
 */
public class PostDetailPresenter extends BaseCommonPresenter<PostDetailContract.View> implements PostDetailContract.Presenter {

    public PostDetailPresenter(PostDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void detailRequest(long postId) {
        JsonObject params = new JsonObject();
        params.addProperty("postId", postId);
        // Unlike most methods here, this uses sendRequest_new and hands the parsed
        // PostDetailResultEntity to the view unchanged.
        sendRequest_new("xyb/xybPost/info", params, view, PostDetailResultEntity.class, new HttpResponseCallBack<PostDetailResultEntity>() {
            @Override
            public void onRequestSuccess(PostDetailResultEntity result) {
                view.onDetailSuccess(result);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                // Only the error code reaches the view; the message is dropped here and in most
                // failure branches of this class.
                view.onFailure(code);
            }

            // The start hook stays empty here and in every other request of this class, so nothing
            // is shown at request start.
            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getGoodsList(long postId) {
        JsonObject params = new JsonObject();
        params.addProperty("postId", postId);
        // Goods are fetched with the same postId as the detail, but as a separate call, so the
        // view gets the two results independently and in either order.
        sendRequest_new("mall/goods/post/list", params, view, VideoGoodsListEntity.class, new HttpResponseCallBack<VideoGoodsListEntity>() {
            @Override
            public void onRequestSuccess(VideoGoodsListEntity result) {
                view.onGoodsListSuccess(result);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void attentionUserRequest(long userId) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        sendRequest("xyb/xybUserFav/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity result) {
                // The server's result value is passed on as the new follow state, and the cancel
                // path below reports 0 through this same callback.
                view.onAttentionUserSuccess(result.getResult());
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void cancelAttentionUserRequest(long id) {
        JsonObject params = new JsonObject();
        // The value is sent under the key id, not userId as in the add request.
        params.addProperty("id",id);
        sendRequest("xyb/xybUserFav/del", params, view , BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // A successful cancel reports 0 instead of a server value, so the view gets one
                // callback for follow and unfollow and tells them apart only by the number.
                view.onAttentionUserSuccess(0);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void praisePostRequest(long authorId ,long postId) {
        JsonObject params = new JsonObject();
        params.addProperty("authorId", authorId);//作者id
        params.addProperty("postId", postId);//帖子id
        System.out.println(".......视屏点赞.....");
        // This is the same endpoint praiseCommentRequest uses, but no commentId is sent here.
        sendRequest("xyb/xybPostLike/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity result) {
                // The view receives both the result value and the whole entity.
                view.onPraisePostSuccess(result.getResult(),result);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void cancelPraisePostRequest(long likeId) {
        JsonObject params = new JsonObject();
        // The delete is sent under the key ids, as in cancelCollectPostRequest, while the follow
        // cancels use id; each key must match what its endpoint reads.
        params.addProperty("ids", likeId);//点赞关联id
        sendRequest("xyb/xybPostLike/del", params, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // This goes to onUnPraisePostSuccess, a separate callback from the like path, with
                // 0 as the new state plus the boolean result entity.
                view.onUnPraisePostSuccess(0,result);

            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void attentionPostRequest(long postId) {
        JsonObject params = new JsonObject();
        params.addProperty("postId", postId);
        sendRequest("xyb/xybPostFollow/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity result) {
                view.onAttentionPostSuccess(result.getResult());

            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void cancelAttentionPostRequest(long id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        sendRequest("xyb/xybPostFollow/del", params, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // As with user follows, a cancel is reported as 0 through the same callback the
                // add path uses.
                view.onAttentionPostSuccess(0);

            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void collectPostRequest(long postId) {
        JsonObject params = new JsonObject();
        params.addProperty("postId", postId);
        sendRequest("xyb/xybPostFav/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity result) {
                view.onCollectPostSuccess(result.getResult());

            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void cancelCollectPostRequest(long id) {
        JsonObject params = new JsonObject();
        params.addProperty("ids", id);
        sendRequest("xyb/xybPostFav/del", params, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // The uncollect result is reported as 0 through the same callback as collect.
                view.onCollectPostSuccess(0);

            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void addRewardRequest(long authorId, long commentId, long postId, String money) {
        JsonObject params = new JsonObject();
        params.addProperty("authorId", authorId);//作者id
        // A commentId of -1 means the reward is for the post itself, so the field is left out. For
        // example, postId 5 with commentId -1 sends only authorId, postId and money.
        if(commentId!=-1){
            params.addProperty("commentId", commentId);//评论id

        }
        params.addProperty("postId", postId);//帖子id
        // The amount is sent as the caller's string, with no parsing or range check here.
        params.addProperty("money", money);//打赏金额id
        sendRequest("xyb/xybPostReward/add", params,view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity result) {
                view.onRewardSuccess();
            }

            @Override
            public void onRequestFailed(String code, String message) {
                // Unlike the other failures in this class, both code and message reach the view,
                // through a reward-specific callback.
                view.onRewardFailure(code,message);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void rewardListRequest() {
        JsonObject requestParams = new JsonObject();
        // The price list needs no parameters, so an empty JsonObject is sent.
        sendRequest("xyb/xybPrice/payLists", requestParams, view, RewardListEntity.class, new HttpResponseCallBack<RewardListEntity>() {
            @Override
            public void onRequestSuccess(RewardListEntity result) {
                view.onRewardListSuccess(result);
            }

            // A failed price list request produces no view callback at all.
            @Override
            public void onRequestFailed(String code, String message) {
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void praiseCommentRequest(int position,long authorId,long postId,long commentId) {
        JsonObject params = new JsonObject();
        params.addProperty("authorId", authorId);
        params.addProperty("postId", postId);
        params.addProperty("commentId", commentId);
        System.out.println("......item点赞......");
        sendRequest("xyb/xybPostLike/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity result) {
                // The tapped row's position is carried through the closure and echoed back, so the
                // view can update that row with the server's like value.
                view.onPraiseCommentSuccess(position,result.getResult());

            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void cancelPraiseCommentRequest(int position,long likeId) {
        JsonObject params = new JsonObject();
        params.addProperty("ids", likeId);
        sendRequest("xyb/xybPostLike/del", params, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // A cancel reports 0 for the same position through the same callback as a like.
                view.onPraiseCommentSuccess(position,0);

            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void commentRequest(String content, long postId, long replyCommentId, long replyUserId) {
        // Null or empty content is rejected locally. A fixed prompt goes to onFailure, the
        // callback that otherwise receives server codes, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            view.onFailure("请输入评论内容");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("content", content);//评论内容
        params.addProperty("postId", postId);//帖子id
        // replyCommentId is always sent, whatever its value, while replyUserId is added only when
        // positive; a replyUserId of 0 leaves that field out.
        params.addProperty("replyCommentId", replyCommentId);
        if (replyUserId > 0) {
            params.addProperty("replyUserId", replyUserId);
        }
        sendRequest("xyb/xybPostComment/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity result) {
                // The view gets the server result together with the add time from the same
                // response.
                view.onCommentSuccess(result.getResult(), result.getAddTime());
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void complaintsRequest(long postId, long commentId, String content,int type) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("postId",postId);
        // The same -1 rule as addRewardRequest applies: a complaint against the post itself sends
        // no commentId.
        if(commentId!= -1){
            requestParams.addProperty("commentId",commentId);

        }
        requestParams.addProperty("content",content);
        sendRequest("xyb/xybPostComplain/add", requestParams, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity result) {
               // type is never sent to the server; it only travels through the callback so the
               // view knows which complaint action finished.
               view.onComplaintsSuccess(result,type);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void delCommentReplyRequest(long id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        sendRequest("xyb/xybPostComment/del", params, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestSuccess(BooleanResultEntity result) {
                // Success carries no data, so the view must decide for itself which item to
                // remove.
                view.onDelCommentReplySuccess();

            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void inviteRequest(long invitationId, long postId,int position) {
        JsonObject params = new JsonObject();
        params.addProperty("invitationId", invitationId);
        params.addProperty("postId", postId);
        sendRequest("xyb/xybPostInvitation/add", params, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity result) {
                // Only the position comes back, so the view updates the invited row from its own
                // data.
                view.onInviteSuccess(position);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void commentListRequest(int pageNo, int order, long postId) {
        JsonObject params = new JsonObject();
        params.addProperty("order", order);
        params.addProperty("pageNo", pageNo);//页码
        // The page size is fixed at 10, so only pageNo and order change between calls for one
        // post.
        params.addProperty("pageSize", 10);
        params.addProperty("postId", postId);//帖子id
        // This overload takes no view argument, and failures go to onCommentListFailure rather
        // than the shared onFailure.
        sendRequest_new("xyb/xybPostComment/list", params, PostCommentListEntity.class, new HttpResponseCallBack<PostCommentListEntity>() {
            @Override
            public void onRequestSuccess(PostCommentListEntity result) {
                view.onCommentListSuccess(result);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onCommentListFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

}
