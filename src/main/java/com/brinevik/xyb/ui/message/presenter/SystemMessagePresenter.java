/*
 * Backs the notice screen: the dispatch method picks one of three list requests from a type code,
 * and a separate method deletes a notice by id. Each request builds a JSON body, posts it through
 * the inherited send helper and forwards the typed response to the matching view callback. Every
 * failure goes to the same view failure callback with only the code, so the view cannot tell which
 * request failed.
 */
package com.brinevik.xyb.ui.message.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.DeleteNoticeEntity;
import com.brinevik.xyb.entity.ForumMessageListEntity;
import com.brinevik.xyb.entity.QuestionMessageListEntity;
import com.brinevik.xyb.entity.SystemMessageListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.message.contract.SystemMessageContract;

public class SystemMessagePresenter extends BaseCommonPresenter<SystemMessageContract.View>
        implements SystemMessageContract.Presenter {

    public SystemMessagePresenter(SystemMessageContract.View view) {
        this.view = view;
    }

    @Override
    public void doRequest(int type, int pageNo) {
        // Type 1 loads paged system notices, type 2 question reminders, and type 3 forum messages;
        // only type 1 uses pageNo.
        switch (type) {
            case 1:
                //系统消息
                systemMessageRequest(pageNo);
                break;
            case 2:
                //问答提醒
                questionMessageRequest();
                break;
            case 3:
                //论坛消息
                forumMessageRequest();
                break;
            // Any other type code falls through here and sends nothing, so the view gets no
            // callback at all.
            default:
        }
    }

    @Override
    public void systemMessageRequest(int pageNo) {
        JsonObject obj = new JsonObject();
        obj.addProperty("pageNo", pageNo);
        // Pages are fixed at 10 items; pageNo 3 requests items 21 to 30 under usual offset paging.
        obj.addProperty("pageSize", 10);
        sendRequest("xyb/xybNotice/lists", obj, SystemMessageListEntity.class,
                new HttpResponseCallBack<SystemMessageListEntity>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(SystemMessageListEntity data) {
                        view.onSystemSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(String code, String msg) {
                        view.onFailure(code);
                    }
                });
    }

    @Override
    public void questionMessageRequest() {
        JsonObject obj = new JsonObject();
        // Sent with an empty body, so this list is not paged by the client; the same holds for the
        // forum list below.
        sendRequest("xyb/xybQa/lists", obj, QuestionMessageListEntity.class,
                new HttpResponseCallBack<QuestionMessageListEntity>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(QuestionMessageListEntity data) {
                        view.onQuestionSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(String code, String msg) {
                        view.onFailure(code);
                    }
                });
    }

    @Override
    public void forumMessageRequest() {
        JsonObject obj = new JsonObject();
        sendRequest("xyb/xybPostMessage/lists", obj, ForumMessageListEntity.class,
                new HttpResponseCallBack<ForumMessageListEntity>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(ForumMessageListEntity data) {
                        view.onForumSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(String code, String msg) {
                        view.onFailure(code);
                    }
                });
    }

    @Override
    public void deleteRequest(String id) {
        JsonObject obj = new JsonObject();
        // The notice id is passed through as a string without any check; an empty or null id still
        // produces a request.
        obj.addProperty("id", id);
        sendRequest("xyb/xybNotice/del", obj, DeleteNoticeEntity.class,
                new HttpResponseCallBack<DeleteNoticeEntity>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(DeleteNoticeEntity data) {
                        // The view receives the server's delete result and decides itself whether
                        // to reload the list.
                        view.onDeleteSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(String code, String msg) {
                        view.onFailure(code);
                    }
                });
    }

}
