/*
 * Declares the chat screen's contract: a presenter loads pages of messages exchanged with one
 * recipient id and sends new messages, and the view receives the results through the three
 * callbacks.
 */
package com.brinevik.xyb.ui.message.contract;

import com.brinevik.xyb.entity.ChatMessageListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface ChatContract {
    interface View extends BaseView {
        void onFailure(String msg);

        void onSendSuccess();

        void onMessageListSuccess(ChatMessageListEntity paramEntity);
    }

    interface Presenter extends BasePresenter {
        void messageListRequest(int pageNo, long recUserId);

        void sentMessageRequest(String conent, String pic, long recUserId);
    }
}
