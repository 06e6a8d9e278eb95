/*
 * Pairs a paged favourites-list request and a cancel request with View callbacks for a list
 * result, a cancel success and a failure message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface CollectContract {

    interface View extends BaseView {

        void onFailure(String message);

        void onCollectListSuccess(PostListEntity result);

        /**
         * Carries no data, so the View must itself remember which item it asked to cancel.
         */
        void onCancelCollectSuccess();

    }

    interface Presenter extends BasePresenter {

        /**
         * 收藏 列表
         *
         * @param pageNumber
         */
        void collectListRequest(int pageNumber);

        /**
         * 取消收藏
         *
         * @param userId
         */
        void cancelCollectRequest(String userId);

    }

}
