/*
 * Pairs a withdrawal view and presenter: defaultBankCardRequest loads the default card into
 * onDefaultBankCardSuccess, and withdrawRequest sends an amount as a long with the payment
 * password, answered by onWithdrawSuccess or onFailure.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.BankCardDefaultInfoEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface WithdrawContract {
    interface View extends BaseView {
        void onDefaultBankCardSuccess(BankCardDefaultInfoEntity entity);

        void onWithdrawSuccess();

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void defaultBankCardRequest();

        void withdrawRequest(long amount, String payPassword);
    }
}
