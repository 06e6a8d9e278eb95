/*
 * Contract for the defect list screen: the presenter requests a page of defects, optionally
 * filtered by keyword, or a popup, and the view receives the list, a failure message or the
 * dialog.
 */
package com.brinevik.xyb.ui.find.defects.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.defects.bean.DefectsListBean;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;

public interface DefectsContract {


    interface View extends BaseView {

        void onFailure(String msg);

        void saveSuccess(DefectsListBean defectsListBean);

        void showH5Dialog(HttpDialogBean bean);
    }

    interface Presenter extends BasePresenter {

        void getDate(int pageNo, String keyWord);

        void getShowDialog(String position);
    }
}
