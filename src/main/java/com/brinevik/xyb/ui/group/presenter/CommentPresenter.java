/*
 * Sends comment submissions for several kinds of target and reports the outcome to a
 * CommentContract.View. Every submit method follows the same path: it rejects empty content
 * locally through onSubmitFailure, builds a JSON body, sends it to an endpoint chosen by the
 * method or its arguments, and then maps the response. A non-zero result counts as success. A zero
 * result, or a failed request, ends in onSubmitFailure, and a failed request passes the server's
 * error code rather than its message. The view is set once in the constructor and is used by every
 * callback.
 */
package com.brinevik.xyb.ui.group.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.group.contract.CommentContract;

public class CommentPresenter extends BaseCommonPresenter<CommentContract.View> implements CommentContract.Presenter {

    public CommentPresenter(CommentContract.View view) {
        this.view = view;
    }



    /**
     * Posts a comment on a post to xybPostComment/add through sendRequest_new, passing the view.
     * The other three submit methods call sendRequest instead.
     */
    @Override
    public void SubmitCommentRequest(String content, String pics, long postId, String reType, String reId) {
        // TextUtils.isEmpty is true for both null and zero-length content, so either case returns
        // before any request is built.
        if (TextUtils.isEmpty(content))
        {
            view.onSubmitFailure("请输入评论内容");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("postId",postId);
        jsonObject.addProperty("content",content);
        jsonObject.addProperty("pics",pics);
        // The recommendation pair is sent only when reType is non-empty, and reId is then added as
        // given, without its own check.
        if (!TextUtils.isEmpty(reType)){
            jsonObject.addProperty("recommendType",reType);
            jsonObject.addProperty("recommendId",reId);
        }
        sendRequest_new("xyb/xybPostComment/add", jsonObject,view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>()
        {
            @Override
            public void onRequestStart()
            {

            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg)
            {
                view.onSubmitFailure(errorCode);
            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity)
            {
                // Success is judged only by a non-zero result. For example, a result of 1 calls
                // onSubmitSuccess, while 0 reports the fixed failure text.
                if(baseEntity.getResult()!=0)
                {
                    view.onSubmitSuccess();
                }
                else
                {
                    view.onSubmitFailure("评论失败");
                }
            }
        });
    }

    /**
     * Comments on a circle through the relate comment endpoint. A replyUserId of 0 means no reply
     * target, so the field is left out of the body.
     */
    @Override
    public void SubmitRelateCommentRequest(String content, String pics, long circleId, long replyUserId) {
        if (TextUtils.isEmpty(content))
        {
            view.onSubmitFailure("请输入评论内容");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content",content);
        jsonObject.addProperty("pics",pics);
        jsonObject.addProperty("circleId",circleId);
        if (replyUserId!=0){
            jsonObject.addProperty("replyUserId",replyUserId);
        }
        sendRequest("xyb/xybRelateComment/add", jsonObject, view,ResultEntity.class, new HttpResponseCallBack<ResultEntity>()
        {
            @Override
            public void onRequestStart()
            {

            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg)
            {
                view.onSubmitFailure(errorCode);
            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity)
            {
                if(baseEntity.getResult()!=0)
                {
                    view.onSubmitSuccess();
                }
                else
                {
                    view.onSubmitFailure("评论失败");
                }
            }
        });
    }

    /**
     * 提交评论
     * @param content
     * @param pics
     * @param id
     * @param type
     */
    @Override
    public void SubmitRelateCommentRequest(String content, String pics, long id, int type) {
        if (TextUtils.isEmpty(content))
        {
            view.onSubmitFailure("请输入评论内容");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content",content);
        jsonObject.addProperty("pics",pics);
        String url="";
        // The type argument picks both the body and the endpoint. With -1, id is sent as circleId
        // to xybCircleComment/add. With any other value, type and id are sent as relateType and
        // relateId to xybRelateComment/add. For example, type 3 with id 42 yields relateType 3 and
        // relateId 42 on the relate endpoint.
        if (type!=-1){
            jsonObject.addProperty("relateType",type);
            jsonObject.addProperty("relateId",id);
            url="xyb/xybRelateComment/add";
        }else{
            jsonObject.addProperty("circleId",id);
            url="xyb/xybCircleComment/add";
        }
        sendRequest(url, jsonObject, view,ResultEntity.class, new HttpResponseCallBack<ResultEntity>()
        {
            @Override
            public void onRequestStart()
            {

            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg)
            {
                view.onSubmitFailure(errorCode);
            }

            @Override
            public void onRequestSuccess(ResultEntity baseEntity)
            {
                if(baseEntity.getResult()!=0)
                {
                    view.onSubmitSuccess();
                }
                else
                {
                    view.onSubmitFailure("评论失败");
                }
            }
        });
    }
    /**
     * This variant hands the parsed OkEntity to onSubmitSuccess1. Here -1, not 0 as in the
     * long-long overload above, marks "no reply target", so a replyUserId of 0 is still sent as 0.
     */
    @Override
    public void SubmitRelateCommentRequest1(String content, String pics, long circleId, long replyUserId) {
        if (TextUtils.isEmpty(content))
        {
            view.onSubmitFailure("请输入评论内容");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content",content);
        jsonObject.addProperty("pics",pics);
        jsonObject.addProperty("circleId",circleId);
        if (replyUserId!=-1){
            jsonObject.addProperty("replyUserId",replyUserId);
        }
        sendRequest("xyb/xybCircleComment/add", jsonObject, view,OkEntity.class, new HttpResponseCallBack<OkEntity>()
        {
            @Override
            public void onRequestStart()
            {

            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg)
            {
                view.onSubmitFailure(errorCode);
            }

            @Override
            public void onRequestSuccess(OkEntity baseEntity)
            {
                if(baseEntity.getResult()!=0)
                {
                    view.onSubmitSuccess1(baseEntity);
                }
                else
                {
                    view.onSubmitFailure("评论失败");
                }
            }
        });
    }
}
