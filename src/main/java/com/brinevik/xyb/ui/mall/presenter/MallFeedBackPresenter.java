/*
 * Reuses the image-upload presenter for the feedback screen without adding behaviour, keeping its
 * own typed reference to the view also passed to the base constructor.
 */
package com.brinevik.xyb.ui.mall.presenter;

import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.mall.contract.MallFeedBackContract;

public class MallFeedBackPresenter extends BaseUpImagePresenter<MallFeedBackContract.View> implements MallFeedBackContract.Presenter {
    private MallFeedBackContract.View view;

    public MallFeedBackPresenter(MallFeedBackContract.View view) {
        super(view);
        this.view = view;
    }

}
