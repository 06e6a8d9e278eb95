/*
 * Pairs a view and presenter for one order's detail screen, where the presenter takes clothes,
 * marks the order, changes its pay way or share flag, or pushes it to a mobile number. Each
 * request has its own success callback, most of them echoing back the row position or pay code,
 * and all failures share onFailure.
 */
package com.brinevik.xyb.ui.find.electronicbill.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface WebDetailEleContract {

    interface View extends BaseView {

        void OnSuccess(ResultEntity entity,int pos);

        void OnUpdateSuccess(ResultEntity entity,int pos);

        void OnUpdatePayWaySuccess(ResultEntity entity,int payWay);

        void OnUpdateIsShareSuccess(ResultEntity entity,int pos);

        void OnMsgSuccess(ResultEntity entity);

        void onFailure(String msg);

    }

    interface Presenter extends BasePresenter {

        void postTakeClothes(String clothesIds,String orderId,int position);

        void upData(String orderId,int position);

        void upDataPayWay(String orderId, String payWay);

        void updateIsShare(String orderId, String isShare,int position);

        void postMsg( String orderId, String mobile);
    }
}
