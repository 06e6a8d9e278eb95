/*
 * Pairs the material detail screen with its presenter. getDate loads one material and reports it
 * through saveSuccess. buyMaterial reports through onBuySuccess, and both requests report failures
 * through onFailure.
 */
package com.brinevik.xyb.ui.find.material.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.material.bean.MaterialInfoBean;

public interface MaterialContract {

    interface View extends BaseView {

        void saveSuccess(MaterialInfoBean info);

        /**
         * true when the points were taken and the material is the user's.
         */
        void onBuySuccess(Boolean isBuy);

        void onFailure(String msg);
    }

    interface Presenter extends BasePresenter {

        void getDate(String materialId);

        /**
         * Sends only the material id; MaterialPresenter passes the server's Boolean straight to
         * onBuySuccess.
         */
        void buyMaterial(String materialId);
    }
}
