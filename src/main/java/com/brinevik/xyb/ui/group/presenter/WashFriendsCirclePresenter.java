/*
 * Drives a circle feed. It loads paged lists and single entries, toggles likes and follows,
 * deletes comments and circles, and fetches a popup dialog. The like, follow and delete handlers
 * check the result flag inside a successful response; a false or 0 result goes to onFailure with a
 * fixed message instead of the success callback. Positions and indexes passed in are not sent to
 * the server. They are captured by the callbacks and returned to the view so it can update the
 * right row.
 */
package com.brinevik.xyb.ui.group.presenter;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.WashFriendsCircleDataListEntity;
import com.brinevik.xyb.entity.WashFriendsCircleListEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.group.contract.WashFriendsCircleContract;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public class WashFriendsCirclePresenter extends BaseCommonPresenter<WashFriendsCircleContract.View> implements WashFriendsCircleContract.Presenter {


    /**
     * This field hides the view field inherited from BaseCommonPresenter. The constructor sets
     * only this one, and every callback in this class reads it.
     */
    private WashFriendsCircleContract.View view;
    public WashFriendsCirclePresenter(WashFriendsCircleContract.View view){
        this.view = view;
    }

    @Override
    public void getDataList(long queryUserId, int pageNo) {
        JsonObject requestParam = new JsonObject();
        // A queryUserId of -1 leaves out the user filter and requests the general feed. Any other
        // id limits the list to that user.
        if(queryUserId != -1){
            requestParam.addProperty("queryUserId", queryUserId);
        }
        requestParam.addProperty("pageNo", pageNo);
        requestParam.addProperty("pageSize", 10);
        sendRequest("xyb/xybCircle/lists", requestParam, WashFriendsCircleListEntity.class, new HttpResponseCallBack<WashFriendsCircleListEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(WashFriendsCircleListEntity response) {
                view.getListSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }


    @Override
    public void sendPraise(int praiseType ,final long id, final int position) {

        JsonObject requestParam = new JsonObject();
        // The id means different things depending on praiseType. With 1 it is sent as "id" to the
        // like-delete endpoint; with any other value it is sent as "circleId" to like-add. For
        // example, praiseType 1 with id 42 posts {"id":42} to del.
        if (praiseType == 1){
            requestParam.addProperty("id", id);
            sendRequest("xyb/xybCircleLike/del", requestParam, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
                @Override
                public void onRequestStart() {
                }

                @Override
                public void onRequestSuccess(AddOkEntity response) {
                    // A reply that parses but has a false result is reported as a failed unlike,
                    // not as a success.
                    if (response.isResult()){
                        view.noPraiseSuccess(response, position, id);
                    }else {
                        view.onFailure("取消点赞失败");
                    }

                }

                @Override
                public void onRequestFailed(String msg, String code) {
                    view.onFailure(msg);
                }
            });
        }else {
            requestParam.addProperty("circleId", id);
            sendRequest("xyb/xybCircleLike/add", requestParam, OkEntity.class, new HttpResponseCallBack<OkEntity>() {
                @Override
                public void onRequestStart() {
                }

                @Override
                public void onRequestSuccess(OkEntity response) {
                    // A result of 0 counts as a failed like. Any other value passes the whole
                    // response and the position to praiseSuccess.
                    if (response.getResult() == 0){
                        view.onFailure("点赞失败");
                    }else {
                        view.praiseSuccess(response, position);
                    }

                }

                @Override
                public void onRequestFailed(String msg, String code) {
                    view.onFailure(msg);
                }
            });
        }


    }





    @Override
    public void sendFocus(long userId ,final int postion) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("userId", userId);
        sendRequest("xyb/xybUserFav/add", requestParam, OkEntity.class, new HttpResponseCallBack<OkEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(OkEntity response) {
                // A result of 0 means the follow failed. A non-zero result is passed to
                // focusSuccess with the position.
                if (response.getResult() == 0){
                    view.onFailure("关注失败");
                }else {
                    view.focusSuccess(response.getResult(), postion);
                }

            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });

    }

    @Override
    public void sendUnFocus(long id, final int postion) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("id", id);
        sendRequest("xyb/xybUserFav/del", requestParam, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(AddOkEntity response) {
                // Unfollowing is judged by the boolean result. Only true reaches unFocusSuccess.
                if (response.isResult()){
                    view.unFocusSuccess(postion);
                }else {
                    view.onFailure("取消关注失败");
                }
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void deleteConment(long id, final int postion, final int index) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("id", id);
        // Only the comment id goes to the server. Both postion and index are returned unchanged to
        // onDeleteSuccess when the result is true.
        sendRequest("xyb/xybCircleComment/del", requestParam, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(AddOkEntity response) {
                if (response.isResult()){
                    view.onDeleteSuccess(postion, index);
                }else {
                    view.onFailure("删除评论失败");
                }
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void getDataInfo(long circleId) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("circleId", circleId);
        sendRequest("xyb/xybCircle/info", requestParam, WashFriendsCircleDataListEntity.class, new HttpResponseCallBack<WashFriendsCircleDataListEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(WashFriendsCircleDataListEntity response) {
                // The view gets the inner result of the entity, not the wrapper.
                view.getDataSuccess(response.getResult());
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });

    }

    @Override
    public void deleteCilcle(final String id) {
        JsonObject requestParam = new JsonObject();
        // The id string is sent as-is under the key "ids". The same string is returned to
        // onDeleteCircleSuccess when deletion succeeds.
        requestParam.addProperty("ids", id);
        sendRequest("xyb/xybCircle/del", requestParam, AddOkEntity.class, new HttpResponseCallBack<AddOkEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(AddOkEntity response) {
                if (response.isResult()){
                    view.onDeleteCircleSuccess(id);
                }else {
                    view.onFailure("删除失败");
                }
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    public void getShowDialog(String code) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("code", code);
        // Uses sendRequest_new and ignores failures. The success path copies popup fields into the
        // bean's generic fields and sets the same fixed values as the recommend presenter before
        // showing the dialog.
        sendRequest_new("xiyitong/appIconPopup", requestParam, HttpDialogBean.class, new HttpResponseCallBack<HttpDialogBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(HttpDialogBean response) {
                response.setTitle(response.getPopupTitle());
                response.setContent(response.getPopupContent());
                response.setTimes(0);
                response.setKey("1");
                response.setPic(response.getPopupPic());
                response.setJumpType("2");
                response.setJumpTo(response.getPopupUrl());
                view.showH5Dialog(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
            }
        });
    }

    @Override
    public void sendComment() {
    }
}
