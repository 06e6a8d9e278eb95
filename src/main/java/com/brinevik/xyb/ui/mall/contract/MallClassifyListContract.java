/*
 * Combines a category-list request with the goods-list and subtype requests also found in
 * MallListContract, so one presenter can feed a screen showing categories and the goods under
 * them.
 */
package com.brinevik.xyb.ui.mall.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.ClassifyListBean;
import com.brinevik.xyb.ui.mall.bean.MallListBean;
import com.brinevik.xyb.ui.mall.bean.MallListType;

import java.util.List;

public interface MallClassifyListContract {
    interface Presenter extends BasePresenter {
        void getDataList(String areaCode);

        /**
         * The parameter named type is sent as the page number, and a nonzero recommendId replaces
         * the brand or type filter.
         */
        void requestList(String parentId, String goodsName, final String order, final int type, String brandId, boolean isBrand, BaseView baseView, final int recommendId);

        void requestType(String parentId, BaseView baseView);
    }

    interface View extends BaseView {
        void getClassifyDataSuccess(ClassifyListBean classifyListBean);

        void onFailure(String errorMsg);

        void getDataSuccess(MallListBean mallListBean);

        void getTypeSuccess(List<MallListType> mallListTypes);

    }
}
