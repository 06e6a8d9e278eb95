/*
 * Base screen for composing a post with text, up to nine photos and an optional video, then
 * uploading the media and handing off to the subclass to submit. Subclasses supply the layout,
 * validation, keyboard handling and the request itself. initData runs from onPostCreate, after the
 * subclass's onCreate has built the empty photo grid. Tapping the title bar's right text validates
 * the post, uploads every photo without a URL and any local video in parallel, and counts the
 * answers in onUploadAnswer. Once every upload has succeeded, it calls submitPost on the UI
 * thread. Photos come from the camera screen or the album picker behind a runtime permission
 * check, and they are kept in photoChooseList in grid order.
 */
package com.brinevik.xyb.ui.group;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.entity.LabelListEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.RefreshEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.contract.PostingContract;
import com.brinevik.xyb.ui.group.presenter.PostingPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.PostPhotoLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖界面的基类 (求助帖、吐槽帖、分享帖、洗衣朋友圈动态).
 * 子类先调 super.onCreate 再 setContentView 自己的布局 (含标题栏 title_bar 及图片选择 photo_layout),
 * 然后 setPhotoAdapter(null) 建好空的图片格; 编辑草稿时 ("data") 由子类的 initData 填入内容.
 * 点标题栏的"发布": checkData 检查必填, checkContent 为 true (内容含手机号) 时不发, 然后上传选的图片
 * (或视频) 并调子类的 submitPost 提交.
 */
public abstract class PostingActivity extends BaseActivity<PostingPresenter> implements PostingContract.View {

    /**
     * Result codes the camera screen returns to tell a captured image from a recorded video;
     * onActivityResult branches on them.
     */
    private final int CAMERA_IMAGE_RESULT_CODE = 1000;
    private final int CAMERA_VIDEO_RESULT_CODE = 1001;
    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult. Each pair must
     * stay distinct, or one flow would be taken for the other.
     */
    private final int IMAGE_REQUEST_CODE = 0x64;
    private final int CAMERA_REQUEST_CODE = 0x65;
    private final int PHOTO_PERMISSION_REQUEST_CODE = 0xc8;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 0xc9;

    /**
     * 编辑的帖子 (草稿), 由子类的 initData 从 "data" 取得
     */
    protected PostEntity entity;
    /**
     * 图片选择控件
     */
    protected PostPhotoLayout photoLayout;
    /**
     * 选中的图片, 与图片格的顺序一致; 上传后带 url
     */
    protected List<ChoosePhotoEntity> photoChooseList = new ArrayList<>();
    /**
     * 帖子类型 (help_post, complaints_post, share_post), 由子类设置
     */
    protected String postType = "";
    /**
     * 选的视频 (本地路径, 或草稿里已有的地址)
     */
    protected String videoPath = "";
    /**
     * 上传后的视频地址
     */
    protected String videoUrl = "";

