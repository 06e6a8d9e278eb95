/*
 * Declares requests for composing a post: loading labels, saving a draft, uploading an image or a
 * video, and submitting one of three kinds of post. View callbacks cover labels, the image upload
 * result, draft saving and the submission outcome. Image upload reports only a boolean, and no
 * video-specific callback is declared.
 */
package com.brinevik.xyb.ui.group.contract;

import android.content.Context;

import com.brinevik.xyb.entity.LabelListEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.ui.common.BasePresenter;
import com.brinevik.xyb.ui.common.BaseView;

public interface PostingContract {

    interface Presenter extends BasePresenter {
        void labelRequest();
        /**
         * The only request here taking a Context; labelId is an int and imgId a long.
         */
        void saveDraft(int  labelId, String title, String content, String audioId, long imgId, Context context);
        void uploadImage(int type, String path);
        void uploadVideo(String path);
        void shareSubmitPostRequest(String  categoryId,String audioId,String subject);
        /**
         * Unlike the other two submit requests, this one takes a label id and a long postPit.
         */
        void helpSubmitPostRequest( String categoryId, String labelId, long postPit,String subject);
        void rewardListRequest();
        void complaintsSubmitPostRequest(String categoryId,String audioId);
    }

    interface View extends BaseView {

        void onLabelListSuccess(LabelListEntity entity);
        void onLabelListFailure(String message);
        void onUploadImageResult(boolean isSuccess);
        void onSaveDraftSuccess();
        void onSubmitSuccess();
        void onSubmitFailure(String message);
        void onRewardListSuccess(RewardListEntity entity);
    }

}
