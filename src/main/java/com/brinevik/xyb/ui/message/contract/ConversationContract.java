/*
 * Declares the conversation screen's contract: the presenter issues four independent requests
 * (home-page data, user lookup, system conversation summary, paged IM conversations), and the view
 * gets one success callback for each plus two separate failure callbacks.
 */
package com.brinevik.xyb.ui.message.contract;

import com.brinevik.xyb.entity.HomePageEntity;
import com.brinevik.xyb.entity.ImConversationListEntity;
import com.brinevik.xyb.entity.SystemConversationListEntity;
import com.brinevik.xyb.entity.UserFindEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

import java.util.ArrayList;

public interface ConversationContract {
    interface View extends BaseView {
        void onNetFailure(String msg);
        void onFailure(String msg);
        void onSuccess(HomePageEntity homePageEntity);
        void userListSuccess(UserFindEntity entity);
        void onSystemSuccess(SystemConversationListEntity entity);
        void onImSuccess(ImConversationListEntity entity);

    }

    interface Presenter extends BasePresenter {

        void homePageRequest();

        /**
         * Implementations may append to the given list before using it, so callers should pass a
         * list they do not need unchanged afterwards.
         */
        void userList(ArrayList<String> userIdList);

        void systemMessageListRequest();

        void imMessageListRequest(int pageNo);

    }
}
