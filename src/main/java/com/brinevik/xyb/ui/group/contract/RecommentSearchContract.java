/*
 * Pairs a Presenter that searches by key, page and page size with a View receiving a
 * SearchListBean or a failure message.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.SearchListBean;

public interface RecommentSearchContract {
    interface Presenter extends BasePresenter {

        void requestData(String key, int page, int pageSize);
    }

    interface View extends BaseView {

        void getDataSuccess(SearchListBean data);
        void onFailure(String message);
    }
}
