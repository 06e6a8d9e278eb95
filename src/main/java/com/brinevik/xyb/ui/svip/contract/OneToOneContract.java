/*
 * Defines the one-to-one screen. The presenter loads a list and runs check and ask requests, and
 * the view gets each result back with the order value the caller supplied.
 */
package com.brinevik.xyb.ui.svip.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.svip.bean.ChatAskBean;
import com.brinevik.xyb.ui.svip.bean.OneToOneListBean;

public class OneToOneContract {
    public interface View extends BaseView {
        void onSuccess(OneToOneListBean data);

        void onFailure(String msg);

        /**
         * order is returned unchanged from getChatData, which lets the view tie the result to the
         * item that started the request.
         */
        void getChatSuccess(ChatAskBean bean, int order);

        /**
         * answerUserId comes from getAskData's argument, not from the response, along with the
         * unchanged order.
         */
        void getAskSuccess(ChatAskBean bean, String answerUserId, int order);
    }

    public interface Presenter extends BasePresenter {
        void getListData();

        void getChatData(String answerUserId, String askUserId, int order);

        void getAskData(String answerUserId, String askUserId, int order);
    }
}
