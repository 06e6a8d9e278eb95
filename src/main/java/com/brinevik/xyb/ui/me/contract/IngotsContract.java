/*
 * Declares one request with no parameters, rechargeRequest, and View callbacks for a
 * RechargeListEntity result or a failure message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.RechargeListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

 public interface IngotsContract {
    interface View extends BaseView {
        void onFailure(String message);
        void onSuccess(RechargeListEntity result);
    }

    interface Presneter extends BasePresenter {
        void rechargeRequest();
    }
}
