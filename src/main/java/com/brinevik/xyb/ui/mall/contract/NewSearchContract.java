/*
 * Contract for goods search with a history list: the presenter fetches result pages by keyword and
 * type and loads, saves or deletes history entries through a Context, and the view receives
 * results, the history list or an error.
 */
package com.brinevik.xyb.ui.mall.contract;

import android.content.Context;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.SearchListBean;

import java.util.List;

public interface NewSearchContract {
    interface Presenter extends BasePresenter {
        void requestData(String keyword, int type, int mPageNo);

        void historyRequest(Context mContext,boolean editable);

        void saveHistory(List<String> mRecordList, String keyword, Context mContext, int max);

        void deleteHistory(List<String> mRecordList, Context mContext, int pos);
    }

    interface View extends BaseView {

        void onFailure(String errorMsg);

        void getDataSuccess(SearchListBean searchListBean);

        void onHistorySuccess(List<String> searchRecordList);
    }
}
