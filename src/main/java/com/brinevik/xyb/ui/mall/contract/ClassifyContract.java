/*
 * Pairs a presenter that fetches the category list with a view that receives either the parsed
 * ClassifyListBean or an error message.
 */
package com.brinevik.xyb.ui.mall.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.ClassifyListBean;

public interface ClassifyContract {
    interface Presenter extends BasePresenter {
        void getDataList();

    }

    interface View extends BaseView {

        void onFailure(String errorMsg);

        void getDataSuccess(ClassifyListBean classifyListBean);

    }
}
