package com.brinevik.xyb.ui.find.agentcure.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AddressListEntity;

public interface ShippingContract {

    interface Presenter extends BasePresenter {

        /**
         * Loads one page of addresses by page number.
         */
        void getListData(int pageNum);

        /**
         *  添加或修改地址
         * @param address
         * @param street
         * @param phone
         * @param province
         * @param city
         * @param area
         * @param name 标签
         * @param postCode
         * @param tag
         * @param icon
         * @param isDefalut
         * @param position
         */
        void defultImage(String address, String street, String phone, String province, String city,
                         String area, String name, String postCode, String tag, String icon,
                         int isDefalut, int position);

        /**
         * position is passed back through deletSuccess for the removed row.
         */
        void deletData(String id, int position);

    }

    interface View extends BaseView {
        void onFailure(String message);

        /**
         * Receives the position given to defultImage.
         */
        void defultSuccess(int position);

        void deletSuccess(int position);

        void getListSuccess(AddressListEntity entity);
    }
}
