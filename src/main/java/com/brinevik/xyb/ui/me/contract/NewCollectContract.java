/*
 * Declares a filtered, paged collection-list request and a delete of several ids by type. The View
 * side has overloaded callbacks for two list types and two delete result types.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.entity.DeleteNoticeEntity;
import com.brinevik.xyb.entity.NewCollectListEntity;
import com.brinevik.xyb.entity.ResponseEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

/**
 *  新收藏
 */
public interface NewCollectContract {

    interface View extends BaseView {

        void onFailure(String message);

        void getDataListSuccess(NewCollectListEntity result);

        /**
         * Because these callbacks are overloaded, a call that passes a bare null is ambiguous and
         * will not compile without a cast to one parameter type.
         */
        void getDataListSuccess(ResponseEntity ePaper) ;

        void onDeleteSuccess(ResultEntity body);

        void onDeleteSuccess(DeleteNoticeEntity result);
    }

    interface Presenter extends BasePresenter {
        void getDataList( int type,int sort,int pageSize,int pageNumber,long id);
        void onSendDeleteList(String ids,int type);
    }

}
