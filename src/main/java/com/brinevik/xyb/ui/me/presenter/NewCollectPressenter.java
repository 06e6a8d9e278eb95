/*
 * Lists saved (favourite) items page by page and deletes selected ones. showType picks the
 * endpoint family: 1 uses post favourites, 3 uses the treat favourites, and any other value uses
 * related favourites. Deletion uses sendRequest_new only for showType 3, while listing uses it for
 * showType 3 and above. Those calls parse different entity types from the calls that go through
 * sendRequest. Every result and error is reported through this class's own view field.
 */
package com.brinevik.xyb.ui.me.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.DeleteNoticeEntity;
import com.brinevik.xyb.entity.NewClooect1ListEntity;
import com.brinevik.xyb.entity.NewCollectListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.NewCollectContract;

public class NewCollectPressenter extends BaseCommonPresenter<NewCollectContract.View> implements NewCollectContract.Presenter {


    private static final String TAG = "NewCollectPressenter";
    /**
     * This field is assigned by the constructor, and every callback in this class reports through
     * it.
     */
    private NewCollectContract.View view;

    public NewCollectPressenter(NewCollectContract.View view) {
        this.view = view;
    }

    @Override
    public void onSendDeleteList(String ids, int showType) {
        // A null or empty ids string returns early with a fixed prompt, and no request is made.
        if (TextUtils.isEmpty(ids)) {
            view.onFailure("请至少选择一个要删除的内容");
            return;
        }
        String url;
        JsonObject requestJson = new JsonObject();
        // For example, showType 2 reaches the final branch and posts to the related favourites
        // delete endpoint.
        if (showType == 1) {
            url = "xyb/xybPostFav/del";
        } else if(showType == 3){
            url = "treat/fav/del";
        }else {
            url = "xyb/xybRelateFav/del";
        }
        requestJson.addProperty("ids", ids);
        // Only showType 3 goes through sendRequest_new and parses a ResultEntity. Values 1, 2 and
        // any others use sendRequest and parse a DeleteNoticeEntity, and both results go to
        // onDeleteSuccess.
        if(showType == 3){
            sendRequest_new(url, requestJson, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
                @Override
                public void onRequestSuccess(ResultEntity result) {
                    view.onDeleteSuccess(result);
                }

                @Override
                public void onRequestFailed(String errorCode, String errorMsg) {
                    view.onFailure(errorCode);
                }

                @Override
                public void onRequestStart() {

                }
            });
        }else {
            sendRequest(url, requestJson,view, DeleteNoticeEntity.class, new HttpResponseCallBack<DeleteNoticeEntity>() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestSuccess(DeleteNoticeEntity response) {
                    view.onDeleteSuccess(response);
                }

                @Override
                public void onRequestFailed(String code, String message) {
                    view.onFailure(code);
                }
            });
        }
    }

    @Override
    public void getDataList(int showType, int pageNo, int type, int showTypeId, long userId) {
        JsonObject requestJson = new JsonObject();
        String url;
        if (showType == 1) {
            // A showTypeId of 0 means no postType filter is sent.
            if (showTypeId != 0) {
                requestJson.addProperty("postType", showTypeId);
            }
            // The same type argument is sent as type for post favourites and as relateType in the
            // final branch, while showType 3 sends neither.
            requestJson.addProperty("type", type);
            url = "xyb/xybPostFav/lists";
        }else if(showType == 3){
            url = "treat/fav/lists";
        } else {
            requestJson.addProperty("relateType", type);
            url = "xyb/xybRelateFav/lists";
        }

        // A userId of -1 leaves queryUserId out of the request.
        if (userId != -1) {
            requestJson.addProperty("queryUserId", Long.valueOf(userId));
        }
        requestJson.addProperty("pageNo", pageNo);
        // pageSize is added as the string "10", while pageNo is added as a number.
        requestJson.addProperty("pageSize", "10");
        // This check is >= 3, not == 3. showType 4 builds the related favourites URL in the else
        // branch above, yet is sent through sendRequest_new and parsed as NewClooect1ListEntity.
        if (showType >= 3){
            sendRequest_new(url, requestJson, NewClooect1ListEntity.class, new HttpResponseCallBack<NewClooect1ListEntity>() {

                @Override
                public void onRequestSuccess(NewClooect1ListEntity result) {
                    Log.d(TAG, "onRequestSuccess() returned: " + result);
                    // Only the wrapped response is handed to the view, whereas the other branch
                    // passes the whole NewCollectListEntity.
                    view.getDataListSuccess(result.getResponse());
                }

                @Override
                public void onRequestFailed(String errorCode, String errorMsg) {
                    view.onFailure(errorCode);
                }

                @Override
                public void onRequestStart() {

                }
            });
        }else {
            sendRequest(url, requestJson, NewCollectListEntity.class, new HttpResponseCallBack<NewCollectListEntity>() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestSuccess(NewCollectListEntity response) {
                    view.getDataListSuccess(response);
                }

                @Override
                public void onRequestFailed(String code, String message) {
                    view.onFailure(code);
                }
            });
        }

    }
}
