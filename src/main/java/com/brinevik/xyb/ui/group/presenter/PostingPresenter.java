/*
 * Validates and submits new posts of three kinds, fetches tag and reward price lists for the
 * posting screen, and saves unsent drafts locally. Each typed submit method checks its required
 * fields in order and stops at the first missing one with a fixed message to view.onSubmitFailure.
 * Otherwise it builds a JsonObject with a numeric type and passes it to the private doRequest,
 * which reports back through the same submit callbacks. saveDraft turns a PostEntity into JSON
 * with Gson and stores it under a key built from the post kind and the current user id. The
 * overload of complaintsSubmitPostRequest that takes a boolean posts to a separate circle endpoint
 * instead.
 */
package com.brinevik.xyb.ui.group.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.LabelListEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.group.contract.PostingContract;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;

public class PostingPresenter extends BaseCommonPresenter<PostingContract.View> implements PostingContract.Presenter {

    public PostingPresenter(PostingContract.View view) {
        this.view = view;
    }

    @Override
    public void uploadImage(int index, String file) {
    }

    @Override
    public void uploadVideo(String filePath) {
    }

    //获取标签列表
    @Override
    public void labelRequest() {
        JsonObject params = new JsonObject();
        sendRequest("xyb/xybTag/lists", params, view, LabelListEntity.class, new HttpResponseCallBack<LabelListEntity>() {
            @Override
            public void onRequestSuccess(LabelListEntity result) {
                view.onLabelListSuccess(result);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onLabelListFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    //分享内容提交请求
    @Override
    public void shareSubmitPostRequest(String title, String content, String images) {
        // The title is checked before the content, so when both are empty the view sees only the
        // title prompt.
        if (TextUtils.isEmpty(title)) {
            view.onSubmitFailure("请输入帖子标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            view.onSubmitFailure("请输入帖子内容");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("title", title);
        params.addProperty("content", content);
        params.addProperty("pics", images);
        params.addProperty("type", 3);//帖子类型1:求助 2:catch 3:晒单
        doRequest(params);
    }

    //求助内容提交请求
    @Override
    public void helpSubmitPostRequest(String content, String images, long tagId,String rewardNum) {
        if (TextUtils.isEmpty(content)) {
            view.onSubmitFailure("请输入帖子内容");
            return;
        }
        // A tagId of -1 means no tag was chosen; any other value, including 0, passes this check.
        if (tagId == -1) {
            view.onSubmitFailure("请选择帖子标签");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("content", content);
        params.addProperty("pics", images);
        params.addProperty("tagId", tagId);
        params.addProperty("type", 1);//帖子类型1:求助 2:catch 3:晒单
        // The reward amount is optional and is sent as the caller's string only when it is
        // non-empty.
        if(!TextUtils.isEmpty(rewardNum)){
            params.addProperty("rewardNum", rewardNum);
        }
        doRequest(params);
    }

    //吐槽内容提交请求
    @Override
    public void complaintsSubmitPostRequest(String content, String images) {
        if (TextUtils.isEmpty(content)) {
            view.onSubmitFailure("请输入帖子内容");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("content", content);
        params.addProperty("pics", images);
        params.addProperty("type", 2);//帖子类型1:求助 2:catch 3:晒单
        doRequest(params);
    }

    private void doRequest(JsonObject params) {
        // All three typed submits share this request. No view argument is passed, and success
        // carries no data, so the view learns only that the call succeeded.
        sendRequest_new("xyb/xybPost/add", params, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestSuccess(ResultEntity result) {
                view.onSubmitSuccess();
            }

            @Override
            public void onRequestFailed(String code, String message) {
                // Server codes arrive through the same onSubmitFailure as the local validation
                // messages, so the view gets either kind of text there.
                view.onSubmitFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void saveDraft(int type, String title, String content, String images, long tagId, Context context) {
        // Nothing is saved when both content and images are empty, even if a title or tag was
        // entered.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(images))
            return;
        PostEntity postEntity = new PostEntity();
        postEntity.setType(type);
        postEntity.setTitle(title);
        postEntity.setContent(content);
        postEntity.setPics(images);
        postEntity.setTagId(tagId);

        String key = "";
        // The key joins the kind with the user id; for example, type 1 gives help_draft followed
        // by a comma and the id, so each kind keeps its own draft per user.
        switch (type) {
            case 1:
                key = "help_draft," + XYBApplication.getInstance().getUserId_2();
                break;
            case 2:
                key = "complaints_draft," + XYBApplication.getInstance().getUserId_2();
                break;
            case 3:
                key = "share_draft," + XYBApplication.getInstance().getUserId_2();
                break;
        }

        // The whole entity, including type and tagId, is stored as a single JSON string.
        SharedPreferenceUtils.putString(key, GsonUtils.gosnUtils().getGson().toJson(postEntity), context);
    }

    @Override
    public void rewardListRequest() {
        JsonObject requestParams = new JsonObject();
        // As in the detail presenter, a failed price list request produces no view callback.
        sendRequest("xyb/xybPrice/payLists", requestParams, view, RewardListEntity.class, new HttpResponseCallBack<RewardListEntity>() {
            @Override
            public void onRequestSuccess(RewardListEntity result) {
                view.onRewardListSuccess(result);
            }

            @Override
            public void onRequestFailed(String code, String message) {
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    /**
     * Posts to the circle endpoint with only content and pics and no type field; the boolean
     * parameter only selects this overload.
     */
    public void complaintsSubmitPostRequest(String content, String images, boolean b) {
        if (TextUtils.isEmpty(content)) {
            view.onSubmitFailure("请输入帖子内容");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("content", content);
        params.addProperty("pics", images);
        sendRequest("xyb/xybCircle/add", params, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestSuccess(AddOkEntity result) {
                // A successful call is not enough: a false result flag is reported to the view as
                // a failure with a fixed message.
                if(result.isResult()){
                    view.onSubmitSuccess();
                }else {
                    view.onSubmitFailure("发布失败");
                }
            }

            @Override
            public void onRequestFailed(String code, String message) {
                view.onSubmitFailure(code);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
