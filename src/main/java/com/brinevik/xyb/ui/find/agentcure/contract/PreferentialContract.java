/*
 * Presenter requests a page of preferential entries for a given money amount; the view gets the
 * list entity or a failure message.
 */
package com.brinevik.xyb.ui.find.agentcure.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.PreferentialListEntity;

public interface PreferentialContract {

    interface Presenter extends BasePresenter {


        void getListData(int pageNo, int pageSize, double money);
    }

    interface View extends BaseView {
        void getListSuccess(PreferentialListEntity entity);

        void onFailure(String message);

    }
}
