/*
 * Pairs a view and presenter for reviewing one post: detailRequest loads the post by id into
 * onDetailSuccess, and checkPost sends a review verdict with a reason, answered through
 * onCheckSuccess; both requests share onFailure.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.PostDetailResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface PostDetailCheckContract {
    interface View extends BaseView {
        void onDetailSuccess(PostDetailResultEntity entity);

        void onCheckSuccess(ResultEntity entity);

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void detailRequest(long id);

        void checkPost(int isAudit, long id, String reason);
    }
}
