/*
 * Binds the upload screen to the shared image-upload presenter.
 */
package com.brinevik.xyb.ui.find.material.presenter;

import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.find.material.contract.UpMaterialContract;

/**
 * Adds no behaviour; the photo uploads come from BaseUpImagePresenter, and the screen posts the
 * material itself once they are done.
 */
public class UpMaterialPresenter extends BaseUpImagePresenter<UpMaterialContract.View> implements UpMaterialContract.Presenter {

    public UpMaterialPresenter(UpMaterialContract.View view) {
        // The view goes to the base constructor, unlike the other presenters, which set the view
        // field themselves.
        super(view);
    }
}
