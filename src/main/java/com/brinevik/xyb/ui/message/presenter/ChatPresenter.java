/*
 * Drives the chat screen: each public method builds a JSON body, hands it to the inherited send
 * helper with a result type and an anonymous callback, and that callback forwards the outcome to
 * the view stored by the constructor. The two requests share no state beyond that view field, so
 * they can be called in any order.
 */
package com.brinevik.xyb.ui.message.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ChatMessageListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.message.contract.ChatContract;

public class ChatPresenter extends BaseCommonPresenter<ChatContract.View>
        implements ChatContract.Presenter {

    /**
     * The callbacks read this inherited field when responses arrive, so it must be set before any
     * request is made.
     */
    public ChatPresenter(ChatContract.View view) {
        this.view = view;
    }

    @Override
    public void messageListRequest(int pageNo, long recUserId) {
        JsonObject obj = new JsonObject();
        obj.addProperty("pageNo", pageNo);
        // Page size is fixed at 10; with pageNo 2 the server is asked for the second block of 10
        // messages.
        obj.addProperty("pageSize", 10);
        obj.addProperty("recUserId", recUserId);
        sendRequest("xyb/xybMessageDetail/lists", obj, ChatMessageListEntity.class,
                new HttpResponseCallBack<ChatMessageListEntity>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(ChatMessageListEntity data) {
                        view.onMessageListSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(String code, String msg) {
                        // Forwards only the failure code to the view; the message text is dropped.
                        view.onFailure(code);
                    }
                });
    }

    @Override
    public void sentMessageRequest(String conent, String pic, long recUserId) {
        // Rejects the send only when both text and picture are empty, so a picture with no text,
        // or text with no picture, still goes out; the view then gets the fixed prompt text and no
        // request is made.
        if (TextUtils.isEmpty(conent) && TextUtils.isEmpty(pic)) {
            view.onFailure("请输入私信内容");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("content", conent);
        obj.addProperty("pic", pic);
        obj.addProperty("recUserId", recUserId);
        // Unlike the list request, this call also passes the view to the send helper.
        sendRequest("xyb/xybMessageDetail/add", obj, view, ResultEntity.class,
                new HttpResponseCallBack<ResultEntity>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(ResultEntity data) {
                        view.onSendSuccess();
                    }

                    @Override
                    public void onRequestFailed(String code, String msg) {
                        view.onFailure(code);
                    }
                });
    }


}
