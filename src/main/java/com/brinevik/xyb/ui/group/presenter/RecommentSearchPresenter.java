/*
 * Runs a paged text search against xiyitong/query through sendRequest_new. The parsed
 * SearchListBean goes to the view's getDataSuccess, and a failure message goes to onFailure.
 */
package com.brinevik.xyb.ui.group.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.group.contract.RecommentSearchContract;
import com.brinevik.xyb.ui.mall.bean.SearchListBean;

public class RecommentSearchPresenter extends BaseCommonPresenter<RecommentSearchContract.View> implements RecommentSearchContract.Presenter {
    /**
     * Log tag, used only by the success trace below.
     */
    private static final String TAG = "NewSearchPresenter";

    public RecommentSearchPresenter(RecommentSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void requestData(String searhContent, int page, int type) {
        JsonObject jsonObject= new JsonObject();
        jsonObject.addProperty("pageNo", page);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("queryName", searhContent);
        // A type of 1 is replaced by 4 before sending, and any other value is sent unchanged. For
        // example, 1 sends 4, 2 sends 2 and 4 sends 4.
        if (type != 1){
            jsonObject.addProperty("type", type);
        }else {
            jsonObject.addProperty("type", 4);
        }
        sendRequest_new("xiyitong/query", jsonObject, SearchListBean.class, new HttpResponseCallBack<SearchListBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(SearchListBean response) {
                // Logs at error level on every successful search.
                Log.e(TAG,"onRequestSuccess: ");
                view.getDataSuccess(response);

            }

            @Override
            public void onRequestFailed(String msg, String code) {
                view.onFailure(msg);
            }
        });
    }
}
