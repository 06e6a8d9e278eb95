/*
 * getListData takes an index, a post id and a tab number, and the result comes back through
 * getListSuccess with a CommentGoodsListEntity or through onFailure.
 */
package com.brinevik.xyb.ui.shopping.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.shopping.bean.CommentGoodsListEntity;

/**
 * 全部精彩评论
 */

public interface GoodsAllCommentContract {
    interface View extends BaseView {
        void onFailure(String message);

        void getListSuccess(CommentGoodsListEntity mData);
    }

    interface Presenter extends BasePresenter {
        void getListData(int index, long postId, int mTab);

    }
}
