/*
 * Runs a company authentication form of four text fields and four photo slots keyed 0 to 3.
 * Tapping a slot stores its index in curSelect and opens an action sheet. The camera or gallery
 * picker then returns to onActivityResult, which records a ChoosePhotoEntity in photoChooseList
 * under curSelect and previews it with setImgUrl. The submit button validates the text fields, and
 * uploadImage uploads each stored photo that still lacks a URL and counts the callbacks. Once all
 * are back, showDialog asks for confirmation. submitPost joins the slot URLs and sends them with
 * the form through the presenter; on success the saved login info is updated and the screen
 * closes.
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
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.me.contract.AuthContract;
import com.brinevik.xyb.ui.me.presenter.AuthPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.LoggerUtil;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.widget.dialog.DoubleBtnDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class CompanyAuthActivity extends BaseActivity<AuthPresenter> implements AuthContract.View {

    /**
     * Shared by takePhoto, which writes the camera output here, and onActivityResult, which
     * rebuilds the same path from fileName; the trailing slash matters because onActivityResult
     * joins the two by plain concatenation.
     */
    public static final String PHOTO_PATH = Environment.getExternalStorageDirectory() + "/xyb/photo/";
    /**
     * Set by takePhoto before the camera starts and read back when the camera result arrives, so
     * it must keep its value between those two calls.
     */
    private String fileName; //拍照图片名称

    /**
     * The two activity codes are matched in onActivityResult; the two permission codes are passed
     * to requestPermissions.
     */
    private final int IMAGE_REQUEST_CODE = 100;
    private final int CAMERA_REQUEST_CODE = 101;
    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 201;
    /**
     * Index of the slot being edited (0 front, 1 back, 2 hand-held, 3 license). It is the map key
     * used by onActivityResult and the branch chosen in setImgUrl, so it must be set before the
     * picker opens.
     */
    private int curSelect;

    private ImageView upload_identity_uo_item_img, upload_identity_down_item_img,
            take_identity_item_img, business_license_img;
    /**
     * One delete button per slot: setImgUrl makes it visible after a photo is shown, and the
     * matching onClick case hides it again.
     */
    private ImageView upload_identity_uo_item_delimg = null, upload_identity_down_item_delimg = null,
            take_identity_item_delimg = null, business_license_delimg = null;

    private RelativeLayout.LayoutParams layoutParams;

    private EditText company_name_edit, reality_name_edit, contacts_edit, intro_edit;

    /**
     * photoCount is the number of uploads started by one uploadImage call; uploadCount counts
     * finished callbacks, success or failure, and is only changed inside a lock on the activity.
     */
    private int photoCount, uploadImgWidth, uploadImgHeight;
    private Integer uploadCount = 0;
    /**
     * Volatile because it is written from the upload callbacks and read inside the Runnable that
     * showDialog posts to the UI thread; reset at the start of each uploadImage.
     */
    private volatile boolean uploadFailed;
    /**
     * Raw map from slot index (an Integer boxed from curSelect) to its ChoosePhotoEntity; a
     * missing key means the slot is empty. Picking again for a slot replaces the entry, together
     * with any URL from an earlier upload.
     */
    public HashMap photoChooseList;

    public CompanyAuthActivity() {
        photoCount = 0;
        photoChooseList = new HashMap();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_auth);
        createPresenter(new AuthPresenter(this));
        HttpUtil.ossInfoRequest(); // 请求oss信息
    }

    @Override
    public void initView() {
        // Two thumbnails per row with 20dp margins. For example, on a 1080px screen where dip2px
        // gives 120 for 40dp, the width is (1080 - 120) / 2 = 480px and the height is 480 * 18 /
        // 23 = 375px after integer division.
        uploadImgWidth = (getScreenWidth() - AppUtils.dip2px(this, 20 * 2.0F)) / 2;
        uploadImgHeight = uploadImgWidth * 18 / 23;

        upload_identity_uo_item_img = findViewById(R.id.upload_identity_uo_item_img);
        upload_identity_down_item_img = findViewById(R.id.upload_identity_down_item_img);
        take_identity_item_img = findViewById(R.id.take_identity_item_img);
        business_license_img = findViewById(R.id.business_license_img);
        upload_identity_uo_item_delimg = findViewById(R.id.upload_identity_uo_item_delimg);
        upload_identity_down_item_delimg = findViewById(R.id.upload_identity_down_item_delimg);
        take_identity_item_delimg = findViewById(R.id.take_identity_item_delimg);
        business_license_delimg = findViewById(R.id.business_license_delimg);

        // A single LayoutParams object sized to the computed thumbnail is applied to all four
        // slots.
        layoutParams = new RelativeLayout.LayoutParams(uploadImgWidth, uploadImgHeight);
        upload_identity_uo_item_img.setLayoutParams(layoutParams);
        upload_identity_down_item_img.setLayoutParams(layoutParams);
        take_identity_item_img.setLayoutParams(layoutParams);
        business_license_img.setLayoutParams(layoutParams);

        // Every slot starts with the add placeholder; the delete cases restore this same drawable.
        upload_identity_uo_item_img.setImageResource(R.drawable.icon_more_posting);
        upload_identity_down_item_img.setImageResource(R.drawable.icon_more_posting);
        take_identity_item_img.setImageResource(R.drawable.icon_more_posting);
        business_license_img.setImageResource(R.drawable.icon_more_posting);

        company_name_edit = findViewById(R.id.company_name_edit);
        reality_name_edit = findViewById(R.id.reality_name_edit);
        contacts_edit = findViewById(R.id.contacts_edit);
        intro_edit = findViewById(R.id.intro_edit);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A gallery result is recognised only by a non-null intent with a non-empty select_result
        // list, not by resultCode.
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (intent == null) {
                    return;
                }
                List<String> list = intent.getStringArrayListExtra("select_result");
                if (list == null || list.size() == 0) {
                    return;
                }

                ChoosePhotoEntity choosePhotoEntity = new ChoosePhotoEntity();
                for (String s : list) {
                    choosePhotoEntity.setType(0);
                    choosePhotoEntity.setPath(s);
                    // The suffix is the text after the last dot: "dir/img.photo.png" splits into
                    // [..., "png"] and yields "png". A path with no dot yields the whole path.
                    String[] arr = Pattern.compile("\\.").split(s); // 正则表达式
                    choosePhotoEntity.setPhotoSuffix(arr[arr.length - 1]);
                }

                // Stored under the slot chosen before the picker opened, replacing any earlier
                // photo there.
                photoChooseList.put(curSelect, choosePhotoEntity);

                setImgUrl(choosePhotoEntity.getPath());

                break;
            case CAMERA_REQUEST_CODE:
                // A cancelled camera shot is ignored; otherwise PHOTO_PATH + fileName is
                // recorded and shown in the slot.
                if (resultCode != RESULT_OK) {
                    break;
                }
                ChoosePhotoEntity choosePhotoEntity1 = new ChoosePhotoEntity();
                choosePhotoEntity1.setType(0);
                choosePhotoEntity1.setPath(PHOTO_PATH + fileName);
                choosePhotoEntity1.setPhotoSuffix(".jpg");

                photoChooseList.put(curSelect, choosePhotoEntity1);

                setImgUrl(choosePhotoEntity1.getPath());

                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void bindEvent() {
        upload_identity_uo_item_img.setOnClickListener(this);
        upload_identity_down_item_img.setOnClickListener(this);
        take_identity_item_img.setOnClickListener(this);
        business_license_img.setOnClickListener(this);
        upload_identity_uo_item_delimg.setOnClickListener(this);
        upload_identity_down_item_delimg.setOnClickListener(this);
        take_identity_item_delimg.setOnClickListener(this);
        business_license_delimg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auth_btn:
                // The fields are checked in order and only the first empty one is reported;
                // whitespace-only input counts as empty because of trim.
                if (TextUtils.isEmpty(company_name_edit.getText().toString().trim())) {
                    showToast("请输入企业名称");
                    return;
                }
                if (TextUtils.isEmpty(reality_name_edit.getText().toString().trim())) {
                    showToast("请输入法人姓名");
                    return;
                }
                if (TextUtils.isEmpty(contacts_edit.getText().toString().trim())) {
                    showToast("请输入联系人电话");
                    return;
                }
                if (TextUtils.isEmpty(intro_edit.getText().toString().trim())) {
                    showToast("请输入企业介绍");
                    return;
                }

                // Photo presence is not checked here. uploadImage goes straight to submitPost when
                // nothing is pending, and submitPost rejects an empty set.
                uploadImage();

                break;

            case R.id.upload_identity_uo_item_img: // 身份证正面
                // Remembering the slot before the action sheet opens lets the asynchronous picker
                // result land in the right place.
                curSelect = 0;
                showActionSheet();
                break;

            case R.id.upload_identity_down_item_img: // 身份证反面
                curSelect = 1;
                showActionSheet();
                break;

            case R.id.take_identity_item_img: // 手持身份证
                curSelect = 2;
                showActionSheet();
                break;

            case R.id.business_license_img: // 营业执照
                curSelect = 3;
                showActionSheet();
                break;

            case R.id.upload_identity_uo_item_delimg: // 删除身份证正面
                curSelect = 0;
                // Removing the entry is what makes uploadImage and submitPost skip this slot.
                photoChooseList.remove(curSelect);
                upload_identity_uo_item_delimg.setVisibility(View.GONE);
                upload_identity_uo_item_img.setImageResource(R.drawable.icon_more_posting);
                break;

            case R.id.upload_identity_down_item_delimg: // 删除身份证反面
                curSelect = 1;
                photoChooseList.remove(curSelect);
                upload_identity_down_item_delimg.setVisibility(View.GONE);
                upload_identity_down_item_img.setImageResource(R.drawable.icon_more_posting);
                break;

            case R.id.take_identity_item_delimg: // 删除手持身份证
                curSelect = 2;
                photoChooseList.remove(curSelect);
                take_identity_item_delimg.setVisibility(View.GONE);
                take_identity_item_img.setImageResource(R.drawable.icon_more_posting);
                break;

            case R.id.business_license_delimg: // 删除营业执照
                curSelect = 3;
                photoChooseList.remove(curSelect);
                business_license_delimg.setVisibility(View.GONE);
                business_license_img.setImageResource(R.drawable.icon_more_posting);
                break;
        }
    }

    @Override
    public void onCompanyAuthSuccess(ResultEntity bean) {
        showToast("认证信息已提交");
        LoginResultEntity entity = XYBApplication.getInstance().getUserLoginInfo();
        // The level is written back through saveLoginInfo, not only on the in-memory entity,
        // before the screen closes.
        entity.setUserLevel(-4);
        XYBApplication.getInstance().saveLoginInfo(entity);
        finish();
    }

    @Override
    public void onAuthSuccess(ResultEntity bean) {

    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void onLabelListSuccess(LabelListEntity bean) {
    }

    /**
     * Loads the photo at thumbnail size into the slot named by curSelect and reveals its delete
     * button; a curSelect outside 0 to 3 leaves the screen unchanged.
     */
    private void setImgUrl(String photoUrl) {
        switch (curSelect) {
            case 0: // 身份证正面
                ImageUtil.loadImageWithPx(this, photoUrl, uploadImgWidth, uploadImgHeight, upload_identity_uo_item_img);
                upload_identity_uo_item_delimg.setVisibility(View.VISIBLE);
                break;
            case 1: // 身份证反面
                ImageUtil.loadImageWithPx(this, photoUrl, uploadImgWidth, uploadImgHeight, upload_identity_down_item_img);
                upload_identity_down_item_delimg.setVisibility(View.VISIBLE);
                break;
            case 2: // 手持身份证
                ImageUtil.loadImageWithPx(this, photoUrl, uploadImgWidth, uploadImgHeight, take_identity_item_img);
                take_identity_item_delimg.setVisibility(View.VISIBLE);
                break;
            case 3: // 营业执照
                ImageUtil.loadImageWithPx(this, photoUrl, uploadImgWidth, uploadImgHeight, business_license_img);
                business_license_delimg.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showActionSheet() {
        ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        String[] permissionArr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                        // requestPermission returns true when it had to ask, so the camera opens
                        // right away only when every listed permission is already granted.
                        boolean b = requestPermission(permissionArr, CAMERA_PERMISSION_REQUEST_CODE);
                        if (!b) takePhoto();
                        break;
                    case 1:
                        String[] permissionArr1 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        boolean b1 = requestPermission(permissionArr1, PHOTO_PERMISSION_REQUEST_CODE);
                        if (!b1) choosePhoto();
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

    /**
     * Returns true when a system permission request was issued and false when nothing is missing.
     * Below Android M it requests nothing and returns false. The loop stops at the first
     * permission not granted (checkPermission returns 0 for granted), and then the whole array is
     * requested together with the given code.
     */
    public boolean requestPermission(String[] permissions, int code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needRequest = false;
            PackageManager localPackageManager = getPackageManager();
            for (String str : permissions) {
                if (localPackageManager.checkPermission(str, getPackageName()) != 0) { // 权限未授予
                    needRequest = true;
                    break;
                }
            }
            if (needRequest) {
                requestPermissions(permissions, code);
                return true;
            }
        }
        return false;
    }

    // 拍照
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera gets an output file only when external storage is mounted; fileName is
        // assigned here, so it names the file onActivityResult expects.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(PHOTO_PATH, fileName);
            // Creates the photo directory on first use so the camera can write into it.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PHOTO_PATH, fileName)));
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    // 打开相册
    private void choosePhoto() {
        ImageSelectorUtils.openPhoto(this, IMAGE_REQUEST_CODE, true, 0);
    }

    public void uploadImage() {
        // The counters and the failure flag are reset so that each call starts a fresh round.
        photoCount = 0;
        uploadCount = 0;
        uploadFailed = false;
        List<ChoosePhotoEntity> photoBeanList = new ArrayList<>();
        // 四个照片位置 0-3，中间可能有空位
        for (int i = 0; i < 4; i++) {
            if (photoChooseList.containsKey(i)) {
                ChoosePhotoEntity choosePhotoEntity = (ChoosePhotoEntity) photoChooseList.get(i);
                if (TextUtils.isEmpty(choosePhotoEntity.getUrl())) {
                    photoBeanList.add(choosePhotoEntity);
                }
            }
        }

        photoCount = photoBeanList.size();
        // With nothing pending, whether all slots are empty or all are already uploaded, it
        // submits without the confirmation dialog.
        if (photoCount == 0) {
            submitPost();
            return;
        }
        showLoadingDialog();
        LoggerUtil.d("Upload", "photoCount-->" + photoCount);

        // One UploadManager per photo; the uploads run independently and may finish in any order.
        for (int i = 0; i < photoCount; i++) {
            ChoosePhotoEntity choosePhotoEntity = photoBeanList.get(i);
            UploadManager uploadManager = new UploadManager();
            uploadManager.uploadFile(choosePhotoEntity.getPath(), choosePhotoEntity.getPhotoSuffix(), new UploadManager.UploadCallBack() {
                @Override
                public void onSuccess(String fileUrl) {
                    LoggerUtil.d("Upload", "onSuccess");
                    // The URL is stored on the same entity held in photoChooseList, which is what
                    // submitPost later reads.
                    choosePhotoEntity.setUrl(fileUrl);
                    choosePhotoEntity.setUpload(true);
                    // Counting under the activity lock stops two callbacks from both reaching, or
                    // both missing, photoCount. With 3 photos, the dialog step runs once, on
                    // whichever callback makes the count 3.
                    synchronized (CompanyAuthActivity.this) {
                        uploadCount++;
                        LoggerUtil.d("Upload", "onSuccess uploadCount-->" + uploadCount);
                        if (uploadCount == photoCount) {
                            dismissLoadingDialog();
                            showDialog();
                        }
                    }
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                }

                @Override
                public void onFailure() {
                    LoggerUtil.d("Upload", "onFailure");
                    // A failure still counts toward photoCount so the round ends and the loading
                    // dialog closes.
                    uploadFailed = true;
                    synchronized (CompanyAuthActivity.this) {
                        uploadCount++;
                        if (uploadCount == photoCount) {
                            dismissLoadingDialog();
                            showDialog();
                        }
                    }
                }
            });
        }
    }

    private void showDialog() {
        // Posted to the UI thread because it is reached from the upload callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A single failed upload blocks the confirmation; the photos that did upload keep
                // their URLs.
                if (uploadFailed) {
                    showToast("图片上传失败，请重试");
                    return;
                }
                DoubleBtnDialog twoBtnDialog = new DoubleBtnDialog(CompanyAuthActivity.this, "认证信息真实准确方可通过审核，请确认", "确认", "取消", new DoubleBtnDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        submitPost();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                twoBtnDialog.show();
            }
        });
    }

    /**
     * Joins the URLs of occupied slots in slot order with commas. For example, if only slots 0 and
     * 3 are filled the result is "url0,url3", with no gap for the empty slots.
     */
    private void submitPost() {
        StringBuilder sb = new StringBuilder();
        // 四个照片位置 0-3，按位置顺序拼接
        for (int i = 0; i < 4; i++) {
            ChoosePhotoEntity choosePhotoEntity = (ChoosePhotoEntity) photoChooseList.get(i);
            if (choosePhotoEntity != null) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(choosePhotoEntity.getUrl());
            }
        }
        String idCardPicUrl = sb.toString();

        // An empty string is reached only when no slot holds a photo.
        if (TextUtils.isEmpty(idCardPicUrl)) {
            showToast("请上传证件照片");
            return;
        }

        // The trimmed form values are read again here, at submit time.
        presenter.companyAuthRequest("2", "", company_name_edit.getText().toString().trim(),
        intro_edit.getText().toString().trim(), idCardPicUrl, contacts_edit.getText().toString().trim(), "",
                reality_name_edit.getText().toString().trim());
    }

}
