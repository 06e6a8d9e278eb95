/*
 * The Presenter adds no methods and takes all of its methods from BaseUpImageContract.Presenter.
 * The View adds getInfoSuccess with a BrandEntity, plus saveSuccess and onFailure, to the upload
 * callbacks.
 */
package com.brinevik.xyb.ui.shopping.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.contract.BaseUpImageContract;
import com.brinevik.xyb.ui.shopping.bean.BrandEntity;

public interface CommentGoodsContract {
    interface View extends BaseUpImageContract.View {
        void getInfoSuccess(BrandEntity mData);

        void onFailure(String message);

        void saveSuccess(ResultEntity entity);
    }

    interface Presenter extends BaseUpImageContract.Presenter {
    }
}
