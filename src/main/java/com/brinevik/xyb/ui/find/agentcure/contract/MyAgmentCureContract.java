/*
 * Presenter loads one page of list data by page number and page size; the view gets the list
 * entity or a failure message.
 */
package com.brinevik.xyb.ui.find.agentcure.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AgmentCureListEntity;

public interface MyAgmentCureContract {
    interface Presenter extends BasePresenter {
        void getListData(int pagNo, int pageSize);
    }

    interface View extends BaseView {
        void getListSuccess(AgmentCureListEntity entity);

        void onFailure(String message);
    }
}
