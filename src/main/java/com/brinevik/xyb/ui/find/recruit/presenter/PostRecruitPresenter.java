/*
 * Collects and checks the recruitment-post form, then sends it to the server as a new post or as
 * an edit of an existing one. getJobList fills the job picker, and postRecruit turns the form
 * fields into one JsonObject. postRecruit passes that object to doRequest (add) or doUpdate
 * (edit), chosen by recruitId. Every server reply and every validation failure goes back through
 * the single view set in the constructor.
 */
package com.brinevik.xyb.ui.find.recruit.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.recruit.contract.PostRecruitContract;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.OptionUtil;

import java.util.List;

public class PostRecruitPresenter extends BaseCommonPresenter<PostRecruitContract.View> implements PostRecruitContract.Presenter {

    /**
     * Sets the view field inherited from the base presenter, which every callback below reports
     * to.
     */
    public PostRecruitPresenter(PostRecruitContract.View view) {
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
    public void postRecruit(String mobile, String recruitId, String location, String city, String county, String desc, String jobName, String jobYear, String nature, String pics, String province, String salary, String schoolLevel, String size, List<String> welfareList) {
        JsonObject params = new JsonObject();
        // The phone number is optional: an empty value skips the format check and leaves "mobile"
        // out of the request.
        if (!TextUtils.isEmpty(mobile)) {
            if (AppUtils.phoneIsSuccess(mobile)) {
                params.addProperty("mobile", mobile);
            } else {
                view.onFailure("请输入正确的号码");
                return;
            }
        }
        if (!"".equals(recruitId)) {           //修改才传，添加不传
            params.addProperty("recruitId", recruitId);
        }
        // The job name still equals the picker's prompt text when nothing was chosen. Otherwise
        // the id is looked up by name in OptionUtil.map_Job.
        if ("选择招聘岗位".equals(jobName)) {
            view.onFailure("请选择招聘岗位");
            return;
        } else {
            params.addProperty("jobId", OptionUtil.map_Job.get(jobName));
        }
        params.addProperty("salary", salary);
        params.addProperty("schoolLevel", schoolLevel);
        params.addProperty("jobYear", jobYear);
        if ("选择工作地点".equals(location)) {
            view.onFailure("请选择工作地点");
            return;
        } else {
            params.addProperty("province", province);
            params.addProperty("city", city);
            params.addProperty("county", county);
        }
        // Builds a comma-joined string and skips null entries. For example, ["A", null, "B"] gives
        // "A,B," and the substring then drops the trailing comma to give "A,B".
        String welfare = "";
        if (welfareList.size() == 0) {
            view.onFailure("请选择福利待遇");
            return;
        }
        if (welfareList.size() != 0) {
            for (int i = 0; i < welfareList.size(); i++) {
                String data = welfareList.get(i);
                if (data != null) {
                    welfare = welfare + data + ",";
                }
            }
            welfare = welfare.substring(0, welfare.length() - 1);
        }
        params.addProperty("welfare", welfare);
        if ("选择公司性质".equals(nature)) {
            view.onFailure("请选择公司性质");
            return;
        } else {
            params.addProperty("nature", nature);
        }
        // Company size is optional: the prompt text is sent as an empty string instead of causing
        // an error.
        if ("选择公司规模".equals(size)) {
            params.addProperty("size", "");
        } else {
            params.addProperty("size", size);
        }
        if ("请详细描述该职位".equals(desc)) {
            params.addProperty("desc", "");
        } else {
            params.addProperty("desc", desc);
        }
        if ("".equals(pics)) {
            params.addProperty("pics", "");
        } else {
            params.addProperty("pics", pics);
        }
        // TextUtils.isEmpty treats both null and "" as no id, so either value routes to add.
        if (!TextUtils.isEmpty(recruitId)) {
            doUpdate(params);//修改
        } else {
            doRequest(params);//添加
        }
    }

    private void doRequest(JsonObject params) {
        sendRequest("xyb/xybRecruit/add", params, view, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity responseBean) {
                // A reply whose result flag is false is reported through onFailure with a generic
                // message, not through postRecruitSuccess.
                if (responseBean.isResult()) {
                    view.postRecruitSuccess(responseBean, "发布成功");
                } else {
                    view.onFailure("操作失败");
                }
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });

    }

    private void doUpdate(JsonObject params) {
        sendRequest("xyb/xybRecruit/edit", params, view, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity responseBean) {
                // Unlike add, an edit whose result flag is false still goes to postRecruitSuccess,
                // with the failure text as the message. The view must therefore check the message
                // or the entity to tell the two apart.
                if (responseBean.isResult()) {
                    view.postRecruitSuccess(responseBean, "修改成功");
                } else {
                    view.postRecruitSuccess(responseBean, "操作失败");
                }
            }

            @Override
            public void onRequestFailed(String msg, String errorCode) {
                view.onFailure(msg);
            }
        });
    }
}
