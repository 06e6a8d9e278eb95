/*
 * Pairs a record-information view and presenter on top of the image-upload contract, adding
 * failure, submit-success and voice-upload callbacks to the view.
 */
package com.brinevik.xyb.ui.find.defects.contract;

import com.brinevik.xyb.ui.common.contract.BaseUpImageContract;

public interface RecordInformationContract {


    interface View extends BaseUpImageContract.View {

        void onFailure(String msg);

        void submitSuccess();

        void upVoiceSuccess(String url);
    }

    interface Presenter extends BaseUpImageContract.Presenter {

    }
}
