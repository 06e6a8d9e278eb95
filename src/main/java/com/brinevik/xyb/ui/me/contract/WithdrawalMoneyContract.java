/*
 * Pairs a view whose only callback is onFailure with a presenter declaring no methods beyond
 * BasePresenter.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface WithdrawalMoneyContract {
    interface View extends BaseView {
        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {

    }
}
