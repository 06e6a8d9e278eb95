/*
 * Pairs a view and presenter for a paged post list: postListRequest takes only a page number, and
 * the result comes back through getListSuccess with a PostListEntity, or through onFailure with a
 * message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface PostCheckContract {
    interface View extends BaseView {
        void getListSuccess(PostListEntity baseEntity);

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void postListRequest(int pageNo);
    }
}
