/*
 * Runs an invite list screen with three separate server calls: paged loading of invited users,
 * sending a reminder to chosen entries, and fetching a rule list by type. Each call builds its own
 * JsonObject, goes through sendRequest_new and reports to its own view callback, while every
 * failure goes to the shared onFailure. No state is kept between calls, so responses can arrive in
 * any order.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.InviteListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RuleListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.InviteDetailContract;

public class InviteDetailPresenter extends BaseCommonPresenter<InviteDetailContract.View> implements InviteDetailContract.Presenter{

    public InviteDetailPresenter(InviteDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getDataList(int pageNo) {

        JsonObject params=new JsonObject();
        params.addProperty("pageNo",pageNo);
        // The page size is fixed at 30, and pageNo is sent unchanged.
        params.addProperty("pageSize",30);
        sendRequest_new("user/invite/list", params, InviteListEntity.class, new HttpResponseCallBack<InviteListEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(InviteListEntity result) {
                view.OnSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });

    }

    /**
     * ids is sent as one string, exactly as the caller built it, so any joining of several ids has
     * to happen before this call.
     */
    @Override
    public void sendRemind(String ids,int position) {


        JsonObject params=new JsonObject();
        params.addProperty("ids", ids);
        sendRequest_new("user/invite/remind", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(ResultEntity result) {
                // position is never sent to the server; the callback captures it and hands it
                // back, so the view can update the row at that index.
                view.OnSendSuccess(result,position);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }

    @Override
    public void getInviteRule(int type) {
        JsonObject params=new JsonObject();
        params.addProperty("type",type);
        // Rules are requested by type, and the parsed RuleListEntity goes to OnInviteRuleSuccess.
        sendRequest_new("xiyitong/rule/list",params,RuleListEntity.class, new HttpResponseCallBack<RuleListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(RuleListEntity result) {
                view.OnInviteRuleSuccess(result);
            }

            @Override
            public void onRequestFailed(String result, String reback) {
                view.onFailure(result);
            }
        });
    }
}
