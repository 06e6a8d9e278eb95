/*
 * Pairs a view and presenter for one user's answers, fetched a page at a time by page number and
 * user id, and returned as a UserAnswerListEntity or a failure message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.UserAnswerListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface UserAnswerContract {
    interface View extends BaseView {
        void onGetListSuccess(UserAnswerListEntity entity);

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void getListRequest(int pageNo, long userId);
    }
}
