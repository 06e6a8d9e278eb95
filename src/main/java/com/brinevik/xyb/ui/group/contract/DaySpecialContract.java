/*
 * Pairs a Presenter that asks for one page by page number and page size with a View that gets a
 * DaySpecialListEntity or a failure message.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.DaySpecialListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface DaySpecialContract  {

    interface Presenter extends BasePresenter {

        void postListRequest(int page,int pageSize);
    }

    interface View extends BaseView {

        void getListSuccess(DaySpecialListEntity entity);
        void onFailure(String message);
    }
}
