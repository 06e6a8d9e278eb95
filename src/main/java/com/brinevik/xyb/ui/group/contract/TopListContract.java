/*
 * Declares a list fetch by index and type and a follow or unfollow by id. The View gets a
 * TopResultEntity, the id after a follow change, or a failure message.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.TopResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface TopListContract {

    interface Presenter extends BasePresenter {

        void getTopList(int index,int type);
        void addAttentionRequest(long id);
        void cancelAttentionRequest(long id);

    }

    interface View extends BaseView {

        void onSuccess(TopResultEntity entity);
        void onAttentionSuccess(long id);
        void onFailure(String message);

    }

}
