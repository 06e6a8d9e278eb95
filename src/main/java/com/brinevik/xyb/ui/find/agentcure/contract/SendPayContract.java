package com.brinevik.xyb.ui.find.agentcure.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.CheckInfoEntity;
import com.brinevik.xyb.ui.find.bean.ClothingInfoEntity;
import com.brinevik.xyb.ui.find.bean.PayBean;

import java.util.List;

public interface SendPayContract {

    interface Presenter extends BasePresenter {
        /** 发起支付
         * @param id
         * @param bean
         * @param remarks
         * @param coupon
         * @param payWay
         * @param billName
         * @param billTy
         * @param type
         * @param money
         */
        void sendPay(long id, List<ClothingInfoEntity> bean, String remarks, long coupon, int payWay, String billName, String billTy, long type, String money);

        /**
         * Loads the data returned through getAddressSuccess.
         */
        void getPreferential();
    }

    interface View extends BaseView {
        /**
         * Despite its name, receives a CheckInfoEntity.
         */
        void getAddressSuccess(CheckInfoEntity beanList);

        void getPaySuccess(PayBean bean);

        void onFailure(String message);
    }
}
