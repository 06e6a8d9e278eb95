/*
 * Declares a single submit of content and contact text, answered by onSubmitSuccess with no data
 * or by onSubmitFailure with a message.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface FeedbackContract {

    interface View extends BaseView {

        void onSubmitSuccess();
        void onSubmitFailure(String message);

    }

    interface Presenter extends BasePresenter {

        void submit(String content, String contact);

    }

}
