/*
 * Base activity for screens that collect pictures into a PostPhotoLayout grid and, when the
 * launching intent sets is_showvideo, also one recorded video, then relay upload results to
 * subclasses. Taps on the grid go through addPhotoClickListenerComment, either to an action sheet
 * or straight to CameraActivity. The action sheet first checks runtime permissions, and
 * onRequestPermissionsResult resumes the flow once they are granted. Camera, gallery and video
 * results all arrive in onActivityResult. It rebuilds the chosen list from the grid's current
 * paths plus the new ones, hands it to setPhotoAdapter, and then uses addVideo to put any video
 * first.
 */
package com.brinevik.xyb.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.ui.common.contract.BaseUpImageContract;
import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.group.CameraActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.PostPhotoLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseUpImageActivity<T> extends BaseActivity<BaseUpImagePresenter> implements BaseUpImageContract.View {

    public T presenter_new;
    /**
     * Entities currently chosen. setPhotoAdapter replaces its contents, addVideo keeps the video
     * at index 0, and onDelClick removes entries by grid position.
     */
    protected List<ChoosePhotoEntity> photoChooseList;
    protected PostPhotoLayout mGridView;
    /**
     * Camera output directory on external storage. It stays null when storage was not mounted
     * during onCreate, and then takePhoto only shows a toast.
     */
    private File tempDir;

    /**
     * Result codes sent back by the camera screen: 1000 is treated like RESULT_OK as a still
     * image, and 1001 as a recorded video.
     */
    private final int CAMERA_IMAGE_RESULT_CODE = 1000;
    private final int CAMERA_VIDEO_RESULT_CODE = 1001;
    private final int CAMERA_ERROR_RESULT_CODE = 1002;
    private final int IMAGE_REQUEST_CODE = 100;
    private final int CAMERA_REQUEST_CODE = 101;
    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 201;
    /**
     * Path of the most recent captured image. takePhoto sets it before the camera starts, and a
     * video-mode result may overwrite it from the image_path extra.
     */
    private String path_photograph;
    private final String DIR_NAME = "xyb/temp";
    /**
     * Limit on pictures in normal mode. In video mode choosePhoto uses mMaxSize6 instead.
     */
    private int mMaxSize = 9;
    private int mMaxSize6 = 6;//拍摄的图片和视频最多六个
    private boolean isShowVideo = false;
    /**
     * 是否为视频录制，默认false
     */
    private boolean isVideo = false;
    //视频地址
    private String videoPath;

    /**
     * Needs mGridView, so it must be called after onCreate has assigned it.
     */
    public void setmMaxSize(int mMaxSize) {
        this.mMaxSize = mMaxSize;
        mGridView.setMaxSize(mMaxSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before the grid is looked up by getPostPhotoLayoutId.
        setContentView(getLayoutId());
        // 首先获取oss信息
        HttpUtil.ossInfoRequest();
        photoChooseList = new ArrayList<>();
        //初始化postPhotoLayout
        mGridView = (PostPhotoLayout) findViewById(getPostPhotoLayoutId());
        mGridView.setListener(addPhotoClickListenerComment);
        isShowVideo = getIntent().getBooleanExtra("is_showvideo", false);
        // Three columns from the screen width minus 30dp and 10dp of spacing. For example, on a
        // 1080 px screen where those convert to 90 and 30 px, (1080 - 90 - 30) / 3 = 320 px.
        int itemWidth = (getScreenWidth() - AppUtils.dip2px(this, 30) - AppUtils.dip2px(this, 10)) / 3;
        // Starts the grid empty; video mode uses the variant that also shows a video slot.
        if (isShowVideo) {
            mGridView.addPhotoVideo(null, itemWidth, isShowVideo);
        }else {
        mGridView.addPhoto(null, itemWidth);
        }
        // 指定下拍照存储的路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempDir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
        }
    }

    /**
     * 上传成功
     *
     * @param pics 上传的图片url
     */
    @Override
    public void upSuccess(final String pics) {
        // runOnUiThread makes onUpSuccess run on the UI thread whichever thread upSuccess is
        // called from.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                onUpSuccess(pics);
            }
        });
    }

    /**
     * Receives the uploaded picture urls on the UI thread.
     */
    protected abstract void onUpSuccess(String pics);


    /**
     * 上传失败
     *
     * @param list
     * @param err  上传的失败信息
     */
    @Override
    public void upFailure(List<ChoosePhotoEntity> list, final String err) {
        // Only the message is passed on; the list is not forwarded to subclasses.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                onUpFailure(err);
            }
        });
    }

    protected abstract void onUpFailure(String err);

    /**
     * Option 0 takes a picture and option 1 opens the gallery. Each first asks for its
     * permissions, and if a request is started the flow continues in onRequestPermissionsResult
     * instead of here.
     */
    public void showActionSheet() {
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {//拍摄图片
                    // The order storage, audio, camera matters: onRequestPermissionsResult reads
                    // the results by these positions.
                    String permission[] = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA};
                    boolean needPermission = requestPermission(permission, CAMERA_PERMISSION_REQUEST_CODE);
                    if (!needPermission) {
                        takePhoto();
                    }
                } else if (index == 1) {//选择图片
                    String permission[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    boolean needPermission = requestPermission(permission, PHOTO_PERMISSION_REQUEST_CODE);
                    if (!needPermission) {
                        choosePhoto();
                    }
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }
        };
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从手机相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(listener).show();
    }

    /**
     * 请求相关权限
     *
     * @param permissions 所需权限数组
     * @param requestCode 请求Code
     * @return true 表示需要请求权限，已经去请求。 false 表示不需要请求
     */
    public boolean requestPermission(String[] permissions, int requestCode) {
        // Below API 23 permissions are granted at install time, so it returns false and nothing is
        // requested.
        boolean needPermission = false;
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = getPackageManager();
            // Stops at the first missing permission and then requests the whole array. For
            // example, with camera granted but storage denied, all three are asked for again.
            for (String permission : permissions) {
                if (pm.checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    needPermission = true;
                    break;
                }
            }
            if (needPermission) {
                requestPermissions(permissions, requestCode);
            }
        }
        return needPermission;
    }

    /**
     * 拍摄照片
     */
    private void takePhoto() {
        // A still picture, so the result handler uses path_photograph as set below.
        isVideo = false;
        if (tempDir == null) {
            showToast("外部存储不存在");
            return;
        }
        Intent intent;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // A timestamp to the second names the file, so two shots within the same second
                // share one name.
                String photoId = AppUtils.formatTime("yyyyMMddHHmmss", System.currentTimeMillis());
                File file = new File(tempDir, "temp_" + photoId + ".jpg");
                // Stored before launching because the camera app writes to EXTRA_OUTPUT and
                // returns no path.
                path_photograph = file.getPath();
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            showToast("没有该媒体");
        }
    }

    private void choosePhoto() {
        // Empty list of preselected items passed to the selector.
        ArrayList<String> photoList = new ArrayList<>();
        // Number still allowed. For example, 2 chosen in normal mode with mMaxSize 9 leaves 7; in
        // video mode an attached video counts toward the 6.
        int type = 0;
        if (isShowVideo) {
            type = mMaxSize6 - photoChooseList.size();
        } else {
            type = mMaxSize - photoChooseList.size();
        }
        ImageSelectorUtils.openPhoto(this, IMAGE_REQUEST_CODE, false, type, photoList);
    }

    /**
     * 跳转到拍摄部分
     */
    private void takePhotoVideo() {
        // Shares CAMERA_REQUEST_CODE with takePhoto; isVideo tells the result handler which source
        // replied.
        isVideo = true;
        Intent intent = new Intent(this, CameraActivity.class);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * 获取布局控件ID
     *
     * @return 布局控件ID
     */
    public abstract int getLayoutId();

    /**
     * 获取图片选择控件ID
     *
     * @return 图片选择控件ID
     */
    public abstract int getPostPhotoLayoutId();

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is null when the gallery is cancelled, so nothing changes.
        if (requestCode == IMAGE_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            List<String> photoList = data.getStringArrayListExtra("select_result");
            List<ChoosePhotoEntity> selectPhoto = new ArrayList<>();
            // Starts from what the grid shows now and skips empty entries, so new selections are
            // appended after existing ones.
            List<String> path = mGridView.getPhotoList();
            for (int i = 0; i < path.size(); i++) {
                if (TextUtils.isEmpty(path.get(i))) {
                    continue;
                } else {
                    ChoosePhotoEntity entity = new ChoosePhotoEntity();
                    entity.setType(0);
                    // A string containing http is treated as a remote url, anything else as a
                    // local file path.
                    if (path.get(i).contains("http")) {
                        entity.setUrl(path.get(i));
                    } else {
                        entity.setPath(path.get(i));
                    }
                    //图片后缀
                    String[] split = path.get(i).split("\\.");
                    entity.setPhotoSuffix(split[split.length - 1]);
                    selectPhoto.add(entity);
                }
            }
            for (String data1 : photoList) {
                ChoosePhotoEntity entity = new ChoosePhotoEntity();
                entity.setType(0);
                entity.setPath(data1);
                //图片后缀
                String[] split = data1.split("\\.");
                entity.setPhotoSuffix(split[split.length - 1]);
                selectPhoto.add(entity);
            }
            // setPhotoAdapter clears photoChooseList, so addVideo must run afterwards to put the
            // video back in front.
            setPhotoAdapter(selectPhoto);
            addVideo();
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // RESULT_OK comes from the system camera, 1000 from CameraActivity for a still
            // picture.
            if (resultCode == Activity.RESULT_OK || resultCode == CAMERA_IMAGE_RESULT_CODE) {
                if (isVideo) {
                    String image_path = data.getStringExtra("image_path");
                    if (!TextUtils.isEmpty(image_path)) {
                        path_photograph = image_path;
                    }
                }
                // No picture path means nothing was captured, so the grid is left as it is.
                if (TextUtils.isEmpty(path_photograph)) {
                    return;
                }
                List<ChoosePhotoEntity> selectPhoto = new ArrayList<>();
                List<String> path = mGridView.getPhotoList();
                for (int i = 0; i < path.size(); i++) {
                    if (TextUtils.isEmpty(path.get(i))) {
                        continue;
                    } else {
                        ChoosePhotoEntity entity = new ChoosePhotoEntity();
                        entity.setType(0);
                        if (path.get(i).contains("http")) {
                            entity.setUrl(path.get(i));
                        } else {
                            entity.setPath(path.get(i));
                        }
                        //图片后缀
                        String[] split = path.get(i).split("\\.");
                        entity.setPhotoSuffix(split[split.length - 1]);
                        selectPhoto.add(entity);
                    }
                }
                // The new picture goes after every existing one.
                ChoosePhotoEntity entity = new ChoosePhotoEntity();
                entity.setType(0);
                entity.setPath(path_photograph);
                //图片后缀
                String[] split = path_photograph.split("\\.");
                entity.setPhotoSuffix(split[split.length - 1]);
                selectPhoto.add(entity);
                setPhotoAdapter(selectPhoto);
                addVideo();
            } else if (resultCode == CAMERA_VIDEO_RESULT_CODE) {
                if (data == null) {
                    return;
                }
                // The video is kept in the list and then shown in the grid's video slot.
                videoPath = data.getStringExtra("video_path");
                //当操作的是视频时，将视频添加在首位
                addVideo();
                mGridView.addPhotoChange(videoPath);
            }
        }
        // Passed on to the superclass for every request code, including the ones handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes every entry whose path or url ends in .mp4 or .MP4, then inserts videoPath at index
     * 0, so the list holds no other such entry and the video comes first. Does nothing when
     * videoPath is empty.
     */
    public void addVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            if (photoChooseList.size() != 0) {
                for (int i = 0; i < photoChooseList.size(); i++) {
                    if (!TextUtils.isEmpty(photoChooseList.get(i).getPath())
                            && (photoChooseList.get(i).getPath().endsWith(".MP4")
                            || photoChooseList.get(i).getPath().endsWith(".mp4"))) {
                        photoChooseList.remove(i);
                        // Stepping back after a removal keeps the loop from skipping the element
                        // that shifted into position i.
                        i--;
                        continue;
                    }
                    if (!TextUtils.isEmpty(photoChooseList.get(i).getUrl())
                            && (photoChooseList.get(i).getUrl().endsWith(".MP4")
                            || photoChooseList.get(i).getUrl().endsWith(".mp4"))) {
                        photoChooseList.remove(i);
                        i--;
                    }
                }
            }
            ChoosePhotoEntity entity1 = new ChoosePhotoEntity();
            entity1.setPath(videoPath);
            String[] split = videoPath.split("\\.");
            entity1.setPhotoSuffix(split[split.length - 1]);
            photoChooseList.add(0, entity1);
        }
    }

    /*
     * 设置信息适配器
     */
    public void setPhotoAdapter(List<ChoosePhotoEntity> list) {
        // Replaces the chosen list with the given one. addAll at size() appends at index 0, since
        // the list was just cleared.
        photoChooseList.clear();
        if (list != null && !list.isEmpty()) {
            photoChooseList.addAll(photoChooseList.size(), list);
        }
        // Uses 100dp of margin, unlike onCreate. For example, on a 1080 px screen where 100dp and
        // 10dp convert to 300 and 30 px, (1080 - 300 - 30) / 3 = 250 px.
        int itemWidth = (getScreenWidth() - AppUtils.dip2px(this, 100) - AppUtils.dip2px(this, 10)) / 3;
        if (list != null && !list.isEmpty()) {
            List<String> photoList = new ArrayList<>();
            for (ChoosePhotoEntity entity : list) {
                if (entity != null) {
                    // A url is preferred over a local path, and a null entity shows as an empty
                    // string.
                    if (TextUtils.isEmpty(entity.getUrl())) {
                        photoList.add(entity.getPath());
                    } else {
                        photoList.add(entity.getUrl());
                    }
                } else {
                    photoList.add("");
                }
            }
            if (!TextUtils.isEmpty(videoPath)) {
                // Only the first equal string is removed; the video is then shown through
                // addPhotoChange, not among the photos.
                photoList.remove(videoPath);
            }
            if (isShowVideo) {
                mGridView.addPhotoVideo(photoList, itemWidth, isShowVideo);
                if (!TextUtils.isEmpty(videoPath)) {
                    mGridView.addPhotoChange(videoPath);
                }
            } else {
            mGridView.addPhoto1(photoList, itemWidth);
            }
        } else {
            // A null or empty list resets the grid to its empty state.
            if (isShowVideo) {
                mGridView.addPhotoVideo(null, itemWidth, isShowVideo);
            } else {
                mGridView.addPhoto1(null, itemWidth);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PHOTO_PERMISSION_REQUEST_CODE) {
            // 读取权限在请求数组中的位置不固定，逐个查找
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    choosePhoto();
                    break;
                }
            }
        } else if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // The results are read by position, in the order storage, audio, camera, as built in
            // showActionSheet; reordering that array would mix them up.
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                int recordPermissionResult = grantResults[1];
                //录音权限
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;
                int cameraPermissionResult = grantResults[2];
                //相机权限
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                // If any permission is refused nothing happens; if all are granted the video
                // camera opens.
                if (!writeGranted || !recordPermissionGranted || !cameraPermissionGranted) {
                } else {
                    takePhotoVideo();
                }
            }
        }
    }

    /**
     * 点击图片选择触发的监听器
     */
    private PostPhotoLayout.OnAddPhotoClickListenerComment addPhotoClickListenerComment = new PostPhotoLayout.OnAddPhotoClickListenerComment() {

        @Override
        public void onAddClick(int i, int selectPhotoSize) {
            if (isShowVideo) {
                // The last slot opens the video camera; every other slot opens the action sheet.
                if (i == (selectPhotoSize - 1)) {
                    takePhotoVideo();
                } else {
                    showActionSheet();
                }
            } else {
                showActionSheet();
            }
        }

        @Override
        public void onDelClick(final int i, int selectPhotoSize) {
            if (isShowVideo) {
                // Deleting the video slot clears videoPath and removes index 0, where addVideo
                // keeps the video.
                if (i == selectPhotoSize - 1) {
                    videoPath = "";
                    photoChooseList.remove(0);
                } else {
                    // When a video sits at index 0, grid photo i is list entry i + 1. For example,
                    // deleting grid photo 0 removes photoChooseList[1].
                    if (!TextUtils.isEmpty(videoPath)) {
                        photoChooseList.remove(i + 1);
                    } else {
                        photoChooseList.remove(i);
                    }
                }
            } else {
                // Without video, grid positions and list indexes match.
                photoChooseList.remove(i);
            }
        }
    };

}
