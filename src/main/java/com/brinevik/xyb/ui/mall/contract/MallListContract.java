/*
 * Contract for a goods list filtered by brand, type or recommendation, plus loading the subtypes
 * of a parent category; the view receives the goods page, the subtype list or an error message.
 */
package com.brinevik.xyb.ui.mall.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.MallListBean;
import com.brinevik.xyb.ui.mall.bean.MallListType;

import java.util.List;

public interface MallListContract {
    interface Presenter extends BasePresenter {
        void requestList(String parentId, String goodsName, final String order, final int type, String brandId, boolean isBrand, BaseView baseView, final int recommendId);

        void requestType(String parentId, BaseView baseView);
    }

    interface View extends BaseView {

        void onFailure(String errorMsg);

        void getDataSuccess(MallListBean mallListBean);

        void getTypeSuccess(List<MallListType> mallListTypes);

    }
}
