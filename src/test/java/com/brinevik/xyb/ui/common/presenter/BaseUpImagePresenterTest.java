/*
 * Calls BaseUpImagePresenter.upImageView with ChoosePhotoEntity lists and keeps whatever the view
 * is handed through upSuccess or upFailure. @Before waits for the token and then fetches the OSS
 * info the uploads use; the token must come first. The first test mixes a new local file with an
 * entry that already has a URL and reads the uploaded bytes back. The second names a file that
 * does not exist.
 */
package com.brinevik.xyb.ui.common.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brinevik.xyb.AppDriver;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.common.contract.BaseUpImageContract;
import com.brinevik.xyb.util.utils.HttpUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chosen photos go up through UploadManager to the store the app's server names, and their
 * addresses come back in order; a photo already up is not sent again; a failed upload is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUpImagePresenterTest {
    /**
     * volatile because the callbacks may run on a thread other than the one polling in runUntil.
     */
    private volatile String pics;
    private volatile String error;

    private final BaseUpImageContract.View view = new BaseUpImageContract.View() {
        @Override
        public void upFailure(List<ChoosePhotoEntity> photoEntityList, String key) {
            error = key;
        }

        @Override
        public void upSuccess(String key) {
            pics = key;
        }

        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void dismissLoadingDialog() {
        }
    };

    @Before
    public void fetchOssInfo() throws Exception {
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getTokenEntity() != null));
        HttpUtil.ossInfoRequest();
        assertTrue(AppDriver.runUntil(() -> XYBApplication.getInstance().getOssInfo() != null));
    }

    private static ChoosePhotoEntity photo(String path, String url) {
        ChoosePhotoEntity entity = new ChoosePhotoEntity();
        entity.setPath(path);
        entity.setUrl(url);
        // Every photo is marked png, whether it has a path or only a URL.
        entity.setPhotoSuffix("png");
        return entity;
    }

    @Test
    public void uploadsEachChosenPhotoAndHandsBackTheirAddresses() throws Exception {
        File file = File.createTempFile("photo", ".png");
        byte[] content = {1, 2, 3, 4};
        Files.write(file.toPath(), content);

        // A photo with only a path is still to be uploaded; one with only a URL is already up and
        // is passed through as it is.
        new BaseUpImagePresenter<>(view).upImageView(Arrays.asList(photo(file.getPath(), null),
                photo(null, "http://images.example/old.png")), false);

        assertTrue(AppDriver.runUntil(() -> pics != null));
        assertNull(error);
        // The result is one comma-joined string in list order: index 0 is the new upload, index 1
        // the old URL unchanged.
        String[] urls = pics.split(",");
        assertEquals("http://images.example/old.png", urls[1]);
        // Fetching the new address must give back the four bytes written, which shows that the
        // file's content itself went up.
        try (InputStream in = new URL(urls[0]).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    @Test
    public void reportsAFailedUpload() throws Exception {
        new BaseUpImagePresenter<>(view).upImageView(Arrays.asList(photo("/no/such/photo.png", null)), false);

        assertTrue(AppDriver.runUntil(() -> error != null));
        // The missing file gives this failure text, and upSuccess is never called.
        assertEquals("图片上传失败", error);
        assertNull(pics);
    }
}
