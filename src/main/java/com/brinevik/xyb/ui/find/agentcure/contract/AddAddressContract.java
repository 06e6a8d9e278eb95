package com.brinevik.xyb.ui.find.agentcure.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.me.bean.CityBean;
import com.brinevik.xyb.ui.me.bean.MeAreaEntity;
import com.brinevik.xyb.ui.me.bean.ProvinceBean;

public interface AddAddressContract {

    /**
     * label is an int code and is a flag for the default address.
     */
    interface Presenter extends BasePresenter {
        /** 保存数据
         * @param name
         * @param contact
         * @param postCode
         * @param pros  省份数据
         * @param city  城市数据
         * @param are2  区域3的数据
         * @param currentAddress 地址
         * @param label 标签
         * @param is 是否设为默认地址
         */
        void saveData(String name, String contact, String postCode, ProvinceBean pros, CityBean city, MeAreaEntity are2, String currentAddress, int label, boolean is);
    }

    interface View extends BaseView {
        /**
         * Called with a message when saving fails.
         */
        void onFailure(String message);
        void saveSuccess(ResultEntity entity,String message);
    }
}
