/*
 * Pairs a View that has three success callbacks and one failure callback with a Presenter that
 * pages the block list or adds and removes a user by id.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.BlackListEntity;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

/**
 * desc: 黑名单
 */
public interface BlackListContract {

    interface View extends BaseView {

        void onFailure(String message);

        void onSuccess(BlackListEntity result);

        /**
         * Adding reports a ResultEntity but removing reports a BooleanResultEntity, so the two
         * success paths take different types.
         */
        void onAddBlackListSuccess(ResultEntity result);

        void onCancelBlackListSuccess(BooleanResultEntity result);
    }

    interface Presenter extends BasePresenter {

        void getBlackList(int pageNumber);

        /**
         * 拉入黑名单
         *
         * @param userId
         */
        void blackListUserRequest(long userId);

        /**
         * 移出黑名单
         *
         * @param userId
         */
        void cancelBlackListUserRequest(long userId);

    }

}
