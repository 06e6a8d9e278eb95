/*
 * Sends local files to an Alibaba Cloud OSS bucket and reports the outcome through UploadCallBack.
 * The constructor builds an OSS client from the STS credentials held by the application. Each
 * uploadFile call then checks that those credentials are fresh, picks a content type from the file
 * extension, may swap in a compressed copy of an image, and starts an asynchronous put. The SDK
 * later reports progress, success (turned into a public URL built from the object key) or failure.
 * When credentials are stale or absent, a refresh request is fired and the caller is told the
 * upload failed, so the caller must retry after the refresh.
 */
package com.brinevik.xyb.logic.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.brinevik.xyb.entity.OSSInfoEntity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.common.photochoose.util.ImageCompressUtils;
import com.brinevik.xyb.util.LoggerUtil;
import com.brinevik.xyb.util.PathUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.util.utils.HttpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An instance keeps the client built from the credentials present at construction; credentials
 * that the application refreshes later are not picked up by an existing instance.
 */
public class UploadManager {

    /**
     * Read once during construction; null means no credentials are available yet, which also
     * leaves oss null.
     */
    private OSSInfoEntity ossInfo = XYBApplication.getInstance().getOssInfo();

    private OSS oss;
    private static UploadManager instance;

    public UploadManager() {
        if (ossInfo == null)
            return;
        // The STS credentials are the key id, the key secret and the security token from the
        // fetched info.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurity());
        //配置类如果不设置，会有默认配置。
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
        conf.setSocketTimeout(15 * 1000);    // socket超时15秒。
        conf.setMaxConcurrentRequest(5);       // 最大并发请求数5个。
        conf.setMaxErrorRetry(2);             // 失败后最大重试次数2次。
        OSSLog.enableLog();         //开启OSS日志。
        // The client targets the endpoint from ossInfo and is created only when ossInfo was
        // non-null.
        oss = new OSSClient(XYBApplication.getInstance(), ossInfo.getEndPoint(), credentialProvider, conf);
    }

