/*
 * Backs the profile page with four unrelated server calls: loading the home page data, adding a
 * user tag, signing in and fetching the about page URL. The home page call goes through
 * sendRequest_new with null in the slot where the other three pass the view to sendRequest. The
 * success handlers pull out only the fields the view needs, such as the new tag id, the sign
 * result and score, or the URL. All four calls share onFailure.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.FlagEntity;
import com.brinevik.xyb.entity.HomePageEntity;
import com.brinevik.xyb.entity.SettingInfoEntity;
import com.brinevik.xyb.entity.SginResult;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.MeContract;

public class MePresenter extends BaseCommonPresenter<MeContract.View> implements MeContract.Presenter {

    public MePresenter(MeContract.View view) {
        this.view = view;
    }

    @Override
    public void homePageRequest() {
        sendRequest_new("userInfo/my/index", new JsonObject(), null, HomePageEntity.class, new HttpResponseCallBack<HomePageEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(HomePageEntity result) {
                // The whole HomePageEntity is passed on, unlike the other handlers here, which
                // pass single fields.
                view.onSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }

    @Override
    public void addTagRequest(String tagName) {
        JsonObject params = new JsonObject();
        params.addProperty("tagName", tagName);
        sendRequest("xyb/my/addUserTag", params, view, FlagEntity.class, new HttpResponseCallBack<FlagEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(FlagEntity result) {
                // Only the id from FlagEntity reaches the view; the tag name is not echoed back,
                // so the view has to keep the name it sent.
                view.onAddTagSuccess(result.getId());
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }

        });
    }

    @Override
    public void sign() {
        sendRequest("xyb/sign/add", new JsonObject(), view, SginResult.class, new HttpResponseCallBack<SginResult>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(SginResult result) {
                // The result and the score are both read from the same SginResult and passed on
                // together.
                view.onSginSuccess(result.getResult(),result.getScore());
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }

    /**
     * Sends systemType 1 and passes only the URL from SettingInfoEntity to the view.
     */
    public void getAboutUrl(){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("systemType",1);
        sendRequest("xyb/my/aboutsUs",jsonObject, view, SettingInfoEntity.class, new HttpResponseCallBack<SettingInfoEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(SettingInfoEntity result) {
                view.onGetAbotuUrlSuccess(result.getUrl());
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });

    }
}
