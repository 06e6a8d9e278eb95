/*
 * Presenter loads a detail by skill id and sort, submits a post with title, content, address and
 * code, adds or removes a collect, and updates or cancels an order identified by orderId and
 * behalfOrderId. The view has one callback per success and onFailure for failures.
 */
package com.brinevik.xyb.ui.find.agentcure.contract;

import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AgmentCureEntity;

public interface PostingAgmentCureContract {
    interface Presenter extends BasePresenter {
        void getDetailRequest(long skillId,int sort);

        void submitPostRequest(long skillId, String postTitle,String postContent,String postAddress ,String postCode);

        void collectPostRequest(long skillId,int sort);

        void cancelCollectPostRequest(long skillId);

        void postUpdate(long orderId, long behalfOrderId, int status);

        void postCancelOrder(long orderId, long behalfOrderId, String reason);
    }

    interface View extends BaseView {
        void onDetailonSuccess(AgmentCureEntity entity);

        void onSubmitSuccess();

        void onCollectPostSuccess(long answerId);
        void onUpdateSuccess(ResultEntity entity);

        void onCancelOrderSuccess(ResultEntity entity);

        void onFailure(String message);
    }
}
