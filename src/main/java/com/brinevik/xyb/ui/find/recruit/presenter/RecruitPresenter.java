/*
 * Drives the recruitment list screen. It loads the job filter options, fetches pages of
 * recruitment posts filtered by optional criteria, and fetches a popup configuration. It fills the
 * popup's generic dialog fields before handing it to the view. Each request is independent, and
 * results go to the view passed to the constructor.
 */
package com.brinevik.xyb.ui.find.recruit.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.bean.RecruitListEntity;
import com.brinevik.xyb.ui.find.recruit.contract.RecruitContract;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public class RecruitPresenter extends BaseCommonPresenter<RecruitContract.View> implements RecruitContract.Presenter {

    public RecruitPresenter(RecruitContract.View view) {
        this.view = view;
    }

    @Override
    public void getJobList() {
        JsonObject params = new JsonObject();
        sendRequest("xyb/xybRecruitJob/lists", params, JobListModel.class, new HttpResponseCallBack<JobListModel>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(JobListModel jobListModel) {
                view.JobListSuccess(jobListModel);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void getRecruitList(int pageNo, String jobId, String jobYear, String workPlace, String salary) {
        JsonObject params = new JsonObject();
        params.addProperty("pageNo", pageNo);
        params.addProperty("pageSize", 10);
        if (!TextUtils.isEmpty(jobId)) {
            params.addProperty("jobId", jobId);
        }

        if (!TextUtils.isEmpty(jobYear)) {
            params.addProperty("jobYear", jobYear);
        }

        if (!TextUtils.isEmpty(workPlace)) {
            params.addProperty("province", workPlace);
        }

        if (!TextUtils.isEmpty(salary)) {
            params.addProperty("salary", salary);
        }
        sendRequest("xyb/xybRecruit/lists", params, RecruitListEntity.class, new HttpResponseCallBack<RecruitListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(RecruitListEntity recruitListEntity) {
                view.RecruitListSuccess(recruitListEntity);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void getShowDialog(String code) {
        JsonObject params = new JsonObject();
        params.addProperty("code", code);

        sendRequest_new("xiyitong/appIconPopup", params, HttpDialogBean.class, new HttpResponseCallBack<HttpDialogBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(HttpDialogBean httpDialogBean) {
                //需要设置赋值几个参数
                httpDialogBean.setTitle(httpDialogBean.getPopupTitle());
                httpDialogBean.setContent(httpDialogBean.getPopupContent());
                // times, key and jumpType are fixed constants here, whatever the response
                // contains.
                httpDialogBean.setTimes(0);
                httpDialogBean.setKey("1");
                httpDialogBean.setPic(httpDialogBean.getPopupPic());
                httpDialogBean.setJumpType("2");
                httpDialogBean.setJumpTo(httpDialogBean.getPopupUrl());

                view.showH5Dialog(httpDialogBean);
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {

            }
        });
    }
}
