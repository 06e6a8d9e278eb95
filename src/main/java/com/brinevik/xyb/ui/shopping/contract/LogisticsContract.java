/*
 * Two independent requests: getListData(current, size) yields a RecommendListEntity to
 * getListSuccess, and getlogisticsData(Id, resourceState) yields a LogisticsInfoEntity to
 * getlogisticsListSuccess. Both failures arrive at the one onFailure carrying only a String.
 */
package com.brinevik.xyb.ui.shopping.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.shopping.bean.LogisticsInfoEntity;
import com.brinevik.xyb.ui.shopping.bean.RecommendListEntity;

public interface LogisticsContract {

    interface View extends BaseView {

        void getListSuccess(RecommendListEntity ResultEntity);

        void getlogisticsListSuccess(LogisticsInfoEntity resultEntity);

        void onFailure(String Info);
    }

    interface Presenter extends BasePresenter {
        void getListData(int current, int size);

        void getlogisticsData(String Id,String resourceState);
    }

}
