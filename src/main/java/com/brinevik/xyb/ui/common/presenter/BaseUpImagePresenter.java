/*
 * Counts answers per call in two fields that every upload callback shares: answered, and failed,
 * which stays true once any upload fails. Each photo answers exactly once. A photo that already
 * has an address answers at once, and any other photo answers when its upload reports success or
 * failure. The last answer decides between upSuccess and upFailure.
 */
package com.brinevik.xyb.ui.common.presenter;

import android.text.TextUtils;

import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseCommonPresenter;
import com.brinevik.xyb.ui.common.contract.BaseUpImageContract;

import java.util.List;

/**
 * Uploads the chosen photos through UploadManager, all at once, and hands back their addresses in
 * list order, joined with ",", once every upload has answered; one failed upload reports
 * "图片上传失败" with the list instead. A photo that already has an address (uploaded before, or
 * shown from the server) is not sent again.
 */
public class BaseUpImagePresenter<T extends BaseUpImageContract.View> extends BaseCommonPresenter<T> implements BaseUpImageContract.Presenter {

    private int answered;
    private boolean failed;

    public BaseUpImagePresenter(T view) {
        this.view = view;
    }

    /**
     * @param isMulti passed on by the screens (all pass false); the photos are uploaded the same way
     */
    @Override
    public void upImageView(final List<ChoosePhotoEntity> photoEntityList, boolean isMulti) {
        // Reset here so each call starts its own count; answer() waits until the count reaches the
        // list size.
        answered = 0;
        failed = false;
        // A null or empty list answers success at once with an empty string and starts no upload.
        if (photoEntityList == null || photoEntityList.isEmpty()) {
            view.upSuccess("");
            return;
        }
        for (final ChoosePhotoEntity entity : photoEntityList) {
            if (!TextUtils.isEmpty(entity.getUrl())) {
                // If every photo already has an address, all answers arrive inside this loop and
                // upSuccess fires before upImageView returns.
                answer(photoEntityList, true);
                continue;
            }
            new UploadManager().uploadFile(entity.getPath(), entity.getPhotoSuffix(), new UploadManager.UploadCallBack() {
                @Override
                public void onSuccess(String url) {
                    // The address is stored on the entity, so if another photo fails, a retry with
                    // the same list skips this one.
                    entity.setUrl(url);
                    entity.setUpload(true);
                    answer(photoEntityList, true);
                }

                @Override
                public void onProgress(long progress, long max) {
                }

                @Override
                public void onFailure() {
                    answer(photoEntityList, false);
                }
            });
        }
    }

    /**
     * synchronized keeps the increment and the final check together when answers overlap. Example
     * with three photos, one already uploaded: answered becomes 1 in the loop, then 2 and 3 as the
     * two uploads answer, and only the third call gets past the size check.
     */
    private synchronized void answer(List<ChoosePhotoEntity> photoEntityList, boolean success) {
        failed |= !success;
        if (++answered < photoEntityList.size()) {
            return;
        }
        if (failed) {
            view.upFailure(photoEntityList, "图片上传失败");
            return;
        }
        StringBuilder pics = new StringBuilder();
        for (ChoosePhotoEntity entity : photoEntityList) {
            if (pics.length() > 0) {
                pics.append(",");
            }
            pics.append(entity.getUrl());
        }
        view.upSuccess(pics.toString());
    }
}
