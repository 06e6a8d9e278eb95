/*
 * Extends the image-upload contract, so both sides also carry its methods. GetData loads an
 * AfterSaleDetailEntity into onSuccess, PostData submits the application and reports to
 * onPostSuccess, and onFailure receives messages.
 */
package com.brinevik.xyb.ui.shopping.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.contract.BaseUpImageContract;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleDetailEntity;

public interface ApplyAfterSaleContract {
    interface View extends BaseUpImageContract.View {
        void onSuccess(AfterSaleDetailEntity resultEntity);

        void onFailure(String message);

        void onPostSuccess(ResultEntity resultEntity);
    }

    interface Presenter extends BaseUpImageContract.Presenter {
        void GetData(String ordergoodsId);

        /**
         * The id types are mixed: orderId and priceId are long, goodsId is a String, and all
         * images travel as one String.
         */
        void PostData(String sellRemark,
                      long orderId,
                      long applyNum,
                      String goodsId,
                      long priceId,
                      int orderType,
                      String priceSnapshot,
                      String imageUrls, int applyRefund);
    }
}
