/*
 * Declares one paged coupon-list request and its callbacks. postListRequest takes pageSize first
 * and pageNumber second, both as plain ints.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.PreferentialListEntity;

/**
 * 会员优惠券
 */
public interface CouponListContract {

    interface View extends BaseView {

        void onFailure(String message);

        void getListSuccess(PreferentialListEntity result);

    }

    interface Presenter extends BasePresenter {
        void postListRequest(int pageSize, int pageNumber);
    }

}
