/*
 * Pairs a Presenter that takes a page number with a View that receives either a PostListEntity or
 * a failure message.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface ComplaintsContract {

    interface Presenter extends BasePresenter {

        void postListRequest(int page);
    }

    interface View extends BaseView {

        void onSuccess(PostListEntity entity);
        void onFailure(String message);
    }

}
