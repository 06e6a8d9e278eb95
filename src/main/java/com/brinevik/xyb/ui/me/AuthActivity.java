/*
 * Collects the identity-verification form and its three photos, then submits it. Tapping a photo
 * slot records the slot in curSelect and opens an action sheet. The camera or album result comes
 * back through onActivityResult, and setPhoto stores a ChoosePhotoEntity under that slot in
 * photoChooseList. On submit, uploadImage uploads every stored photo that lacks a URL and counts
 * finished callbacks in onUploadDone; only when all have reported does submitPost join the URLs
 * and call the presenter.
 */
package com.brinevik.xyb.ui.me;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.entity.LabelListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.contract.AuthContract;
import com.brinevik.xyb.ui.me.presenter.AuthPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.ActionSheet;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 个人认证: real name, shop name, a short introduction and three ID photos (front, back, held in
 * hand). The photos are uploaded first; AuthPresenter.authRequest then checks that all three are
 * there and submits.
 */
public class AuthActivity extends BaseActivity<AuthPresenter> implements AuthContract.View {

    /**
     * Camera photos are written here. onActivityResult rebuilds the full path from this and
     * fileName, so both must stay unchanged between takePhoto and the result.
     */
    public static final String PHOTO_PATH = Environment.getExternalStorageDirectory() + "/xyb/photo/";
    private String fileName; //拍照图片名称

    private final int IMAGE_REQUEST_CODE = 100;
    private final int CAMERA_REQUEST_CODE = 101;
    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 201;
    /**
     * Slot 0 to 2 that the next camera or album result belongs to. It is set when a slot is tapped
     * and read when the result arrives, so a result always lands in the most recently tapped slot.
     */
    private int curSelect;

    private ImageView[] photoImgs;
    private ImageView[] delImgs;
    private EditText reality_name_edit, company_name_edit, intro_edit;
    private View auth_btn;

