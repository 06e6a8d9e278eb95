/*
 * Loads a paged list of shops, which can be filtered by province, sort order and skill. It also
 * loads the skill list that feeds that filter. Both methods post a JSON body through the base
 * class's sendRequest_new and hand either the parsed entity or the error description to the view.
 */
package com.brinevik.xyb.ui.find.agentcure.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.agentcure.contract.AgmentCureContract;
import com.brinevik.xyb.ui.find.bean.AgmentCureListEntity;
import com.brinevik.xyb.ui.find.bean.SkillListEntity;

public class AgmentCurePresenter extends BaseCommonPresenter<AgmentCureContract.View> implements AgmentCureContract.Presenter {

    public AgmentCurePresenter(AgmentCureContract.View view) {
        this.view = view;
    }

    @Override
    public void getListData(int pageNo,String province,String order,String skillId) {
        JsonObject params = new JsonObject();
        params.addProperty("pageNo",pageNo);
        // The page size is fixed at 20, so callers choose only pageNo.
        params.addProperty("pageSize",20);
        // A null or empty filter is left out of the body entirely rather than sent as an empty
        // string. Each of the three filters is optional on its own.
        if (!TextUtils.isEmpty(province)){
            params.addProperty("province",province);
        }
        if (!TextUtils.isEmpty(order)) {
            params.addProperty("order", order);
        }
        if (!TextUtils.isEmpty(skillId)) {
            params.addProperty("skillId", skillId);
        }

        sendRequest_new("treat/shop/lists", params, AgmentCureListEntity.class, new HttpResponseCallBack<AgmentCureListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AgmentCureListEntity response) {
                view.getListSuccess(response);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                view.onFailure(desc);
            }
        });
    }

    @Override
    public void getSkillList() {
        // This request takes no parameters, so an empty JSON object is posted.
        sendRequest_new("treat/skill/list", new JsonObject(), SkillListEntity.class, new HttpResponseCallBack<SkillListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(SkillListEntity response) {
                view.onSkillListSuccess(response);
            }

            @Override
            public void onRequestFailed(String desc, String errorCode) {
                // A failure here goes to the same onFailure as a list failure, so the view cannot
                // tell from the callback which of the two requests failed.
                view.onFailure(desc);
            }
        });
    }
}
