/*
 * Declares paged loading of saved goods and removal of one item by goods id. removeSuccess gets
 * back an int position, so the View can drop that row.
 */
package com.brinevik.xyb.ui.me.contract;

import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.me.bean.MallCollectionListBean;

/**
 *  商品 收藏
 */
public interface MallCollectionContract {

    interface View extends BaseView {

        void onFailure(String message);

        void getDataListSuccess(MallCollectionListBean result);

        void removeSuccess(int position);
    }

    interface Presenter extends BasePresenter {

        void getData(int pageNo);

        void removeItem(String goodsId, int position);

    }

}
