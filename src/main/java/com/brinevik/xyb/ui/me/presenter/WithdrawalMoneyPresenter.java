/*
 * Binds a withdrawal-amount view to the presenter base, with the constructor only storing the view
 * in this class's own field, and defines no request methods.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.WithdrawalMoneyContract;

public class WithdrawalMoneyPresenter extends BaseCommonPresenter<WithdrawalMoneyContract.View> implements WithdrawalMoneyContract.Presenter {
    private WithdrawalMoneyContract.View view;

    public WithdrawalMoneyPresenter(WithdrawalMoneyContract.View view) {
        this.view = view;
    }
}
