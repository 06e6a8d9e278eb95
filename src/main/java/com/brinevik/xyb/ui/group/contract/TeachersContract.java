/*
 * Declares a data fetch plus praise and follow actions that carry a type and the list position.
 * The View has a success and an un- callback for each action, and these return the position so one
 * row can be updated; the praise and follow successes also return the id.
 */
package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.TeachersListEntity;

public interface TeachersContract {

    interface Presenter extends BasePresenter {


        void getData();
        void addPraise(int type, long postId, int position);
        void addFoucs(int type, long attendId, int position);

    }

    interface View extends BaseView {


        void onFailure(String message);
        void getDataSuccess(TeachersListEntity data);
        void  praiseSuccess(long postId, int position);
        void  unPraiseSuccess(int position);
        void  likeSuccess(long attendId, int position);
        void  unLlikeSuccess(int position);

    }

}
