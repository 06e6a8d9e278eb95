/*
 * Presenter for a home and posts screen. It fetches post lists, a journal list, coupon checks,
 * shop info, home page data, a new-post flag, popup data and an update check, and it also toggles
 * a push-notice banner pair. Each request method builds a Gson JsonObject and sends it through an
 * inherited sendRequest or sendRequest_new overload. It then passes the parsed entity to view
 * callbacks, with failures routed to onNetFailure, onFailure or requestErroe depending on the
 * method. The only state is the view from the constructor. The notice toggle reads a stored value
 * and makes no request.
 */
package com.brinevik.xyb.ui.group.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.NewHomeInfoBean;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.RedMoneyEntity;
import com.brinevik.xyb.entity.ResultBooleanEntity;
import com.brinevik.xyb.entity.UpdateInfoEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.electronicbill.bean.ShopListInfoEntity;
import com.brinevik.xyb.ui.group.contract.NewCommentContract;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;

public class NewHelpPresenter extends BaseCommonPresenter<NewCommentContract.View> implements NewCommentContract.Presenter {

    /**
     * Log tag used by getRedBack when it prints the home response.
     */
    private static final String TAG = "HelpPresenter";

    public NewHelpPresenter(NewCommentContract.View view) {
        this.view = view;
    }

    @Override
    public void postListRequest(int pageNo, long tagId, long userId, int isEssence) {
        // Example: pageNo 2, tagId 5, userId -1, isEssence -1 sends {pageNo:2, pageSize:15,
        // type:1, tagId:5}; pageSize and type are always sent with these fixed values.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", 15);
        jsonObject.addProperty("type", 1);
        // -1 leaves the filter out of the request
        if (isEssence != -1) {
            jsonObject.addProperty("isEssence", isEssence);
        }
        if (userId != -1) {
            jsonObject.addProperty("userId", userId);
        }
        if (tagId != -1) {
            jsonObject.addProperty("tagId", tagId);
        }
        sendRequest("xyb/xybPost/lists", jsonObject, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {

            @Override
            public void onRequestSuccess(PostListEntity bean) {
                view.onSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onNetFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });

    }

    @Override
    public void getselectionList(int pageNo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        // Sends only pageNo, through sendRequest_new. The result reuses PostListEntity and the
        // same onSuccess callback as postListRequest, so the view cannot tell the two lists apart
        // by callback.
        sendRequest_new("xyb/xybPostJournal/list", jsonObject, PostListEntity.class, new HttpResponseCallBack<PostListEntity>() {



            @Override
            public void onRequestSuccess(PostListEntity bean) {
                view.onSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onNetFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void checkToastRedMoney(final boolean check) {
        // check is sent to the server and also captured as final for the callback. There, true
        // routes the reply to requestCheckCoupon and false to requestRedMoney. The code field is
        // always the string login.
        JsonObject params = new JsonObject();
        params.addProperty("check", check);
        params.addProperty("code", "login");
        sendRequest_new("user/coupon/daysCoupon", params, RedMoneyEntity.class, new HttpResponseCallBack<RedMoneyEntity>() {
            @Override
            public void onRequestSuccess(RedMoneyEntity bean) {
                if (check) {
                    view.requestCheckCoupon(bean);
                } else {
                    view.requestRedMoney(bean);
                }
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {

            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getShopInfo() {
        sendRequest_new("receipt/shop/list", new JsonObject(), ShopListInfoEntity.class, new HttpResponseCallBack<ShopListInfoEntity>() {
            @Override
            public void onRequestSuccess(ShopListInfoEntity bean) {
                view.OnSuccessShop(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                // Unlike the other failure handlers here, this one passes the error code to the
                // view along with the message.
                view.requestErroe(errMsg,errCode);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * One home response fans out to nine view calls in a fixed order: banners, search banners, the
     * new-user popup, the whole bean, the post H5, H5 banners, the function list, then the top and
     * bottom icons with their backgrounds.
     */
    public void getRedBack(String version) {
        JsonObject params = new JsonObject();
        params.addProperty("version", version);
        sendRequest_new("userInfo/index", params, view, NewHomeInfoBean.class, new HttpResponseCallBack<NewHomeInfoBean>() {

            @Override
            public void onRequestSuccess(NewHomeInfoBean bean) {
                // Logs the whole bean at error level on each success; a null bean would throw here
                // before any view method is called.
                Log.e(TAG, "onRequestSuccess: " +bean.toString());
                view.onBannerSuccess(bean.getBannerList());
                view.onSearchBannerSuccess(bean.getQueryAdvList());
                view.getNewPeopleRedDialog(bean.isPop(), bean.getNewPop());
                view.indexSuccess(bean);
                view.getPosstH5(bean.getPostH5());
                view.requestH5Banner(bean.getH5List());
                view.requestFunActionList(bean.getFunctionList());
                view.showTopIcon(bean.getTopAppList(), bean.getTopBgPic());
                view.showBottomIcon(bean.getBottomAppList(), bean.getBottomBgPic());
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onNetFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getNewMessage() {
        // Sends an empty body and passes the boolean reply unchanged to onPostIsNewSuccess.
        sendRequest("xyb/xybPost/isNew", new JsonObject(), ResultBooleanEntity.class, new HttpResponseCallBack<ResultBooleanEntity>() {
            @Override
            public void onRequestSuccess(ResultBooleanEntity bean) {
                view.onPostIsNewSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getLatest() {
        sendRequest("xyb/xybVer/getLatest", new JsonObject(), UpdateInfoEntity.class, new HttpResponseCallBack<UpdateInfoEntity>() {
            @Override
            public void onRequestSuccess(UpdateInfoEntity bean) {

            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {

            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void getDialoge() {
        sendRequest_new("userInfo/app/popup", new JsonObject(), HttpDialogBean.class, new HttpResponseCallBack<HttpDialogBean>() {
            @Override
            public void onRequestSuccess(HttpDialogBean bean) {
                view.getH5Dialog(bean);
            }

            @Override
            public void onRequestFailed(String errMsg, String errCode) {
                view.onFailure(errMsg);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void showNotice(RelativeLayout ll_push_notice, RelativeLayout ll_push_notice1, Context activity) {
        // The banner pair is shown only when system notifications are off and the stored value
        // does not match today; with notifications on, both are hidden.
        if (!AppUtils.isNotificationEnabled()) {
            String format = "yyyy-MM-dd";
            // The value stored under isShow is compared, ignoring case, with today's date
            // formatted as yyyy-MM-dd. If it equals today's string, both banners are hidden; on
            // any other day they show again.
            String value = SharedPreferenceUtils.getIsRedShow("isShow", activity);
            String currentDate = AppUtils.formatTime(format, System.currentTimeMillis());
            if (value.equalsIgnoreCase(currentDate)) {
                ll_push_notice.setVisibility(View.GONE);
                ll_push_notice1.setVisibility(View.GONE);
            } else {
                ll_push_notice.setVisibility(View.VISIBLE);
                ll_push_notice1.setVisibility(View.VISIBLE);
            }
        } else {
            ll_push_notice.setVisibility(View.GONE);
            ll_push_notice1.setVisibility(View.GONE);
        }
    }

}