    /**
     * In this overload .jpg and .webp files are always compressed first. The result arrives
     * asynchronously through callBack, while the early failure paths below call callBack.onFailure
     * directly before returning.
     */
    public void uploadFile(String filePath, String objectName, final UploadCallBack callBack) {

        // OSS凭证超过58分钟视为过期，重新请求
        if (System.currentTimeMillis() - SharedPreferenceUtils.getLong("xyt_qlEQk7oFPi",XYBApplication.getInstance()) > 1000 * 60 * 58){
            // The stored long is compared as a millisecond timestamp. 58 minutes is 3,480,000 ms,
            // so credentials saved 59 minutes ago trigger a refresh and an immediate onFailure,
            // and nothing is uploaded.
            HttpUtil.ossInfoRequest();
            callBack.onFailure();
            return;
        }
        LoggerUtil.d("PutObject", "filePath-->" + filePath);
        File file = null;
        // This check comes after the expiry test, so when both problems hold only one refresh
        // request is sent.
        if (ossInfo == null || oss == null) {
            HttpUtil.ossInfoRequest();
            callBack.onFailure();
            return;
        }
        ObjectMetadata metadata = new ObjectMetadata();
        // Takes everything from the last dot, e.g. "/sdcard/a/photo.jpg" gives ".jpg". The switch
        // below is case-sensitive, so ".JPG" lands in default and no content type is set.
        String caseType = filePath.substring(filePath.lastIndexOf("."), filePath.length());

        switch (caseType) {
            case ".mp3":
                metadata.setContentType("audio/mp3");
                break;
            case ".jpg":
            case ".webp":
                metadata.setContentType("image/jpeg");
                // The compressed copy goes to a new file; the original file stays where it is.
                file = ImageCompressUtils.compressBitmapToFile(new File(filePath), new File(FileUtil.getNewFile()));
                break;
            default:
        }

        // A null or zero-length result means compression produced nothing usable, so an empty
        // output file is deleted and the original path is uploaded. Non-image types also reach
        // this point with file still null.
        if (file == null || file.length() == 0) {
            if (file != null && file.exists()) {
                file.delete();
            }
            file = new File(filePath);
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(ossInfo.getBuketName(), getObjectKey(objectName), file.getPath(), metadata);
        // Progress is passed on as bytes sent and total bytes, e.g. 512000 of 2048000 means a
        // quarter is done.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LoggerUtil.d("PutObject", "onProgress");
                if (callBack != null)
                    callBack.onProgress(currentSize, totalSize);
            }
        });
        // Returns at once; the completion callbacks below run later, when the request finishes.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LoggerUtil.d("PutObject", "UploadSuccess");
                LoggerUtil.d("ETag", result.getETag());
                LoggerUtil.d("RequestId", result.getRequestId());
                if (callBack != null) {
                    // The public URL is the base from ServerSetting.url followed by the generated
                    // object key.
                    String url = ServerSetting.url("https://images.uploads.example/") + request.getObjectKey();
                    callBack.onSuccess(url);
                }
            }

            // Either exception may be null. Both are logged when present, but the caller gets only
            // a bare onFailure with no reason.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    LoggerUtil.e("ErrorCode", serviceException.getErrorCode());
                    LoggerUtil.e("RequestId", serviceException.getRequestId());
                    LoggerUtil.e("HostId", serviceException.getHostId());
                    LoggerUtil.e("RawMessage", serviceException.getRawMessage());
                }
                if (callBack != null)
                    callBack.onFailure();
            }
        });
    }

    /**
     * onSuccess receives the public URL, and onProgress receives the bytes uploaded and the total
     * bytes.
     */
    public interface UploadCallBack {
        void onSuccess(String url);

        void onFailure();

        void onProgress(long progress, long total);
    }

    /**
     * @param isCompress 是否压缩图片
     * @param filePath   本地文件路径
     * @param objectName 关键字
     * @param callBack   上传文件相关回调
     */
    public void uploadFile(boolean isCompress, String filePath, String objectName, final UploadCallBack callBack) {

        // OSS凭证超过58分钟视为过期，重新请求
        if (System.currentTimeMillis() - SharedPreferenceUtils.getLong("xyt_qlEQk7oFPi",XYBApplication.getInstance()) > 1000 * 60 * 58){
            // Uses the same 58-minute freshness rule as the other overload.
            HttpUtil.ossInfoRequest();
            callBack.onFailure();
            return;
        }
        LoggerUtil.d("PutObject", "filePath-->" + filePath);
        File file = null;
        if (ossInfo == null || oss == null) {
            HttpUtil.ossInfoRequest();
            callBack.onFailure();
            return;
        }
        ObjectMetadata metadata = new ObjectMetadata();
        String caseType = filePath.substring(filePath.lastIndexOf("."), filePath.length());
        switch (caseType) {
            case ".mp3":
                metadata.setContentType("audio/mp3");
                break;
            case ".jpg":
            case ".webp":
                // With isCompress false the original image is uploaded, yet it is still labelled
                // image/jpeg, .webp files included.
                if (isCompress)
                    file = ImageCompressUtils.compressBitmapToFile(new File(filePath), new File(FileUtil.getNewFile()));
                metadata.setContentType("image/jpeg");
                break;
            default:
        }
        // Same fallback as above: empty compression output is removed and the original path is
        // used.
        if (file == null || file.length() == 0) {
            if (file != null && file.exists()) {
                file.delete();
            }
            file = new File(filePath);
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(ossInfo.getBuketName(), getObjectKey(objectName), file.getPath(), metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LoggerUtil.d("PutObject", "onProgress");
                if (callBack != null)
                    callBack.onProgress(currentSize, totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LoggerUtil.d("PutObject", "UploadSuccess");
                LoggerUtil.d("ETag", result.getETag());
                LoggerUtil.d("RequestId", result.getRequestId());
                if (callBack != null) {
                    String url = ServerSetting.url("https://images.uploads.example/") + request.getObjectKey();
                    callBack.onSuccess(url);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    LoggerUtil.e("ErrorCode", serviceException.getErrorCode());
                    LoggerUtil.e("RequestId", serviceException.getRequestId());
                    LoggerUtil.e("HostId", serviceException.getHostId());
                    LoggerUtil.e("RawMessage", serviceException.getRawMessage());
                }
                if (callBack != null)
                    callBack.onFailure();
            }
        });
    }

    /**
     * When FileUtil.getFileType accepts the file, the image is converted to a JPEG at quality 100.
     * Otherwise, or when writing fails, a File for the original path is returned.
     */
    private File isWebp(String filePath) {
        File file;
        if (FileUtil.getFileType(filePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);//将图片文件转为bitmap
            // The output path is the external storage root plus "/xyb/" plus the folder name from
            // PathUtils.
            file = new File(Environment.getExternalStorageDirectory() + "/xyb/" + PathUtils.getImageFolder());
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                // The stream is flushed only when compression reports success; it is closed either
                // way unless the write threw.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                    bos.flush();
                }
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return new File(filePath);
            } finally {
                // Runs on both the success path and the error path, freeing the decoded pixels.
                bitmap.recycle();
            }
            return file;
        } else {
            return new File(filePath);
        }
    }

    /**
     * The millisecond timestamp prefix makes keys differ between calls made in different
     * milliseconds, e.g. keyWord "avatar.jpg" at 1000 ms gives "1000.avatar.jpg".
     */
    private String getObjectKey(String keyWord) {
        return System.currentTimeMillis() + "." + keyWord;
    }
}
