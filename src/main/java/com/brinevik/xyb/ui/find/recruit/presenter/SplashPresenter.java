/*
 * Backs the splash screen with two independent calls. One re-checks the stored session key and,
 * when the server accepts it, saves the returned login info on the application object. The other
 * fetches the startup advertisement for the view.
 */
package com.brinevik.xyb.ui.find.recruit.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.entity.StartAdvEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.recruit.contract.SplashContract;

public class SplashPresenter extends BaseCommonPresenter<SplashContract.View> implements SplashContract.Presenter {
    private SplashContract.View view;

    public SplashPresenter(SplashContract.View view) {
        this.view = view;
    }


    @Override
    public void getUserInfo() {
        JsonObject params = new JsonObject();
        params.addProperty("sessionKey", XYBApplication.getInstance().getSessionKey());
        sendRequest_new("userInfo/checkSessionKey", params, LoginResultEntity.class, new HttpResponseCallBack<LoginResultEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(LoginResultEntity loginInfo) {
                XYBApplication.getInstance().saveLoginInfo(loginInfo);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
            }
        });
    }

    @Override
    public void getAdvertising() {
        JsonObject params = new JsonObject();
        sendRequest_new("xiyitong/startAdv", params, StartAdvEntity.class, new HttpResponseCallBack<StartAdvEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(StartAdvEntity bean) {
                view.getSuccess(bean);
                System.out.println(".....onRequestSuccess....");
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFail(msg);
                System.out.println(".....onRequestFailed....");
            }
        });
    }
}
