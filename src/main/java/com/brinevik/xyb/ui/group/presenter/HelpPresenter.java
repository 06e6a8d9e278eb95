/*
 * Gathers the requests behind one screen: paged post lists, a selection list, a coupon check, a
 * shop list, an index call whose single response feeds many view callbacks, a new-post check, a
 * latest version check and a popup lookup. Each method builds its own JSON body, sends it and
 * routes the parsed entity to a view callback. No state is shared between calls apart from the
 * view given to the constructor and the log tag. Failure handling differs by method: some report
 * onNetFailure, some onFailure or requestErroe, and checkToastRedMoney and getLatest ignore
 * failures.
 */
package com.brinevik.xyb.ui.group.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.NewHomeInfoBean;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.RedMoneyEntity;
import com.brinevik.xyb.entity.ResultBooleanEntity;
import com.brinevik.xyb.entity.UpdateInfoEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;
import com.brinevik.xyb.ui.group.contract.HelpContract;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public class HelpPresenter extends BaseCommonPresenter<HelpContract.View>implements HelpContract.Presenter {
    /**
     * Log tag used by getRedBack when it logs the whole index response.
     */
    private static final String TAG = "HelpPresenter";
    public HelpPresenter(HelpContract.View view) {
        this.view = view;
    }

    /**
     * Each optional filter uses -1 to mean "not set" and is then left out of the body. typeId is
     * sent under the key tagId. For example, postListRequest(1, -1, 7, 1) sends pageNo 1, pageSize
     * 15, type 1, isEssence 1 and userId 7, but no tagId.
     */
    @Override
    public void postListRequest(int pageNo,long typeId,long userId,int isgood) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", 15);
        jsonObject.addProperty("type", 1);
        if (isgood!=-1){
            jsonObject.addProperty("isEssence", isgood);
        }
        if (userId!=-1){
            jsonObject.addProperty("userId", userId);
        }

        if (typeId!=-1){
            jsonObject.addProperty("tagId", typeId);
        }
        sendRequest("xyb/xybPost/lists", jsonObject, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostListEntity baseEntity) {
                view.onSuccess(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {

                // Failures here go to onNetFailure rather than onFailure, as they also do in
                // getselectionList and getRedBack.
                view.onNetFailure(errorCode);
            }
        });
    }

    /**
     * Only pageNo is sent, with no page size. The result reuses PostListEntity and onSuccess, so
     * the view receives it through the same callback as postListRequest.
     */
    @Override
    public void getselectionList(int pageNo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        sendRequest_new("xyb/xybPostJournal/list", jsonObject, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(PostListEntity baseEntity) {
                view.onSuccess(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {

                view.onNetFailure(errorCode);
            }
        });
    }

    /**
     * The same check flag is sent to the server and then decides which callback gets the response:
     * true goes to requestCheckCoupon and false to requestRedMoney. The code field is always the
     * fixed value login.
     */
    @Override
    public void checkToastRedMoney(boolean check) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("check", check);
        jsonObject.addProperty("code", "login");
        sendRequest_new("user/coupon/daysCoupon", jsonObject, RedMoneyEntity.class, new HttpResponseCallBack<RedMoneyEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(RedMoneyEntity baseEntity) {
                if (check) {
                    view.requestCheckCoupon(baseEntity);
                } else {
                    view.requestRedMoney(baseEntity);
                }
            }

            // A failed request produces no callback, so in that case the view receives nothing
            // from this method.
            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void getShopInfo() {
        JsonObject jsonObject = new JsonObject();
        // The body is empty. On failure, both the error code and the message reach requestErroe,
        // the only method here that passes the message on.
        sendRequest_new("receipt/shop/list", jsonObject, ShopListInfoEntity.class, new HttpResponseCallBack<ShopListInfoEntity>()
        {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ShopListInfoEntity baseEntity) {
                view.OnSuccessShop(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.requestErroe(errorCode, errorMsg);
            }
        });
    }

    /**
     * Sends the app version name to userInfo/index through sendRequest_new with the view, and
     * splits the single response across eight view callbacks.
     */
    public void getRedBack(String versionName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("version", versionName);
        sendRequest_new("userInfo/index", jsonObject,view, NewHomeInfoBean.class, new HttpResponseCallBack<NewHomeInfoBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(NewHomeInfoBean baseEntity) {
                // The whole entity is logged at error level before dispatch. The callbacks then
                // run in the order written, with indexSuccess receiving the full entity just
                // before getPosstH5.
                Log.e(TAG,"onRequestSuccess: "+baseEntity.toString());
                view.getMallTypeSuccess(baseEntity.getCommendTypeList());
                view.onBannerSuccess(baseEntity.getBannerList());
                view.onSearchBannerSuccess(baseEntity.getQueryAdvList());
                view.getNewPeopleRedDialog(baseEntity.isPop(), baseEntity.getNewPop());
                view.getH5Success(baseEntity.getH5());
                view.showIcon(baseEntity.getAppIconList());
                view.indexSuccess(baseEntity);
                view.getPosstH5(baseEntity.getPostH5());
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onNetFailure(errorCode);
            }
        });

    }

    /**
     * Unlike the getNewMessage in HelpPostListPresenter, this one passes every response to
     * onPostIsNewSuccess, whether its result is true or false.
     */
    @Override
    public void getNewMessage() {
        JsonObject jsonObject = new JsonObject();
        sendRequest("xyb/xybPost/isNew", jsonObject, ResultBooleanEntity.class, new HttpResponseCallBack<ResultBooleanEntity>()
        {
            @Override
            public void onRequestStart()
            {

            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg)
            {
                view.onFailure(errorCode);
            }

            @Override
            public void onRequestSuccess(ResultBooleanEntity baseEntity)
            {
                view.onPostIsNewSuccess(baseEntity);
            }
        });
    }

    /**
     * Sends an empty body and passes the UpdateInfoEntity to getLatestSuccess. A failed request
     * produces no callback.
     */
    @Override
    public void getLatest() {
        sendRequest("xyb/xybVer/getLatest", new JsonObject(), UpdateInfoEntity.class, new HttpResponseCallBack<UpdateInfoEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(UpdateInfoEntity baseEntity) {
                view.getLatestSuccess(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Fetches a popup description with an empty body and hands it to getH5Dialog without checking
     * it. Failures go to onFailure.
     */
    @Override
    public void getDialoge() {

        sendRequest_new("userInfo/app/popup",new JsonObject(), HttpDialogBean.class, new HttpResponseCallBack<HttpDialogBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(HttpDialogBean baseEntity) {

                view.getH5Dialog(baseEntity);
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                view.onFailure(errorCode);
            }
        });
    }
}
