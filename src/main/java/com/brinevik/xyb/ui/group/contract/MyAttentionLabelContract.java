/*
 * Lets a View list, add and remove followed labels. The Presenter fetches the list or takes a
 * label id to add or delete. The View has one success callback per request, taking
 * MyAttentionEntity, ResultEntity and BooleanResultEntity, and a single onFailure message for all
 * three.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.MyAttentionEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface MyAttentionLabelContract {

    interface Presenter extends BasePresenter {

        void getAttentionLabelList();
        void addAttentionLabel(long labelId);
        void delAttentionLabel(long labelId);
    }

    interface View extends BaseView {

        void onLabelListSuccess(MyAttentionEntity entity);
        void addAttentionSuccess(ResultEntity entity);
        void delAttentionSuccess(BooleanResultEntity entity);
        void onFailure(String message);
    }

}
