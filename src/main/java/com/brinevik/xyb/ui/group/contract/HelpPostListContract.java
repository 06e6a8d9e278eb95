/*
 * Declares three Presenter requests: a page of posts for a type id, a new-message check and an
 * advert fetch. They sit alongside View success callbacks taking PostListEntity,
 * ResultBooleanEntity and HomeAvdBean, and one shared onFailure message.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.HomeAvdBean;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.ResultBooleanEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface HelpPostListContract {

    interface Presenter extends BasePresenter {

        void postListRequest(int page, long typeId);

        void getNewMessage();
        void getAdv();

    }

    interface View extends BaseView {

        void getListSuccess(PostListEntity entity);
        void onNewMessageSuccess(ResultBooleanEntity entity);
        void onAdvuccess(HomeAvdBean data);
        void onFailure(String message);
    }

}
