/*
 * getListData takes an ordergoodsId and a brandId as Strings, and the result comes back through
 * getListSuccess with a NoCommentGoodsListEntity or through onFailure with a message.
 */
package com.brinevik.xyb.ui.shopping.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.shopping.bean.NoCommentGoodsListEntity;

public interface GoodsCommentListContract {
    interface View extends BaseView {
        void onFailure(String message);

        void getListSuccess(NoCommentGoodsListEntity resultEntity);

    }

    interface Presenter extends BasePresenter {

        void getListData(String ordergoodsId, String brandId);
    }
}
