package com.brinevik.xyb.ui.group.contract;

import com.brinevik.xyb.entity.NewWashFriendsListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

/**
 * Contract for the wash-friends list, loaded one page at a time.
 */
public interface NewWashFriendsListContract  {

    interface Presenter extends BasePresenter {

        void postListRequest(int page);
    }

    interface View extends BaseView {

        void onSuccess(NewWashFriendsListEntity data);
        void onFailure(String message);
    }

}
