/*
 * Hosts a JCameraView and turns what happens in it into one activity result followed by finish. A
 * photo is saved to a file and its path is returned. A recorded video returns the path the view
 * gives. The left button, the back key and a photo that could not be saved all go through close.
 */
package com.brinevik.xyb.ui.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;

/**
 * 拍摄界面: 拍照返回 1000 和 "image_path", 录像返回 1001 和 "video_path", 关闭或存不了照片返回 1002.
 */
public class CameraActivity extends BaseActivity {
    private static final int CAMERA_IMAGE_RESULT_CODE = 1000;
    private static final int CAMERA_VIDEO_RESULT_CODE = 1001;
    private static final int CAMERA_ERROR_RESULT_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
    }

    @Override
    public void initView() {
        JCameraView cameraView = findViewById(R.id.jcameraview);
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // An empty path is taken to mean the photo was not saved, and it is reported with
                // the error code.
                String path = FileUtil.saveBitmap("JCamera", bitmap);
                if (TextUtils.isEmpty(path)) {
                    close();
                    return;
                }
                setResult(CAMERA_IMAGE_RESULT_CODE, new Intent().putExtra("image_path", path));
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // Returns the path the camera view reports as it is; the first frame is not used.
                setResult(CAMERA_VIDEO_RESULT_CODE, new Intent().putExtra("video_path", url));
                finish();
            }
        });
        cameraView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void close() {
        // No data intent is attached, so the caller has only the result code.
        setResult(CAMERA_ERROR_RESULT_CODE);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back reports 1002 like the left button, instead of the default canceled result.
        close();
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
    }
}
