/*
 * Stores the withdrawal view in its own field through the constructor, and declares no request
 * methods of its own.
 */
package com.brinevik.xyb.ui.me.presenter;

import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.me.contract.WithdrawalContract;

public class WithdrawalPresenter extends BaseCommonPresenter<WithdrawalContract.View> implements WithdrawalContract.Presenter {
    private WithdrawalContract.View view;

    public WithdrawalPresenter(WithdrawalContract.View view) {
        this.view = view;
    }
}