    /**
     * 待上传的文件数及已回来的上传数
     */
    private int uploadTotal;
    /**
     * These counters are shared by all upload callbacks of one round and reset at the start of
     * each uploadAndSubmit. uploadFailed stays true once any answer fails.
     */
    private int uploadAnswered;
    private boolean uploadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter(new PostingPresenter(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 子类的 onCreate 已设好布局和空的图片格, 再填入编辑的帖子
        initData();
    }

    @Override
    public void initView() {
        photoLayout = (PostPhotoLayout) findViewById(R.id.photo_layout);
        photoLayout.setListener(addPhotoClickListener);
        // This text is the only view whose clicks this class's onClick acts on, matched through
        // R.id.right_text.
        titleBar.setRightTextContent("发布");
        titleBar.setRightTextVisibility(View.VISIBLE);
        titleBar.setRightTextOnClickListener(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_text) {//发布
            hideInput();
            if (!checkData()) {
                return;
            }
            // A true result means a phone number was found, so nothing is uploaded or submitted.
            if (checkContent()) {
                showToast("帖子内容不能包含手机号码");
                return;
            }
            uploadAndSubmit();
        }
    }

    /**
     * 提交帖子: 图片 (photoChooseList 的 url) 或视频 (videoUrl) 已上传
     */
    public abstract void submitPost();

    /**
     * 编辑草稿时填入内容
     */
    public abstract void initData();

    /**
     * 检查必填内容, 不全时提示并返回 false
     */
    public abstract boolean checkData();

    /**
     * 内容里是否含手机号码
     */
    public abstract boolean checkContent();

    public abstract void showInput();

    public abstract void hideInput();

    /**
     * 设置图片格: list 为选中的全部图片 (替换原来的), null 为只有添加格
     */
    public void setPhotoAdapter(List<ChoosePhotoEntity> list) {
        // The field is cleared before copying, so callers pass a separate list. addPhotos hands
        // over a copy of the field for this reason.
        photoChooseList.clear();
        if (list != null && !list.isEmpty()) {
            photoChooseList.addAll(list);
        }
        // The cell width is computed by AppUtils.getPhotoWidth from the current screen width and
        // passed with every rebuild of the grid.
        int width = AppUtils.getPhotoWidth(this, getScreenWidth());
        if (list != null && !list.isEmpty()) {
            List<String> paths = new ArrayList<>();
            for (ChoosePhotoEntity photo : list) {
                // The grid shows the uploaded URL when there is one and the local path otherwise,
                // in the same order as photoChooseList.
                paths.add(TextUtils.isEmpty(photo.getUrl()) ? photo.getPath() : photo.getUrl());
            }
            photoLayout.addPhoto1(paths, width);
        } else {
            photoLayout.addPhoto1(null, width);
        }
    }

    /**
     * 有内容时返回的确认框
     */
    public void showDialog_Back() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.dialog_double_btn, null));
        dialog.show();
        // The layout is set on the window after show. The views are then looked up on the dialog,
        // so they come from that content.
        dialog.getWindow().setContentView(R.layout.dialog_double_btn);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        message.setText("确定要退出此次编辑吗？");
        cancel.setText("取消");
        confirm.setText("确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming only dismisses the dialog and runs the normal back handling. Whether
                // that leaves the screen depends on onBackPressed.
                onBackPressed();
            }
        });
    }

    /**
     * 上传还没有地址的图片及视频, 都回来后提交
     */
    private void uploadAndSubmit() {
        final List<ChoosePhotoEntity> toUpload = new ArrayList<>();
        for (ChoosePhotoEntity photo : photoChooseList) {
            // Only entries without a URL are considered. Photos uploaded during an earlier failed
            // round keep their URL and are not sent again.
            if (photo != null && TextUtils.isEmpty(photo.getUrl())) {
                // A path that already starts with "http" points to a remote file, so it is copied
                // into the URL instead of being uploaded.
                if (!TextUtils.isEmpty(photo.getPath()) && photo.getPath().startsWith("http")) {
                    photo.setUrl(photo.getPath());
                } else {
                    toUpload.add(photo);
                }
            }
        }
        boolean uploadVideo = false;
        if (!TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(videoUrl)) {
            if (videoPath.startsWith("http")) {
                videoUrl = videoPath;
            } else {
                uploadVideo = true;
            }
        }
        // Example: four photos (one with a URL, one with an http path, two local) plus a local
        // video give uploadTotal 3. The counters are set before any upload starts, so an early
        // answer is counted against the right total.
        uploadTotal = toUpload.size() + (uploadVideo ? 1 : 0);
        uploadAnswered = 0;
        uploadFailed = false;
        // When there is nothing to upload, submitPost runs at once on this thread and no loading
        // dialog is shown.
        if (uploadTotal == 0) {
            submitPost();
            return;
        }
        showLoadingDialog();
        for (final ChoosePhotoEntity photo : toUpload) {
            // Each upload writes its URL back into the same entity that photoChooseList holds.
            // submitPost therefore sees the URLs in grid order, whichever upload finishes first.
            new UploadManager().uploadFile(photo.getPath(), photo.getPhotoSuffix(), new UploadManager.UploadCallBack() {
                @Override
                public void onSuccess(String fileUrl) {
                    photo.setUrl(fileUrl);
                    photo.setUpload(true);
                    onUploadAnswer(true);
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                }

                @Override
                public void onFailure() {
                    onUploadAnswer(false);
                }
            });
        }
        if (uploadVideo) {
            // The video's suffix is taken after the last dot of its path, the same way as for
            // photos.
            String[] split = videoPath.split("\\.");
            new UploadManager().uploadFile(videoPath, split[split.length - 1], new UploadManager.UploadCallBack() {
                @Override
                public void onSuccess(String fileUrl) {
                    videoUrl = fileUrl;
                    onUploadAnswer(true);
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                }

                @Override
                public void onFailure() {
                    onUploadAnswer(false);
                }
            });
        }
    }

    /**
     * 上传的回调可能不在主线程, 全部回来后转到主线程提交或提示失败
     */
    private synchronized void onUploadAnswer(boolean success) {
        // Example with uploadTotal 2: the first answer makes uploadAnswered 1 and returns, and the
        // second makes it 2 and continues, in either arrival order. synchronized keeps the
        // increment and the flag consistent when callbacks run on different threads.
        uploadFailed |= !success;
        if (++uploadAnswered < uploadTotal) {
            return;
        }
        // The flag is copied before posting, so the Runnable reports the outcome of this round.
        final boolean failed = uploadFailed;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                if (failed) {
                    // Only a toast is shown. URLs from the uploads that did succeed stay set, so
                    // the next tap on the publish text uploads only the remaining files.
                    showToast("图片上传失败");
                } else {
                    submitPost();
                }
            }
        });
    }

    private PostPhotoLayout.OnAddPhotoClickListener addPhotoClickListener = new PostPhotoLayout.OnAddPhotoClickListener() {
        @Override
        public void onAddClick() {
            hideInput();
            showActionSheet();
        }

        @Override
        public void onDelClick(int position) {
            // Assumes the grid position equals the index in photoChooseList. This holds because
            // setPhotoAdapter builds the grid from that list in order.
            photoChooseList.remove(position);
        }
    };

    private void showActionSheet() {
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {//拍摄
                    // The camera screen can record video as well as take photos, which is why the
                    // audio permission is requested along with the camera.
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                    // When a permission is missing, the action waits for
                    // onRequestPermissionsResult with this request code instead of starting now.
                    if (!requestPermission(permissions, CAMERA_PERMISSION_REQUEST_CODE)) {
                        takePhoto();
                    }
                } else if (index == 1) {//相册
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (!requestPermission(permissions, PHOTO_PERMISSION_REQUEST_CODE)) {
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
     * @return true 表示缺权限, 已去请求
     */
    private boolean requestPermission(String[] permissions, int requestCode) {
        // Below API level M permissions are granted at install time, so this returns false and the
        // caller proceeds at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pm = getPackageManager();
            for (String permission : permissions) {
                if (pm.checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    // The whole set is requested as soon as any one of them is missing.
                    requestPermissions(permissions, requestCode);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission drops the action without a message.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            takePhoto();
        } else if (requestCode == PHOTO_PERMISSION_REQUEST_CODE) {
            choosePhoto();
        }
    }

    /**
     * 拍照或录视频
     */
    private void takePhoto() {
        startActivityForResult(new Intent(this, CameraActivity.class), CAMERA_REQUEST_CODE);
    }

    private void choosePhoto() {
        // The picker may select only the room left out of nine, e.g. 4 photos already chosen
        // allows 5 more. The video is not counted here.
        ImageSelectorUtils.openPhoto(this, IMAGE_REQUEST_CODE, false, 9 - photoChooseList.size(), new ArrayList<String>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns no data and leaves the selection unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == IMAGE_REQUEST_CODE) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null) {
                addPhotos(paths);
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == CAMERA_IMAGE_RESULT_CODE) {
                String imagePath = data.getStringExtra("image_path");
                if (!TextUtils.isEmpty(imagePath)) {
                    List<String> paths = new ArrayList<>();
                    paths.add(imagePath);
                    addPhotos(paths);
                }
            } else if (resultCode == CAMERA_VIDEO_RESULT_CODE) {
                String path = data.getStringExtra("video_path");
                if (!TextUtils.isEmpty(path)) {
                    videoPath = path;
                    // A new local video clears the previous URL, so uploadAndSubmit uploads this
                    // one instead of reusing an old address.
                    videoUrl = "";
                    photoLayout.addVideo(path);
                }
            }
        }
    }

    /**
     * 把新选的图片接在已选的后面
     */
    private void addPhotos(List<String> paths) {
        // Starts from a copy of the current selection, so clearing the field in setPhotoAdapter
        // does not lose the photos already chosen.
        List<ChoosePhotoEntity> list = new ArrayList<>(photoChooseList);
        for (String path : paths) {
            ChoosePhotoEntity photo = new ChoosePhotoEntity();
            photo.setType(0);
            photo.setPath(path);
            String[] split = path.split("\\.");
            photo.setPhotoSuffix(split[split.length - 1]);
            list.add(photo);
        }
        setPhotoAdapter(list);
    }

    @Override
    public void onSubmitSuccess() {
        RefreshEntity refreshEntity = new RefreshEntity(true);
        refreshEntity.setContent("帖子发布成功");
        // Posts the refresh on the default EventBus, so screens subscribed to RefreshEntity can
        // reload and show the message.
        EventBus.getDefault().post(refreshEntity);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSubmitFailure(String message) {
        showToast(message);
    }

    @Override
    public void onLabelListSuccess(LabelListEntity entity) {
    }

    @Override
    public void onLabelListFailure(String message) {
    }

    @Override
    public void onUploadImageResult(boolean isSuccess) {
    }

    @Override
    public void onSaveDraftSuccess() {
    }

    @Override
    public void onRewardListSuccess(RewardListEntity entity) {
    }
}
