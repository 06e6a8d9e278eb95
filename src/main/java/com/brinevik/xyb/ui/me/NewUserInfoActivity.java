/*
 * Lets a newly signed-in user pick an avatar from the camera or gallery, enter a nickname, and
 * save both through the user-info presenter. onCreate calls HttpUtil.ossInfoRequest and asks the
 * presenter for the current profile, which arrives in onUserInfoSuccess and is kept in
 * userInfoEntity. Tapping the avatar opens an action sheet, and each choice first checks its
 * runtime permission. If a permission request has to be raised, onRequestPermissionsResult resumes
 * the same action once it is granted. The chosen file's path is kept in avatarPath. Submit uploads
 * that file first and then sends the edit with the returned remote path and the trimmed nickname,
 * while skip or a successful edit leads on to the main screen.
 */
package com.brinevik.xyb.ui.me;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.LoginSuccessEntity;
import com.brinevik.xyb.entity.UserInfoEntity;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.contract.UserInfoContract;
import com.brinevik.xyb.ui.me.presenter.UserInfoPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.RoundImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class NewUserInfoActivity extends BaseActivity<UserInfoContract.Presenter>
        implements UserInfoContract.View {

    private final static String TAG = "NewUserInfoActivity";

    public final static String HEADER_PATH = Environment.getExternalStorageDirectory() + "/xyb/photo/";
    /**
     * Request codes matched in onActivityResult to tell a gallery pick (100) from a camera capture
     * (101).
     */
    public final int IMAGE_REQUEST_CODE = 100;
    public final int CAMERA_REQUEST_CODE = 101;
    public final int RESULT_REQUEST_CODE = 102;
    public final String HEADER_THUMB_PATH
            = Environment.getExternalStorageDirectory() + "/xyb/thumb/";

    TextView skip;
    TextView submit;
    RoundImageView avatar;
    EditText name;
    private String fileName;
    private File tempDir;
    /**
     * Local path of the chosen image. takePicture sets it before the camera starts, the gallery
     * branch of onActivityResult sets it from the media query, and uploadAvatar reads it.
     */
    private String avatarPath;
    /**
     * Profile from the presenter, or a fresh entity if none has arrived yet. It carries the avatar
     * and nickname into the edit request.
     */
    private UserInfoEntity userInfoEntity;
    private final String DIR_NAME = "xyb/temp"; // 文件夹的的名字
    /**
     * True once the current avatarPath has been uploaded, so resubmitting after a failed edit
     * skips a second upload. getImageToView resets it whenever a new image is shown.
     */
    private boolean isUploadSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_info);
        createPresenter(new UserInfoPresenter(this));
        HttpUtil.ossInfoRequest();
        presenter.userInfoRequest();
        // The temp directory is only created when external storage is mounted; otherwise tempDir
        // stays null and takePicture refuses to run.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempDir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
        }
    }

    @Override
    public void initView() {
        skip = (TextView) findViewById(R.id.userinfo_skip);
        submit = (TextView) findViewById(R.id.userinfo_submit);
        avatar = (RoundImageView) findViewById(R.id.userinfo_avatar);
        name = (EditText) findViewById(R.id.userinfo_name);
        skip.setOnClickListener(this);
        submit.setOnClickListener(this);
        avatar.setOnClickListener(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_skip:
                startMainActivity();
                break;
            case R.id.userinfo_submit:
                uploadAvatar();
                break;
            case R.id.userinfo_avatar:
                showAvatarActionSheet();
                break;
        }
    }

    @Override
    public void onUserInfoSuccess(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    @Override
    public void onUserInfoFailure(String error) {
        showToast(error);
    }

    @Override
    public void onEditSuccess() {
        showToast(getString(R.string.edit_success));
        // Posts a login-success event on the EventBus before leaving this screen.
        EventBus.getDefault().post(new LoginSuccessEntity(true));
        startMainActivity();
    }

    private void startMainActivity() {
        // Navigation happens only when getToken returns true; otherwise the user stays on this
        // screen.
        if (getToken()) {
            AppUtils.toMainActivity(this, 4);
        }
    }

    @Override
    public void onEditFailure(String error) {
        showToast(error);
    }

    /**
     * 显示更换头像选择内容
     */
    private void showAvatarActionSheet() {
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        // 启动相机程序
                        if (!requestPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_REQUEST_CODE)) {
                            takePicture();
                        }
                        break;
                    case 1:
                        // 调用系统图库程序，获取图片
                        if (!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PHOTO_PERMISSION_REQUEST_CODE)) {
                            choosePhoto();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }
        };

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "相册")
                .setCancelableOnTouchOutside(true)
                .setListener(listener).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Canceled results skip both cases but still reach super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                // 如果是直接从相册获取
                case IMAGE_REQUEST_CODE:
                    String[] proj = { MediaStore.Images.Media.DATA };
                    if (data == null) {
                        showToast("图片处理失败");
                        return;
                    }
                    // Resolves the content Uri returned by the picker to a file path through the
                    // media store DATA column.
                    Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                    //获得用户选择的图片的索引值
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    //最后根据索引值获取图片路径
                    avatarPath = cursor.getString(column_index);
                    getImageToView(avatarPath);
                    break;
                // 如果是调用相机拍照时
                case CAMERA_REQUEST_CODE:
                    if (AppUtils.hasSdcard()) {
                        // The camera result has no data to read. The photo was written to the
                        // avatarPath that takePicture chose before launching.
                        getImageToView(avatarPath);
                    } else {
                        showToast("未找到存储卡，无法存储照片！");
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时结果为空
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        switch (requestCode){
            case PHOTO_PERMISSION_REQUEST_CODE:
                // Only the first permission and its result are inspected, matching the single
                // permission that requestPermission asks for.
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        choosePhoto();
                    }
                }
                break;
            case CAMERA_PERMISSION_REQUEST_CODE:
                if (permissions[0].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        takePicture();
                    }
                }
                break;
        }
    }

    /**
     * Runtime permission request codes, kept apart from the activity-result codes 100 and 101.
     */
    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 201;

    /**
     * Returns true only on API 23 or later when the permission is missing, after starting the
     * system request. Older versions grant permissions at install time, so false lets the caller
     * proceed at once.
     */
    private boolean requestPermission(String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPackageManager().checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only the first permission, but requests both together when it is missing.
     */
    private boolean requestPermission(String permission, String secondPermission, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPackageManager().checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission, secondPermission}, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * 从本地相册选取图片作为头像
     */
    private void choosePhoto() {
        Intent intentFromGallery = new Intent();
        // 设置文件类型
        intentFromGallery.setType("image/*");
        intentFromGallery.setAction(Intent.ACTION_PICK);
        // The gallery result comes back to onActivityResult under IMAGE_REQUEST_CODE.
        startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
    }

    /**
     * 启动手机相机拍摄照片作为头像
     */
    private void takePicture() {
        // tempDir is null when storage was not mounted during onCreate, so there is nowhere to put
        // the photo.
        if (tempDir == null) {
            showToast("外部存储不存在");
            return;
        }
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                String timeStamp = AppUtils.formatTime("yyyyMMddHHmmss", System.currentTimeMillis());
                // The yyyyMMddHHmmss stamp gives names of the form temp_ plus 14 digits plus .jpg,
                // so shots taken in different seconds get separate files.
                File picture = new File(tempDir, "temp_" + timeStamp + ".jpg");
                // Stored before launching so onActivityResult knows where the photo went.
                avatarPath = picture.getPath();
                Intent intentFromCapture = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(picture);
                intentFromCapture.putExtra("orientation", 0);
                // EXTRA_OUTPUT tells the camera app to write the full image to this file instead
                // of returning it in the result intent.
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            showToast("没有该媒体");
        }
    }

    private void getImageToView(String path) {
        ImageUtil.loadAvatar(this, path, avatar, R.drawable.avatar_boys_default);
        // A newly shown image has not been uploaded yet, so the next submit must upload it.
        isUploadSuccess = false;
    }

    // ############################ 上传照片到OSS相关 ############################

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // Uploads only when an image was chosen and is not yet uploaded. Otherwise it goes
        // straight to submitEdit with whatever avatar the entity already holds.
        if (!TextUtils.isEmpty(avatarPath) && !isUploadSuccess) {
            showLoadingDialog();
            // The suffix is the text after the last dot: "dir/temp_1.jpg" splits into "dir/temp_1"
            // and "jpg". A path with no dot yields the whole path.
            String[] splits = avatarPath.split("\\.");
            String suffix = splits[splits.length - 1];
            new UploadManager().uploadFile(avatarPath, suffix
                    , new UploadManager.UploadCallBack() {
                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                        }

                        @Override
                        public void onSuccess(String filePath) {
                            // Set before the edit is sent, so a failed edit can be retried without
                            // uploading again.
                            isUploadSuccess = true;
                            dismissLoadingDialog();
                            if (userInfoEntity == null) {
                                userInfoEntity = new UserInfoEntity();
                            }
                            // The remote path from the upload, not the local file, becomes the
                            // avatar.
                            userInfoEntity.setAvatar(filePath);
                            submitEdit();
                        }

                        @Override
                        public void onFailure() {
                            dismissLoadingDialog();
                            dismissLoadingDialog();
                            showToast("头像上传失败，请重新提交。");
                        }
                    });
        } else {
            submitEdit();
        }
    }

    private void submitEdit() {
        if (userInfoEntity == null) {
            userInfoEntity = new UserInfoEntity();
        }
        // Whitespace is trimmed, and an empty field is sent as an empty string.
        userInfoEntity.setNickName(name.getText().toString().trim());
        //修改用户信息接口
        presenter.editUserInfoRequest(userInfoEntity);
    }
}
