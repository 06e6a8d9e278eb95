/*
 * Declares a paged message-list request and View callbacks that receive a NewMessageListEntity or
 * a failure message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.NewMessageListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface NewMessageListContract {

    interface View extends BaseView {

        void onFailure(String message);
        void onMessageListSuccess(NewMessageListEntity result);

    }

    interface Presenter extends BasePresenter {
        /**
         * 消息列表
         * @param pageNumber
         */
        void getNewMessageList(int pageNumber);

    }

}
