/*
 * Declares the contract for uploading a list of chosen photos: the presenter starts the upload,
 * and the view receives success by key or failure with the photos.
 */
package com.brinevik.xyb.ui.common.contract;

import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

import java.util.List;

public interface BaseUpImageContract {
    interface View extends BaseView {

        void upFailure(List<ChoosePhotoEntity> photoEntityList, String key);

        void upSuccess(String key);
    }

    interface Presenter extends BasePresenter {

        void upImageView(List<ChoosePhotoEntity> photoEntityList, boolean isMulti);
    }
}
