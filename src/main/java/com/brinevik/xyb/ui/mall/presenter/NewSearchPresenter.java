/*
 * Handles the search screen. requestData sends a paged query to the search endpoint. The three
 * history methods keep recent search terms as one comma-joined string in shared preferences, using
 * one key for the mall and another for everything else. saveHistory writes the list,
 * historyRequest reads it back as a list for the view, and deleteHistory clears both the shown
 * list and the stored string.
 */
package com.brinevik.xyb.ui.mall.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.mall.bean.SearchListBean;
import com.brinevik.xyb.ui.mall.contract.NewSearchContract;
import com.brinevik.xyb.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewSearchPresenter extends BaseCommonPresenter<NewSearchContract.View> implements NewSearchContract.Presenter {


    private static final String TAG = "NewSearchPresenter";

    public NewSearchPresenter(NewSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void requestData(String query, int mPage, int defaultSel) {
        // An empty or null query is reported to the view, and no request is made.
        if (TextUtils.isEmpty(query)) {
              view.onFailure("请输入要搜索的内容");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("pageNo", mPage);
        obj.addProperty("pageSize", 10);
        obj.addProperty("queryName", query);
        // addProperty replaces an existing member, so the switch below overwrites this type for
        // tabs 1 to 4; any other value is sent as is.
        obj.addProperty("type", defaultSel);
        // map the selected tab to the server's query type
        switch (defaultSel) {
            // Tab 1 is sent as type 4 and tab 4 as type 1, while tabs 2 and 3 keep their own
            // number.
            case 1:
                obj.addProperty("type", 4);
                break;
            case 2:
                obj.addProperty("type", defaultSel);
                break;
            case 3:
                obj.addProperty("type", defaultSel);
                break;
            case 4:
                obj.addProperty("type", 1);
                break;
        }

        sendRequest_new("xiyitong/query", obj, SearchListBean.class, new HttpResponseCallBack<SearchListBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(SearchListBean bean) {
                Log.e(TAG, "onRequestSuccess: " );
                view.getDataSuccess(bean);
            }

            @Override
            public void onRequestFailed(String errorMes, String errorNo) {
                view.onFailure(errorMes);
            }
        });
    }

    @Override
    public void historyRequest(Context context, boolean isMall) {

        String historyStr = "";
        if (isMall) {
            historyStr = SharedPreferenceUtils.getString("search_history_mall", context);
        } else {
            historyStr = SharedPreferenceUtils.getString("search_history", context);
        }
        List<String> historyList = new ArrayList<>();
        String[] split;
        // An empty stored string yields an empty list, so after deleteHistory the view gets no
        // entries; otherwise each comma-separated piece becomes one entry, in stored order.
        if (!TextUtils.isEmpty(historyStr)) {
            split = historyStr.split(",");
            for (String str : split) {
                historyList.add(str);
            }
        }
        view.onHistorySuccess(historyList);
    }

    @Override
    public void deleteHistory(List<String> list, Context context, int defaultSel) {
        // Clears the caller's list in place and stores an empty string; here defaultSel 1 selects
        // the mall key.
        list.clear();
        if (defaultSel == 1) {
            SharedPreferenceUtils.putString("search_history_mall", "", context);
        } else {
            SharedPreferenceUtils.putString("search_history", "", context);
        }
    }

    @Override
    public void saveHistory(List<String> histroyList, String search, Context context, int defaultSel) {
        // A null list is replaced by a local one, so the new term is stored but the caller sees no
        // change; a non-null list is changed in place.
        if (histroyList == null) {
            histroyList = new ArrayList<>();
        }
        // A term already in the list ends the method, so neither the order nor the stored string
        // changes.
        for (int i = 0; i < histroyList.size(); i++) {
            if (histroyList.get(i).equals(search)) {
                return;
            }
        }
        // With exactly nine entries, the last one is dropped before the new term goes to the
        // front, so a list grown only through this method holds at most nine, newest first.
        if (histroyList.size() == 9) {
            histroyList.remove(8);
        }
        histroyList.add(0, search);
        StringBuilder sb = new StringBuilder();
        // Joins with commas and no trailing separator; for example, ["b", "a"] with search "c" is
        // stored as "c,b,a".
        for (String str : histroyList) {
            if (sb.toString().length() > 0) {
                sb.append(",");

            }
            sb.append(str);
        }
        if (defaultSel == 1) {
            SharedPreferenceUtils.putString("search_history_mall", sb.toString(), context);
        } else {
            SharedPreferenceUtils.putString("search_history", sb.toString(), context);
        }
    }

}
