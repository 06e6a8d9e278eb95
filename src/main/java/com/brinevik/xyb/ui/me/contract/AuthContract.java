/*
 * Declares a View/Presenter pair for verification. The Presenter sends a personal check or a
 * company check, or asks for a label list, and the View receives a result for each or a failure
 * message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.LabelListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface AuthContract {

    interface View extends BaseView {

        void onFailure(String message);
        void onAuthSuccess(ResultEntity result);

        void onCompanyAuthSuccess(ResultEntity result);


        void onLabelListSuccess(LabelListEntity result);
    }

    interface Presenter extends BasePresenter {

        void authRequest(String name, String idCard, String phone, String code);

        /**
         * All eight parameters are Strings, so the compiler cannot catch two arguments passed in
         * swapped order.
         */
        void companyAuthRequest(String companyName, String organizatcode, String cardnumber, String legalCardNumber, String legalMobile, String organizatadress, String path, String legalPath);

        void labelRequest();

    }

}
