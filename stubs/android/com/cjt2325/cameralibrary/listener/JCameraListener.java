// Stand-in for CJT2325 CameraLibrary (not served by any reachable registry): what the app's CameraActivity hears back.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    /** 拍到一张照片 */
    void captureSuccess(Bitmap bitmap);

    /** 录好一段视频: 文件路径和第一帧 */
    void recordSuccess(String url, Bitmap firstFrame);
}