    private int uploadImgWidth, uploadImgHeight;
    /**
     * photoCount is how many uploads one submit started, and uploadCount is how many of them have
     * reported back. Both are reset at the start of each uploadImage.
     */
    private int photoCount, uploadCount;
    // 三个照片位置 0-2
    private HashMap<Integer, ChoosePhotoEntity> photoChooseList = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        createPresenter(new AuthPresenter(this));
        HttpUtil.ossInfoRequest(); // 请求oss信息
    }

    @Override
    public void initView() {
        // Each slot is half the screen width minus 40dp of margins, and its height is 18/23 of
        // that width. For example, if the screen is 1080px and dip2px gives 120, the slot is (1080
        // - 120) / 2 = 480 wide and 480 * 18 / 23 = 375 high, with integer division dropping the
        // fraction.
        uploadImgWidth = (getScreenWidth() - AppUtils.dip2px(this, 20 * 2.0F)) / 2;
        uploadImgHeight = uploadImgWidth * 18 / 23;

        // The two arrays are parallel: index 0 is the ID front, 1 the back and 2 the hand-held
        // photo. The same index keys photoChooseList, so their order must match.
        photoImgs = new ImageView[]{findViewById(R.id.upload_identity_uo_item_img),
                findViewById(R.id.upload_identity_down_item_img), findViewById(R.id.take_identity_item_img)};
        delImgs = new ImageView[]{findViewById(R.id.upload_identity_uo_item_delimg),
                findViewById(R.id.upload_identity_down_item_delimg), findViewById(R.id.take_identity_item_delimg)};
        for (ImageView img : photoImgs) {
            img.setLayoutParams(new RelativeLayout.LayoutParams(uploadImgWidth, uploadImgHeight));
            img.setImageResource(R.drawable.icon_more_posting);
        }

        reality_name_edit = findViewById(R.id.reality_name_edit);
        company_name_edit = findViewById(R.id.company_name_edit);
        intro_edit = findViewById(R.id.intro_edit);
        auth_btn = findViewById(R.id.auth_btn);
    }

    @Override
    public void bindEvent() {
        for (int i = 0; i < photoImgs.length; i++) {
            photoImgs[i].setOnClickListener(this);
            delImgs[i].setOnClickListener(this);
        }
        auth_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auth_btn:
                if (TextUtils.isEmpty(reality_name_edit.getText().toString().trim())) {
                    showToast("请输入真实姓名");
                    return;
                }
                uploadImage();
                break;
            case R.id.upload_identity_uo_item_img: // 身份证正面
            case R.id.upload_identity_down_item_img: // 身份证反面
            case R.id.take_identity_item_img: // 手持身份证
                // The slot must be remembered before the sheet opens, because the picked image
                // only comes back later in onActivityResult.
                curSelect = indexOf(photoImgs, view);
                showActionSheet();
                break;
            case R.id.upload_identity_uo_item_delimg:
            case R.id.upload_identity_down_item_delimg:
            case R.id.take_identity_item_delimg:
                int index = indexOf(delImgs, view);
                // Removing the entry also drops any URL already uploaded for this slot, so the
                // next submit will not send that photo.
                photoChooseList.remove(index);
                delImgs[index].setVisibility(View.GONE);
                photoImgs[index].setImageResource(R.drawable.icon_more_posting);
                break;
        }
    }

    /**
     * Matches by reference, not by id, and returns 0 when view is not in the array.
     */
    private int indexOf(ImageView[] views, View view) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] == view) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (intent == null) {
                    return;
                }
                // The album picker returns the chosen paths under this key; only the first path is
                // used.
                List<String> list = intent.getStringArrayListExtra("select_result");
                if (list == null || list.size() == 0) {
                    return;
                }
                String path = list.get(0);
                // The suffix is the text after the last dot, so /a/b/img.png gives png. A path
                // without a dot yields the whole path.
                String[] arr = path.split("\\.");
                setPhoto(path, arr[arr.length - 1]);
                break;
            case CAMERA_REQUEST_CODE:
                // Unlike the album branch, this branch does not read the result intent. The camera
                // wrote to the file named in takePhoto, so only RESULT_OK matters.
                if (resultCode == RESULT_OK) {
                    setPhoto(PHOTO_PATH + fileName, ".jpg");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void setPhoto(String path, String suffix) {
        // A fresh entry has no URL, which is what marks it for upload in uploadImage. Putting it
        // at curSelect replaces any earlier photo in that slot.
        ChoosePhotoEntity choosePhotoEntity = new ChoosePhotoEntity();
        choosePhotoEntity.setType(0);
        choosePhotoEntity.setPath(path);
        choosePhotoEntity.setPhotoSuffix(suffix);
        photoChooseList.put(curSelect, choosePhotoEntity);
        ImageUtil.loadImageWithPx(this, path, uploadImgWidth, uploadImgHeight, photoImgs[curSelect]);
        delImgs[curSelect].setVisibility(View.VISIBLE);
    }

    public void showActionSheet() {
        ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        String[] permissionArr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (!requestPermission(permissionArr, CAMERA_PERMISSION_REQUEST_CODE)) takePhoto();
                        break;
                    case 1:
                        String[] permissionArr1 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (!requestPermission(permissionArr1, PHOTO_PERMISSION_REQUEST_CODE)) choosePhoto();
                        break;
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
                .setListener(actionSheetListener).show();
    }

    public boolean requestPermission(String[] permissions, int code) {
        // Below API 23 permissions are granted at install, so the method returns false and the
        // caller proceeds at once. Otherwise it asks for the whole set as soon as one permission
        // is missing and returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager packageManager = getPackageManager();
            for (String permission : permissions) {
                if (packageManager.checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, code);
                    return true;
                }
            }
        }
        return false;
    }

    // 拍照
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // fileName and EXTRA_OUTPUT are set only when external storage is mounted; the camera is
        // launched either way.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(PHOTO_PATH, fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    // 打开相册
    private void choosePhoto() {
        ImageSelectorUtils.openPhoto(this, IMAGE_REQUEST_CODE, true, 0);
    }

    /**
     * Uploads the photos that have no URL yet, then submits once every upload has reported.
     */
    public void uploadImage() {
        // The pending uploads are counted before any start, so onUploadDone knows when the last
        // one has reported. For example, three photos with one already uploaded give photoCount 2,
        // and the second callback triggers submitPost.
        photoCount = 0;
        uploadCount = 0;
        for (ChoosePhotoEntity entity : photoChooseList.values()) {
            if (TextUtils.isEmpty(entity.getUrl())) {
                photoCount++;
            }
        }
        // When nothing needs uploading, because every photo already has a URL or none was chosen,
        // the form is submitted at once without the loading dialog.
        if (photoCount == 0) {
            submitPost();
            return;
        }
        showLoadingDialog();
        for (final ChoosePhotoEntity entity : photoChooseList.values()) {
            if (!TextUtils.isEmpty(entity.getUrl())) {
                continue;
            }
            new UploadManager().uploadFile(entity.getPath(), entity.getPhotoSuffix(), new UploadManager.UploadCallBack() {
                @Override
                public void onSuccess(String url) {
                    // The URL is stored on the entry itself, so a later submit skips this photo
                    // instead of uploading it again.
                    entity.setUrl(url);
                    entity.setUpload(true);
                    onUploadDone();
                }

                @Override
                public void onFailure() {
                    // A failed upload still counts as reported, so the form is submitted with the
                    // URLs that did succeed.
                    onUploadDone();
                }

                @Override
                public void onProgress(long progress, long total) {
                }
            });
        }
    }

    private void onUploadDone() {
        // The counter is only changed on the UI thread, so callbacks arriving from other threads
        // cannot interleave their increments.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadCount++;
                if (uploadCount == photoCount) {
                    dismissLoadingDialog();
                    submitPost();
                }
            }
        });
    }

    private void submitPost() {
        StringBuilder sb = new StringBuilder();
        // 三个照片位置 0-2，按位置顺序拼接
        for (int i = 0; i < 3; i++) {
            // Missing or unuploaded slots are skipped with no placeholder; for example, URLs only
            // in slots 0 and 2 give u0,u2.
            ChoosePhotoEntity entity = photoChooseList.get(i);
            if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(entity.getUrl());
            }
        }
        presenter.authRequest(reality_name_edit.getText().toString().trim(),
                company_name_edit.getText().toString().trim(),
                intro_edit.getText().toString().trim(), sb.toString());
    }

    @Override
    public void onAuthSuccess(ResultEntity result) {
        dismissLoadingDialog();
        showToast("认证信息已提交");
        finish();
    }

    @Override
    public void onCompanyAuthSuccess(ResultEntity result) {
    }

    @Override
    public void onFailure(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    @Override
    public void onLabelListSuccess(LabelListEntity result) {
    }
}
