/*
 * Backs a post search screen. Search history lives in shared preferences as one comma-joined
 * string under "search_history". historyRequest splits that string into a list for the view, and
 * saveHistory puts a new title at the front of that list and writes the joined string back.
 * searchRequest queries posts by title 10 at a time. The follow and unfollow requests echo the
 * list position back to the view.
 */
package com.brinevik.xyb.ui.group.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.SearchContract;
import com.brinevik.xyb.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BaseCommonPresenter<SearchContract.View> implements SearchContract.Presenter{

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
    }

    @Override
    public void historyRequest(Context context) {
        String tempStr = SharedPreferenceUtils.getString("search_history",context);
        List<String> listData = new ArrayList<>();
        // A missing or empty stored string gives an empty list instead of a list with one blank
        // entry.
        if(!TextUtils.isEmpty(tempStr)){
            String[] strArray = tempStr.split(",");
            for (int i = 0; i < strArray.length; i++){
                listData.add(strArray[i]);
            }
        }
        view.onHistorySuccess(listData);
    }

    @Override
    public void saveHistory(List<String> listData, String title, Context context) {
        if (listData == null){
            listData = new ArrayList<>();
        }
        boolean isHave = false;
        for (String item : listData){
            if (item.equals(title)){
                isHave = true;
                break;
            }
        }
        // A title already in the history returns before anything is written, so it keeps its
        // current place and is not moved to the front.
        if (isHave){
            return;
        }
        // Keeps at most 9 entries. With 9 stored, [a..i] plus title j removes i and then inserts j
        // at the front, giving [j, a..h].
        if (listData.size() == 9){
            listData.remove(8);
        }
        listData.add(0, title);

        StringBuilder stringBuilder = new StringBuilder();
        for(String item : listData){
            // A comma is appended before every item except the first, detected by the builder
            // still being empty. Nine items therefore join with eight commas.
            if (stringBuilder.toString().length() > 0){
                stringBuilder.append(",");
            }
            stringBuilder.append(item);
        }
        SharedPreferenceUtils.putString("search_history", stringBuilder.toString(),context);
    }

    @Override
    public void searchRequest(int pageNo,String title, int type,int postType) {
        // An empty or null title is rejected through onFailure, and no request is sent.
        if(TextUtils.isEmpty(title)){
            view.onFailure("请输入搜索内容");
            return;
        }

        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("pageNo", pageNo);
        requestParam.addProperty("pageSize", 10);
        requestParam.addProperty("title", title);
        // A value of -1 for type or postType leaves that key out of the body, so the server does
        // not filter on it.
        if(type != -1){
            requestParam.addProperty("type", type);
        }
        if(postType != -1){
            requestParam.addProperty("postType", postType);
        }

        sendRequest("xyb/xybPost/lists",requestParam,view,PostListEntity.class,new HttpResponseCallBack<PostListEntity>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(PostListEntity response) {
                view.onSearchSuccess(response);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    /**
     * 添加关注
     */
    @Override
    public void addAttentionRequest(final int position, long userId) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("userId",userId);

        sendRequest("xyb/xybUserFav/add", requestParam, view, ResultEntity.class, new HttpResponseCallBack<ResultEntity>() {
            @Override
            public void onRequestStart() {

            }
            @Override
            public void onRequestSuccess(ResultEntity response) {
                // The position stays on the client and is returned with the server's result so the
                // view can update that row.
                view.onAttentionSuccess(position,response.getResult());
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }

    @Override
    public void cancelAttentionRequest(final int position, long id) {
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("id",id);

        sendRequest("xyb/xybUserFav/del", requestParam, view, BooleanResultEntity.class, new HttpResponseCallBack<BooleanResultEntity>() {
            @Override
            public void onRequestStart() {

            }
            @Override
            public void onRequestSuccess(BooleanResultEntity response) {
                // On cancel, onAttentionSuccess gets a fixed 0L and the response body is not read.
                view.onAttentionSuccess(position,0L);
            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }
}
