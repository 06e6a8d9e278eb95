/*
 * Declares list, rule and reminder requests keyed by a page type or a user id, with one View
 * callback for each result and one for failures.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.InviteListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RuleListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

/**
 * desc: 徒弟 / 佣金 详情
 */
public interface InviteDetailContract {

    interface View extends BaseView {

        void onFailure(String message);

        void OnSuccess(InviteListEntity result);

        void OnInviteRuleSuccess(RuleListEntity result);

        void OnSendSuccess(ResultEntity result, int position);

    }

    interface Presenter extends BasePresenter {

        /**
         * type
         * 1：徒弟信息
         * 2：佣金信息
         *
         * @param pageType
         */
        void getDataList(int pageType);

        void getInviteRule(int pageType);

        /**
         * The position travels with the reminder, and OnSendSuccess takes an int position too, so
         * the View can update the matching row.
         */
        void sendRemind(String userId, int position);

    }

}
