/*
 * Feeds the conversation screen: each method posts a JSON body to its endpoint and routes the
 * typed response to the view field set in the constructor. Failures of the system-summary and
 * IM-list requests go to the view's network-failure callback, while the user lookup and home-page
 * requests use the plain failure callback, so the view can tell them apart. The calls are
 * independent and share no state beyond that view field.
 */
package com.brinevik.xyb.ui.message.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.HomePageEntity;
import com.brinevik.xyb.entity.ImConversationListEntity;
import com.brinevik.xyb.entity.SystemConversationListEntity;
import com.brinevik.xyb.entity.UserFindEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.message.contract.ConversationContract;

import java.util.ArrayList;

public class ConversationPresenter extends BaseCommonPresenter<ConversationContract.View>
        implements ConversationContract.Presenter {

    public ConversationPresenter(ConversationContract.View view) {
        this.view = view;
    }

    @Override
    public void systemMessageListRequest() {
        // Sent with an empty JSON body; the request carries no parameters of its own.
        JsonObject obj = new JsonObject();
        sendRequest("xyb/xybMessage/totalListsV2", obj, SystemConversationListEntity.class,
                new HttpResponseCallBack<SystemConversationListEntity>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(SystemConversationListEntity data) {
                        view.onSystemSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(String code, String msg) {
                        // Reports through the network-failure path, passing the code rather than
                        // the message.
                        view.onNetFailure(code);
                    }
                });
    }

    @Override
    public void userList(ArrayList<String>  userIdList) {
        // Appends the current user's id to the caller's own list, so the list grows by one on each
        // call and is never empty when the loop runs.
        userIdList.add(String.valueOf(XYBApplication.getInstance().getUserId_2()));
        StringBuilder builder = new StringBuilder();
        // Joins the ids with commas and no trailing comma: for the list "12", "34" plus the own id
        // "56" the field becomes "12,34,56".
        for (int i = 0; i < userIdList.size(); i++){
            if (i == userIdList.size() - 1){
                builder.append(userIdList.get(i));
            }else {
                builder.append(userIdList.get(i));
                builder.append(",");
            }
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("userIds", builder.toString());
        sendRequest("xyb/my/imLists", obj, UserFindEntity.class,
                new HttpResponseCallBack<UserFindEntity>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(UserFindEntity data) {
                        view.userListSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(String code, String msg) {
                        view.onFailure(code);
                    }
                });
    }

    @Override
    public void imMessageListRequest(int pageNo) {
        JsonObject obj = new JsonObject();
        // Only the page number is sent; unlike the chat and notice lists, no page size is set
        // here.
        obj.addProperty("pageNo", pageNo);
        sendRequest("xyb/xybMessage/lists", obj, ImConversationListEntity.class,
                new HttpResponseCallBack<ImConversationListEntity>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(ImConversationListEntity data) {
                        view.onImSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(String code, String msg) {
                        view.onNetFailure(code);
                    }
                });
    }

    @Override
    public void homePageRequest() {
        JsonObject mParams = new JsonObject();
        // Uses the alternate send helper with null in the argument position where the chat send
        // passes the view.
        sendRequest_new("userInfo/my/index", mParams, null, HomePageEntity.class,
                new HttpResponseCallBack<HomePageEntity>() {

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestSuccess(HomePageEntity data) {
                        view.onSuccess(data);
                    }

                    @Override
                    public void onRequestFailed(String code, String msg) {
                        view.onFailure(code);
                    }
                });
    }

}
