/*
 * Defines the two sides of the shop-transfer posting screen. The presenter submits the form
 * fields, and the view gets either the server's result with a message or a failure message.
 */
package com.brinevik.xyb.ui.find.recruit.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;

/**
 * 店铺转让发布
 */
public interface SendEquipmentTransferContract {

    /**
     * Screen side of the shop-transfer posting form.
     */
    interface View extends BaseView {

        /**
         * Gives the server's result entity together with its message text once a transfer has been
         * sent.
         */
        void sendSuccess(AddOkEntity entity, String msg);

        void onFailure(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * An empty shopId posts a new transfer, any other value edits that one; isTransferFee 1
         * asks for a transfer fee.
         */
        void send(String mobile, String shopId, String shopTitle, String administrationArea, String houseRent,
                  String provice, String city, String area, String detailAddress, String transferFee,
                  String shopWide, String shopDepth, String shopHeight, String floor, String decorationState,
                  String shopType, String content, String postUrl, int isTransferFee);
    }
}
