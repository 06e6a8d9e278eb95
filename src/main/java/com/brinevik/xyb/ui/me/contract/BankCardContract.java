package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface BankCardContract {

    interface View extends BaseView {

        void onFailure(String message);
        /**
         * There is no payload, so the view must keep the card data it submitted.
         */
        void onSuccess();

    }

    interface Presenter extends BasePresenter {
        /**
         * 添加银行卡
         * @param cardNo
         * @param mobile
         * @param bankName
         */
        void addRequest(String cardNo, String mobile, String bankName);

        /**
         * 修改银行卡信息
         *
         * @param id
         * @param cardNo
         * @param mobile
         * @param bankName
         */
        void editRequest(long id, String cardNo, String mobile, String bankName);

    }

}
