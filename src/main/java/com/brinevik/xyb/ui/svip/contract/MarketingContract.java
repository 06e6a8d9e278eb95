/*
 * Links a campaign-list view to a presenter that loads campaign pages and posts remind requests;
 * the two results arrive through separate success callbacks.
 */
package com.brinevik.xyb.ui.svip.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.svip.bean.MarketingListBean;
import com.brinevik.xyb.ui.svip.bean.RemindBean;

public interface MarketingContract {
    interface View extends BaseView {
        void onSuccess(MarketingListBean listData);

        /**
         * Both requests report failure here, so this call alone does not tell the view which one
         * failed.
         */
        void onFailure(String msg);

        void onRemindSuccess(RemindBean bean);

    }

    interface Presenter extends BasePresenter {
        void getListData(int currentPage);

        /**
         * MarketingPresenter sends this int as the delFlag field of vip/campaign/subscribe.
         */
        void postRemind(int i);
    }
}
