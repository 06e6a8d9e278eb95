/*
 * Drives the shop detail and review screens. Its requests cover posting a review, adding or
 * removing a favourite, loading details, confirming receipt and requesting a refund.
 * getDetailRequest chooses between a shop lookup and an order lookup. Both lookups parse into
 * AgmentCureEntity and report through onDetailonSuccess, so the view handles them the same way.
 * Every request posts a JSON body through the base class and sends any error description to
 * onFailure.
 */
package com.brinevik.xyb.ui.find.agentcure.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.agentcure.contract.PostingAgmentCureContract;
import com.brinevik.xyb.ui.find.bean.AgmentCureEntity;

public class PostingAgmentCurePresenter extends BaseCommonPresenter<PostingAgmentCureContract.View> implements PostingAgmentCureContract.Presenter {

    public PostingAgmentCurePresenter(PostingAgmentCureContract.View view) {
        this.view = view;
    }

    @Override
    public void submitPostRequest(long shopId ,String content,String imgIds,String rating,String orderId) {

        // Content is checked first, so an empty review reports that problem before the rating is
        // looked at.
        if (TextUtils.isEmpty(content)){
            view.onFailure("请输入评论内容");
            return;
        }
        // rating must be a decimal integer string such as "4". A value like "4.5", an empty string
        // or null makes parseInt throw NumberFormatException, and no message reaches the view. A
        // rating of "0" counts as no stars given.
        int r = Integer.parseInt(rating);
        if (r == 0){
            view.onFailure("请添加评论星级");
            return;
        }
        if (TextUtils.isEmpty(orderId)){
            view.onFailure("订单信息获取失败");
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("shopId",shopId);
        params.addProperty("content",content);
        // The image ids are not checked and are sent exactly as given.
        params.addProperty("pics",imgIds);
        params.addProperty("orderId",orderId);
        // The score is sent as the original string, not as the parsed int r.
        params.addProperty("score",rating);


        doRequest(params);
    }

    private void doRequest(JsonObject params) {
        sendRequest_new("treat/comment/add", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                // Any parsed response, whatever its result, counts as a successful submission.
                view.onSubmitSuccess();
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });
    }

    @Override
    public void collectPostRequest(long id, int type) {
        JsonObject params = new JsonObject();
        // The body carries only the shop id, and the add path is fixed.
        params.addProperty("shopId",id);
        String url = "treat/fav/add";

        sendRequest_new(url, params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                // The server's result value is forwarded here. The cancel path below reports a
                // fixed 0 through the same method, so the view gets one callback for both
                // directions.
                view.onCollectPostSuccess(response.getResult());
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });
    }

    @Override
    public void cancelCollectPostRequest(long id) {
        JsonObject params = new JsonObject();
        // This delete call sends the id under the key "ids", not "shopId" as the add call does.
        params.addProperty("ids",id);

        String url = "treat/fav/del";

        sendRequest_new(url, params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                view.onCollectPostSuccess(0);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });
    }

    @Override
    public void getDetailRequest(long id,int type) {
        JsonObject params = new JsonObject();
        // type 1 looks up a shop, otherwise the id is an order id
        if (type == 1) {
            params.addProperty("shopId", id);
            doRequestDetail(params);
        }else {
            params.addProperty("orderId",id);
            doRequestDetail_order(params);
        }
    }

    public void doRequestDetail(JsonObject params) {
        // This path and the order-info path below parse into the same entity and call the same
        // view method.
        sendRequest_new("treat/shop/info", params, AgmentCureEntity.class, new HttpResponseCallBack<AgmentCureEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AgmentCureEntity response) {
                view.onDetailonSuccess(response);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });
    }


    public void doRequestDetail_order(JsonObject params) {
        sendRequest_new("treat/order/info", params, AgmentCureEntity.class, new HttpResponseCallBack<AgmentCureEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AgmentCureEntity response) {
                view.onDetailonSuccess(response);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });
    }

    @Override
    public void postUpdate(long shopId, long orderId, int isReceive) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId",shopId);
        params.addProperty("orderId",orderId);
        // isReceive is sent as given. The view learns the outcome through the single-argument
        // onUpdateSuccess.
        params.addProperty("isReceive",isReceive);

        sendRequest_new("treat/order/edit", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                view.onUpdateSuccess(response);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });



    }

    @Override
    public void postCancelOrder(long shopId, long orderId, String reason) {
        JsonObject params = new JsonObject();
        // A shopId of -1 leaves the key out, so the refund can be requested with the order id
        // alone. Any other value, including 0, is sent.
        if (shopId != -1) {
            params.addProperty("shopId", shopId);
        }

        params.addProperty("orderId",orderId);
        params.addProperty("reason",reason);

        sendRequest_new("treat/order/refund", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(ResultEntity response) {
                view.onCancelOrderSuccess(response);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });

    }
}
