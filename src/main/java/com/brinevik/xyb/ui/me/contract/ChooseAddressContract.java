/*
 * Declares a three-level lookup: provinces, then cities by province code, then areas by city code.
 * Each level is answered by its own View callback, so a caller takes each code from a result of
 * the level above.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.me.bean.CityBean;
import com.brinevik.xyb.ui.me.bean.MeAreaEntity;
import com.brinevik.xyb.ui.me.bean.ProvinceBean;

import java.util.List;

public interface ChooseAddressContract {

    interface View extends BaseView {

        void onFailure(String message);
        void onProvinceSuccess(List<ProvinceBean> result);
        void onCitySuccess(List<CityBean> result);
        void onAreaSuccess(List<MeAreaEntity> result);

    }

    interface Presenter extends BasePresenter {

        void provinceRequest();

        void cityRequest(String provinceCode);

        void areaRequest(String cityCode);
    }

}
