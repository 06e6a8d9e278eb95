/*
 * Fetches the invite data once per call and passes the parsed result or the error text to the view
 * set in the constructor.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.InviteFriendEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.UrlConfig;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.InviteFriendContract;

/**
 * Loads the user's invite link and the number of people invited.
 */
public class InviteFriendPresenter extends BaseCommonPresenter<InviteFriendContract.View> implements InviteFriendContract.Presenter {

    public InviteFriendPresenter(InviteFriendContract.View view) {
        this.view = view;
    }

    @Override
    public void postRequest() {
        // Sends an empty JSON body to INVITE_FRIEND_URL and asks for the reply parsed as
        // InviteFriendEntity.
        sendRequest_new(UrlConfig.INVITE_FRIEND_URL, new JsonObject(), InviteFriendEntity.class, new HttpResponseCallBack<InviteFriendEntity>() {
            // No loading state is shown when the request starts.
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(InviteFriendEntity result) {
                view.onSuccess(result);
            }

            // Only the first string reaches the view, and reback is dropped.
            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }
}
