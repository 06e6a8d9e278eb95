/*
 * Pairs a view and presenter where two kinds of request, a filtered post list and a comment post
 * list, both answer through the same onSuccess callback carrying a PostListEntity, or through
 * onFailure.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface PostContract {
    interface View extends BaseView {
        void onSuccess(PostListEntity baseEntity);

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void postListRequest(int type, int pageNo, int pageSize, long userId);

        void commentPostListRequest(int pageNo);
    }
}
