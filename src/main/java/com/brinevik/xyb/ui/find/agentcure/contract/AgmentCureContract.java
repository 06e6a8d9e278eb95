/*
 * Presenter loads a page of list data filtered by skill id, keyword and sort order, and separately
 * a skill list; the view gets each result through its own callback or a failure message.
 */
package com.brinevik.xyb.ui.find.agentcure.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.find.bean.AgmentCureListEntity;
import com.brinevik.xyb.ui.find.bean.SkillListEntity;

public interface AgmentCureContract {
    interface Presenter extends BasePresenter {

        void getListData(int pagNo, String skillId, String keyword, String sort);

        void getSkillList();
    }

    interface View extends BaseView {
        void onSkillListSuccess(SkillListEntity skillEntity);

        void getListSuccess(AgmentCureListEntity entity);

        void onFailure(String message);
    }
}
