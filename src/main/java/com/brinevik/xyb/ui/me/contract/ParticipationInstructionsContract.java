/*
 * Declares a paged getDividendList request, with View callbacks for a DividendDataBean result or a
 * failure message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.me.bean.DividendDataBean;

public interface ParticipationInstructionsContract {

    interface View extends BaseView {

        void onFailure(String message);

        void getDataSucceee(DividendDataBean result);
    }

    interface Presenter extends BasePresenter {
        /**
         * The dividend data comes back through getDataSucceee.
         */
        void getDividendList(int pageNumber);

    }

}
