/*
 * Contract for the mall home screen: the presenter loads a page of home data and popup data, and
 * the view receives home data, popup data, a recommended goods list, or a general or network
 * error.
 */
package com.brinevik.xyb.ui.mall.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.mall.bean.CommendedDataBean;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.mall.bean.MallDataBean;

public interface MallContract {
    interface Presenter extends BasePresenter {
        void getDataList(int pageNo);

        void getPopuData();
    }

    interface View extends BaseView {

        void onFailure(String errorMsg);

        void getListSuccess(MallDataBean mallDataBean);

        void getPopSuccess(HttpDialogBean httpDialogBean);

        void getGoodsListSuccess(CommendedDataBean commendedDataBean);

        void onNetFailure(String networkError);
    }
}
