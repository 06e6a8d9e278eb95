/*
 * Fetches one page of the mall seckill list for a given date and hands the parsed entity to
 * getListSuccess, or the error code to onFailure.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.DaySpecialListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.DaySpecialContract;

public class DaySpecialPresenter extends BaseCommonPresenter<DaySpecialContract.View> implements DaySpecialContract.Presenter
{

    public DaySpecialPresenter(DaySpecialContract.View view) {
        this.view = view;
    }

    /**
     * The date is sent as the int the caller passes, with no conversion, and the page size is
     * fixed at 10. Unlike the first method of CommentPresenter, sendRequest_new is called here
     * without the view argument.
     */
    @Override
    public void postListRequest(int pageNo,int date) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("date", date);

        sendRequest_new("mall/seckill/list", jsonObject,DaySpecialListEntity.class, new HttpResponseCallBack<DaySpecialListEntity>()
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
            public void onRequestSuccess(DaySpecialListEntity baseEntity)
            {
                view.getListSuccess(baseEntity);
            }
        });
    }
}
