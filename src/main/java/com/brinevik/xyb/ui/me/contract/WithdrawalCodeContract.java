/*
 * Pairs a view and presenter for a withdrawal confirmed by a code: sendCode receives a TextView
 * along with the mobile number, and withdraw takes the code, the amount as text and an Intent.
 */
package com.brinevik.xyb.ui.me.contract;

import android.content.Intent;
import android.widget.TextView;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface WithdrawalCodeContract {
    interface View extends BaseView {
        void onSureSuccess();

        void onFailure(String msg);

    }

    interface Presenter extends BasePresenter {
        void sendCode(TextView view, String mobile);

        void withdraw(String vCode, String money, Intent intent);
    }
}
