/*
 * Presenter for the attention-label screen. Each of its three methods builds a Gson JsonObject
 * body, posts it through the inherited sendRequest to an xyb/xat endpoint, and passes the parsed
 * entity to one view callback. The view is set once in the constructor and read by every callback.
 * All three methods send a failure to view.onFailure with its message only, dropping the error
 * code. No state is kept between calls, so they may be made in any order and each result arrives
 * on its own.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.MyAttentionEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.MyAttentionLabelContract;

public class MyAttentionPresenter extends BaseCommonPresenter<MyAttentionLabelContract.View> implements MyAttentionLabelContract.Presenter {

    /**
     * Stores the view in the inherited field that each anonymous callback below reads when its
     * response arrives.
     */
    public MyAttentionPresenter(MyAttentionLabelContract.View view) {
        this.view = view;
    }

    @Override
    public void getAttentionLabelList() {
        // The list request takes no parameters, so an empty JSON object is sent as the body.
        sendRequest("xyb/xat/list", new JsonObject(), MyAttentionEntity.class,
                new HttpResponseCallBack<MyAttentionEntity>() {
                    @Override
                    public void onRequestSuccess(MyAttentionEntity bean) {
                        view.onLabelListSuccess(bean);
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
    public void addAttentionLabel(long tagId) {
        JsonObject params = new JsonObject();
        // The label to follow is sent under the key tagId, unlike delete below, which sends its
        // argument under the key id.
        params.addProperty("tagId", tagId);
        sendRequest("xyb/xat/add", params, ResultEntity.class,
                new HttpResponseCallBack<ResultEntity>() {
                    @Override
                    public void onRequestSuccess(ResultEntity bean) {
                        view.addAttentionSuccess(bean);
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
    public void delAttentionLabel(long id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        // Removal is parsed as BooleanResultEntity while add uses ResultEntity, so the view
        // receives a different result type for each action.
        sendRequest("xyb/xat/del", params, BooleanResultEntity.class,
                new HttpResponseCallBack<BooleanResultEntity>() {
                    @Override
                    public void onRequestSuccess(BooleanResultEntity bean) {
                        view.delAttentionSuccess(bean);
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
}
