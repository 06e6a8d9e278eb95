/*
 * Pairs the material upload screen with its presenter on top of the shared image-upload contract.
 * The screen gets its list result or an error message from the two added methods.
 */
package com.brinevik.xyb.ui.find.material.contract;

import com.brinevik.xyb.ui.common.contract.BaseUpImageContract;
import com.brinevik.xyb.ui.find.bean.MaterialistDataList;

public interface UpMaterialContract {

    /**
     * Extends the image-upload view, so the upload screen also hears the photo uploads.
     */
    interface View extends BaseUpImageContract.View {

        void saveSuccess(MaterialistDataList list);

        void onFailure(String msg);
    }

    /**
     * Declares nothing beyond the inherited image-upload operations.
     */
    interface Presenter extends BaseUpImageContract.Presenter {

    }
}
