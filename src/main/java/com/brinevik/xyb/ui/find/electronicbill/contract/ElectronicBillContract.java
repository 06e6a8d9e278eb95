/*
 * Pairs a view and presenter for a paged bill list: the presenter fetches a filtered page or marks
 * one order, and the view gets the page, the edit result with its row position, or an error text.
 */
package com.brinevik.xyb.ui.find.electronicbill.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.electronicbill.bean.ElectronicBillListBean;

public interface ElectronicBillContract {

    interface View extends BaseView {

        void OnSuccess(ElectronicBillListBean bean);

        void OnUpdateSuccess(ResultEntity bean,int position);

        void onFailure(String msg);

    }

    interface Presenter extends BasePresenter {

        void getDataList(int pageNo,int clotheState,int entryState,String condition);

        void upData(String orderId,int position);

    }
}
