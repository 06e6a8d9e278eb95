/*
 * Presenter for a teacher list screen that requests the list and likes or follows single teachers,
 * then forwards each result to the view it was built with. Each method builds a JSON body, picks
 * an endpoint and response class, and hands an anonymous callback to the inherited sendRequest.
 * Each callback turns success into a specific view call and a failed request, or an add or removal
 * the server rejects, into view.onFailure with a message. The two toggle methods add when type is
 * 0 and remove otherwise, and pass the position back unchanged so the view can update that row.
 */
package com.brinevik.xyb.ui.find.recruit.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.find.bean.TeachersListEntity;
import com.brinevik.xyb.ui.group.contract.TeachersContract;

public class TeachersContractPresenter extends BaseCommonPresenter<TeachersContract.View>
        implements TeachersContract.Presenter {
    /**
     * Set once in the constructor and used by every callback below.
     */
    private TeachersContract.View view;

    public TeachersContractPresenter(TeachersContract.View view) {
        this.view = view;
    }

    @Override
    public void getData() {
        // The list request sends an empty JSON object as its body, and onRequestStart does
        // nothing, so this presenter shows no loading state.
        sendRequest("xyb/xybTeacher/lists", new JsonObject(), TeachersListEntity.class, new HttpResponseCallBack<TeachersListEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(TeachersListEntity data) {

                view.getDataSuccess(data);
            }

            @Override
            public void onRequestFailed(String message, String errorCode) {
                view.onFailure(message);

            }

        });

    }

    @Override
    public void addPraise(int type, long id, int postion) {
        JsonObject params = new JsonObject();
        // Only type 0 adds a like, sending the id under teacherId; every other value falls through
        // to the removal request below, which sends it under id instead.
        if (type == 0) { //添加点赞 传讲师ID

            params.addProperty("teacherId", id);
            sendRequest("xyb/xybTeacherLike/add", params, OkEntity.class, new HttpResponseCallBack<OkEntity>() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestSuccess(OkEntity data) {
                    // A result of 0 counts as failure; any other value goes to the view with the
                    // position, e.g. result 5 at position 3 gives praiseSuccess(5, 3).
                    if (data.getResult() != 0) {
                        //点赞成功
                        view.praiseSuccess(data.getResult(), postion);
                        return;
                    }
                    view.onFailure("点赞失败");

                }

                @Override
                public void onRequestFailed(String message, String errorCode) {
                    view.onFailure(message);

                }

            });
            // Returning here stops the removal request from also being sent after an add.
            return;

        }
        //取消点赞
        params.addProperty("id", id);
        sendRequest("xyb/xybTeacherLike/del", params, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity data) {
                // Removal reports a boolean rather than a number, so only the position goes back
                // to the view.
                if (data.isResult()) {
                    //取消点赞成功
                    view.unPraiseSuccess(postion);
                    return;
                }
                view.onFailure("取消点赞失败");
            }

            @Override
            public void onRequestFailed(String message, String errorCode) {
                view.onFailure(message);

            }

        });

    }

    @Override
    public void addFoucs(int type, long id, int postion) {
        JsonObject params = new JsonObject();
        // Same add-or-remove split as addPraise, but adding sends the id under userId and uses the
        // favourite endpoints.
        if (type == 0) { //关注讲师
            params.addProperty("userId", id);
            sendRequest("xyb/xybUserFav/add", params, OkEntity.class, new HttpResponseCallBack<OkEntity>() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestSuccess(OkEntity data) {
                    // A nonzero result means the follow succeeded; 0 produces a fixed failure
                    // message.
                    if (data.getResult() != 0) {
                        //关注成功
                        view.likeSuccess(data.getResult(), postion);
                        return;
                    }
                    view.onFailure("关注失败");

                }

                @Override
                public void onRequestFailed(String message, String errorCode) {
                    view.onFailure(message);

                }

            });
            return;

        }
        //取消关注
        params.addProperty("id", id);
        sendRequest("xyb/xybUserFav/del", params, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(AddOkEntity data) {
                if (data.isResult()) {
                    //取消关注成功
                    view.unLlikeSuccess(postion);
                    return;
                }
                view.onFailure("取消关注失败");

            }

            @Override
            public void onRequestFailed(String message, String errorCode) {
                view.onFailure(message);

            }

        });

    }
}
