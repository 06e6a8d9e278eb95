/*
 * Base screen for composing an equipment-transfer post with photos or a video: it collects media,
 * uploads it, and reacts to the presenter's send result, while subclasses supply the views and
 * submitPost(). Photos come from the camera or gallery after a permission check, then are merged
 * with the ones already shown and rebuilt through setPhotoAdapter, which keeps photoChooseList and
 * photoLayout in step. uploadImage() uploads only entries without a remote URL and, through the
 * Handler, calls submitPost() once every upload has succeeded. sendSuccess() then posts an
 * EventBus event and closes the screen when the message reports success.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.recruit.contract.SendEquipmentTransferContract;
import com.brinevik.xyb.ui.find.recruit.presenter.SendEquipmentTransferPresenter;
import com.brinevik.xyb.ui.group.CameraActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.LoggerUtil;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.PostPhotoLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class IEquipmentTransferActivity extends BaseActivity<SendEquipmentTransferPresenter> implements SendEquipmentTransferContract.View {

    public RelativeLayout mType;
    EditText mTitle;
    TextView mAddressText;
    EditText mPrice;
    PostPhotoLayout photoLayout;

    public String postType;
    public String videoPath;
    public String videoUrl;//上传视频返回地址

    /**
     * Folder under external storage, built when the activity is constructed; nothing in this class
     * reads it.
     */
    public final String PHOTO_ZOOM_PATH = Environment.getExternalStorageDirectory() + "/xyb/photo/zoom/";
    /**
     * The two request codes tell onActivityResult whether the result came from the gallery picker
     * or from CameraActivity.
     */
    private final int IMAGE_REQUEST_CODE = 100;
    private final int CAMERA_REQUEST_CODE = 101;
    /**
     * Result codes returned by CameraActivity under CAMERA_REQUEST_CODE: a photo, a video, or the
     * camera closing with nothing.
     */
    private final int CAMERA_IMAGE_RESULT_CODE = 1000;
    private final int CAMERA_VIDEO_RESULT_CODE = 1001;
    private final int CAMERA_ERROR_RESULT_CODE = 1002;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to know which
     * action to resume.
     */
    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 201;
    /**
     * Counts every finished upload, successful or not, in the current uploadImage round; it is
     * compared with photoCount to know when the loading dialog can close.
     */
    private Integer uploadCount = 0;
    private int photoCount = 0;//需要上传的图片总数
    private int successCount = 0;//上传中上传成功的图片数
    TextView btn_sure;
    /**
     * Media currently attached to the post, in the same order as the thumbnails in photoLayout, so
     * a delete position indexes both.
     */
    public List<ChoosePhotoEntity> photoChooseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before anything else, since sendSuccess and onFailure are its
        // callbacks.
        createPresenter(new SendEquipmentTransferPresenter(this));
        HttpUtil.ossInfoRequest();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public abstract void submitPost();

    @Override
    public void sendSuccess(AddOkEntity addOkEntity, String msg) {
        // Builds the event payload from what is still on screen, since the send response itself
        // only supplies the share URL.
        EquipmentTransferEntity equipmentTransferEntity = new EquipmentTransferEntity();
        equipmentTransferEntity.setTitle(mTitle.getText().toString().trim());
        equipmentTransferEntity.setAddress(mAddressText.getText().toString().trim());
        equipmentTransferEntity.setPics("");
        equipmentTransferEntity.setShareUrl(addOkEntity.getShareUrl());

        equipmentTransferEntity.setPics("");
        // An empty price field becomes 0.00 rather than reaching parseDouble, which would throw on
        // an empty string.
        if (TextUtils.isEmpty(mPrice.getText().toString().trim())) {
            equipmentTransferEntity.setPrice(0.00);
        }else {
            equipmentTransferEntity.setPrice(Double.parseDouble(mPrice.getText().toString().trim()));
        }

        // The outcome is chosen by comparing the message text: a publish success posts the new
        // entity, an edit success posts a refresh string event, and both close the screen; any
        // other message is only shown as a toast.
        if ("发布成功".equals(msg)) {
            showToast(msg);
            EventBus.getDefault().post(equipmentTransferEntity);
            finish();
        } else if ("修改成功".equals(msg)){
            showToast(msg);
            EventBus.getDefault().post("刷新");
            finish();
        }else {
            showToast(msg);
        }

    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    /**
     * 接受从图册添加图片结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Rebuilds the whole list from the thumbnails already shown plus the newly picked
            // paths, because setPhotoAdapter replaces photoChooseList rather than appending.
            case IMAGE_REQUEST_CODE: // 给条目设置图片
                if (data == null) return;
                List<String> images = data.getStringArrayListExtra("select_result");
                if (images == null || images.size() == 0) return;
                List<ChoosePhotoEntity> photoList = new ArrayList<>();
                List<String> listAll = photoLayout.getPhotoList();
                for (int i = 0; i < listAll.size(); i++) {
                    if (!TextUtils.isEmpty(listAll.get(i))) {
                        ChoosePhotoEntity choosePhotoEntity = new ChoosePhotoEntity();
                        choosePhotoEntity.setType(0);
                        // Entries containing "http" are already uploaded and keep their URL, so
                        // uploadImage skips them; the rest are local paths still to be uploaded.
                        if (listAll.get(i).contains("http")) {
                            choosePhotoEntity.setUrl(listAll.get(i));
                        } else {
                            choosePhotoEntity.setPath(listAll.get(i));
                        }
                        String fileName = listAll.get(i);
                        // The suffix is whatever follows the last dot, e.g. "/sdcard/a/img.jpg"
                        // gives "jpg"; a name without a dot gives the whole string.
                        String[] suffix = fileName.split("\\.");
                        choosePhotoEntity.setPhotoSuffix(suffix[suffix.length - 1]);
                        photoList.add(choosePhotoEntity);
                    }
                }

                // New picks are appended after the existing photos, so earlier thumbnails keep
                // their positions.
                for (String path : images) {
                    ChoosePhotoEntity entity = new ChoosePhotoEntity();
                    entity.setType(0);
                    entity.setPath(path);
                    String fileName = path;
                    String[] suffix = fileName.split("\\.");
                    entity.setPhotoSuffix(suffix[suffix.length - 1]);
                    photoList.add(entity);
                }
                setPhotoAdapter(photoList);
                break;
            case CAMERA_REQUEST_CODE:
                switch (resultCode) {
                    // Same merge as the gallery case, but with the single photo path returned by
                    // the camera.
                    case CAMERA_IMAGE_RESULT_CODE: // 从摄像机设置图片
                        String path = data.getStringExtra("image_path");
                        List<ChoosePhotoEntity> photoLists = new ArrayList<>();
                        List<String> listAlls = photoLayout.getPhotoList();
                        for (int i = 0; i < listAlls.size(); i++) {
                            if (!TextUtils.isEmpty(listAlls.get(i))) {
                                ChoosePhotoEntity choosePhotoEntity = new ChoosePhotoEntity();
                                choosePhotoEntity.setType(0);
                                if (listAlls.get(i).contains("http")) {
                                    choosePhotoEntity.setUrl(listAlls.get(i));
                                } else {
                                    choosePhotoEntity.setPath(listAlls.get(i));
                                }
                                    String fileName = listAlls.get(i);
                                    String[] suffix = fileName.split("\\.");
                                    choosePhotoEntity.setPhotoSuffix(suffix[suffix.length - 1]);
                                photoLists.add(choosePhotoEntity);
                            }
                        }

                        ChoosePhotoEntity entity = new ChoosePhotoEntity();
                        entity.setType(0);
                        entity.setPath(path);
                        String fileName = path;
                        String[] suffix = fileName.split("\\.");
                        entity.setPhotoSuffix(suffix[suffix.length - 1]);
                        photoLists.add(entity);

                        setPhotoAdapter(photoLists);
                        break;
                    case CAMERA_VIDEO_RESULT_CODE: // 从摄像机设置视频
                        // A recorded video is kept in videoPath and shown at slot 0 instead of
                        // rebuilding the photo list.
                        videoPath = data.getStringExtra("video_path");
                        photoLayout.setPostData(videoPath, 0);
                        break;
                    case CAMERA_ERROR_RESULT_CODE: // 相机关闭
                        break;
                }
                break;
        }
        // The super call comes last, so the base activity still sees the result after this screen
        // has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PHOTO_PERMISSION_REQUEST_CODE:
                // The gallery opens only when both permissions are granted, in the order they were
                // requested: external write first, then external read.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        choosePhoto();
                    }
                }
                break;
            case CAMERA_PERMISSION_REQUEST_CODE:
                // Counts denied permissions; the indexes follow the array built in
                // showActionSheet: write storage, record audio, camera.
                int secceedSize = 0;
                if (grantResults.length >= 1) {
                    int writeResult = grantResults[0];
                    //写外部存储权限
                    boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                    if (!writeGranted) {
                        secceedSize++;
                    }
                    int recordPermissionResult = grantResults[1];
                    boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;//录音
                    if (!recordPermissionGranted) {
                        secceedSize++;
                    }
                    int cameraPermissionResult = grantResults[2];
                    boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;//相机
                    if (!cameraPermissionGranted) {
                        secceedSize++;
                    }
                    // The camera opens only if none of the three was denied; with any denial the
                    // user has to tap again.
                    if (secceedSize == 0) {//全部授权后打开相机
                        takePhoto();
                    }
                }
                break;
        }
    }

    /**
     *
     * 显示图片
     * @param photoList
     */
    public void setPhotoAdapter(List<ChoosePhotoEntity> photoList) {
        // Clears first and then copies, so photoChooseList always equals the list passed in;
        // passing null or an empty list leaves it empty and clears the thumbnails.
        photoChooseList.clear();
        if (photoList != null && !photoList.isEmpty()) {
            photoLayout.setShowImag(true);
            photoChooseList.addAll(photoChooseList.size(), photoList);
        }
        //计算显示图片的宽度
        int imageWidth = (getScreenWidth() - AppUtils.dip2px(IEquipmentTransferActivity.this, 100)
                - AppUtils.dip2px(IEquipmentTransferActivity.this, 10)) / 3;

        //显示多图
        if (photoList != null && !photoList.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (ChoosePhotoEntity model : photoList) {
                if (model != null) {
                    // A remote URL takes priority over the local path for display; a null entry
                    // becomes an empty string so positions still line up.
                    if (TextUtils.isEmpty(model.getUrl())) {
                        list.add(model.getPath());
                    } else {
                        list.add(model.getUrl());
                    }
                } else {
                    list.add("");
                }
            }
            photoLayout.addPhoto1(list, imageWidth);
        } else {
            photoLayout.addPhoto1(null, imageWidth);
        }
    }

    public PostPhotoLayout.OnAddPhotoClickListener addPhotoClickListener = new PostPhotoLayout.OnAddPhotoClickListener() {
        @Override
        public void onAddClick() {
            showActionSheet();
        }

        @Override
        public void onDelClick(int position) {
            // Removes by the same index as the thumbnail, keeping photoChooseList aligned with
            // photoLayout.
            photoChooseList.remove(position);
        }
    };

    /**
     *
     * 显示拍照/相册选择菜单
     */
    public void showActionSheet() {

        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Index 0 is "拍照" (camera) and 1 is the album, matching the order of
                // setOtherButtonTitles below.
                switch (index) {
                    case 0: // 打开摄像机
                        String[] cameraPermission = new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA
                        };
                        // If a request was started, the action resumes in
                        // onRequestPermissionsResult; otherwise everything is already granted and
                        // it runs now.
                        if (!requestPermission(cameraPermission, CAMERA_PERMISSION_REQUEST_CODE))
                            takePhoto();
                        break;
                    case 1: // 打开图册
                        String[] photoPermission = new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        };
                        if (!requestPermission(photoPermission, PHOTO_PERMISSION_REQUEST_CODE))
                            choosePhoto();
                        break;
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
            }
        };
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从手机相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(listener).show();
    }

    /**
     * 请求权限
     *
     * @param permissions
     * @param requestCode
     * @return true 表示没有权限提示权限申请 false表示有权限
     */
    public boolean requestPermission(String[] permissions, int requestCode) {
        // Below Android 6.0 permissions are granted at install time, so false means nothing needs
        // asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        boolean isRequest = false;
        PackageManager packageManager = getPackageManager();
        // Stops at the first missing permission but requests the whole array, so the result array
        // matches the order expected in onRequestPermissionsResult.
        for (String permission : permissions) {
            int flag = packageManager.checkPermission(permission, getPackageName());
            if (flag != PackageManager.PERMISSION_GRANTED){
                requestPermissions(permissions, requestCode);
                isRequest = true;
                break;
            }
        }
        return isRequest;
    }

    /**
     * 打开摄像机
     */
    private void takePhoto() {
        Intent intent = new Intent(IEquipmentTransferActivity.this, CameraActivity.class);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * 打开图册
     */
    private void choosePhoto() {
        ArrayList<String> selects = new ArrayList<>();
        // Caps the selection at nine attached photos, e.g. with 4 already attached the picker
        // allows 5 more; single-selection mode is off.
        ImageSelectorUtils.openPhoto(IEquipmentTransferActivity.this, IMAGE_REQUEST_CODE, false, 9 - photoChooseList.size(), selects);
    }

    /**
     * Created while the activity is being constructed, so it runs its messages on the main thread;
     * upload callbacks use it to reach the UI. Message 100 submits the post, 101 closes the
     * loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                submitPost();
            }
            if (msg.what == 101) {
                dismissLoadingDialog();
            }
        }
    };

    /**
     * 上传图片 全部成功上传成功做回调
     */
    public void uploadImage() {
        // Counters are reset on each call, so a retry counts only the uploads of that round.
        photoCount = 0;
        uploadCount = 0;
        successCount = 0;

        // Only entries without a URL are uploaded; photos uploaded in an earlier round keep their
        // URL and are not sent again.
        List<ChoosePhotoEntity> notUploadList = new ArrayList<>();
        for (ChoosePhotoEntity entity : photoChooseList) {
            if (TextUtils.isEmpty(entity.getUrl())) {
                notUploadList.add(entity);
            }
        }
        photoCount = notUploadList.size();
        // With nothing to upload the post is sent at once and the title bar's right button is made
        // clickable again.
        if (photoCount == 0) {
            submitPost();//直接发表
            titleBar.getRightText().setClickable(true);
            return;
        }
        showLoadingDialog();
        LoggerUtil.d("Upload","photoCount-->"+photoCount);
        // Each photo gets its own UploadManager, and the callbacks may finish in any order.
        for (int i = 0; i < photoCount; i++) {
            final ChoosePhotoEntity entity = notUploadList.get(i);
            UploadManager uploadManager = new UploadManager();
            uploadManager.uploadFile(entity.getPath(), entity.getPhotoSuffix(), new UploadManager.UploadCallBack() {
                @Override
                public void onSuccess(String url) {
                    LoggerUtil.d("Upload","onSuccess");
                    // Storing the URL on the shared entity is what lets a later round skip this
                    // photo.
                    entity.setUrl(url);
                    entity.setUpload(true);
                    // The counters are shared by all callbacks, so they are updated and compared
                    // under the activity's lock.
                    synchronized (IEquipmentTransferActivity.this) {
                        LoggerUtil.d("Upload","onSuccess uploadCount-->"+String.valueOf(uploadCount));
                        uploadCount++;
                        successCount++;
                        // When every upload in the round has finished, the dialog closes; the post
                        // is sent only if successCount also reaches photoCount. E.g. 3 photos with
                        // 1 failure: uploadCount reaches 3 and the dialog closes, but successCount
                        // stops at 2, so submitPost is not called.
                        if (uploadCount == photoCount) {
                            handler.sendEmptyMessage(101);
                            titleBar.getRightText().setClickable(true);
                        }
                        if (successCount == photoCount) {
                            handler.sendEmptyMessage(100);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    LoggerUtil.d("Upload","onFailure");
                    boolean finished;
                    synchronized (IEquipmentTransferActivity.this) {
                        uploadCount++;
                        // The result is read inside the lock but acted on outside it, so only one
                        // callback sees uploadCount equal to photoCount.
                        finished = uploadCount == photoCount;
                    }
                    // The toast is posted through the handler so it is shown on the main thread,
                    // once per failed photo.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("图片上传失败");
                        }
                    });
                    if (finished) {
                        handler.sendEmptyMessage(101);

                        titleBar.getRightText().setClickable(true);
                    }
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                }
            });
        }
    }

    /**
     * 上传视频具体实现
     */
    private void uploadVideo() {
        // A video already uploaded in an earlier attempt is not sent again; the saved URL goes
        // straight to submitPost.
        if (!TextUtils.isEmpty(videoUrl)) {
            submitPost();
            titleBar.getRightText().setClickable(true);
            return;
        }
        showLoadingDialog();
        String fileName = videoPath;
        // The suffix comes from the last dot in videoPath, as with photos.
        String[] suffix = fileName.split("\\.");
        UploadManager uploadManager = new UploadManager();
        uploadManager.uploadFile(videoPath, suffix[suffix.length - 1], new UploadManager.UploadCallBack() {
            @Override
            public void onSuccess(String url) {
                dismissLoadingDialog();
                // Keeping the URL lets a later call skip the upload if the submit itself has to be
                // retried.
                videoUrl = url;
                //提交数据
                submitPost();//直接发表
                titleBar.getRightText().setClickable(true);
            }

            @Override
            public void onFailure() {
                dismissLoadingDialog();
                showToast("上传视频失败，请重新上传");
                // After a failure videoUrl stays empty, so the next call uploads the same
                // videoPath again.
                titleBar.getRightText().setClickable(true);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

}
