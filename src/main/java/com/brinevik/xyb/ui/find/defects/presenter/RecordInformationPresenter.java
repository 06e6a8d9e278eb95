/*
 * Presenter for the record-information screen; it adds no behaviour to the image-upload presenter
 * it extends, passing the view to it and keeping its own reference.
 */
package com.brinevik.xyb.ui.find.defects.presenter;

import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.find.defects.contract.RecordInformationContract;

public class RecordInformationPresenter extends BaseUpImagePresenter<RecordInformationContract.View> implements RecordInformationContract.Presenter {
    private RecordInformationContract.View view;

    public RecordInformationPresenter(RecordInformationContract.View view) {
        super(view);
        this.view = view;
    }


}
