/*
 * Lets the user view and edit their profile. The presenter loads the current profile into
 * userInfoEntity, and onUserInfoSuccess copies it into the views. Action sheets, the date picker,
 * the skill grid and the address events posted over EventBus then write their choices into that
 * same object, which is the state every handler shares. On "complete", a newly picked avatar is
 * uploaded first and its returned key is stored on the entity; submitEdit then copies the text
 * fields in and hands the entity to the presenter. Handlers that need the entity before the first
 * load has succeeded show a toast and request the profile again instead of applying the choice.
 */
package com.brinevik.xyb.ui.me;

import android.Manifest;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AreaEntity;
import com.brinevik.xyb.entity.SkillTagEntity;
import com.brinevik.xyb.entity.UserInfoEntity;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.adapter.SkillTagAdapter;
import com.brinevik.xyb.ui.me.bean.CityBean;
import com.brinevik.xyb.ui.me.bean.MeAreaEntity;
import com.brinevik.xyb.ui.me.bean.ProvinceBean;
import com.brinevik.xyb.ui.me.contract.UserInfoContract;
import com.brinevik.xyb.ui.me.presenter.UserInfoPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.CustomerGridView;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.RoundImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity<UserInfoContract.Presenter> implements UserInfoContract.View{

    private RoundImageView avatarImg;
    private EditText userNameEdit;
    private EditText signatureEdit;
    private EditText introduceEdit;
    private TextView genderText;
    private TextView workTimeText;
    private TextView addressText;
    private TextView brithday_text;
    private LinearLayout brithday_layout;
    private CustomerGridView skillGridView;
    private SkillTagAdapter skillTagAdapter;

    /**
     * Request codes for the gallery and camera activities; onActivityResult matches results
     * against them.
     */
    public final int IMAGE_REQUEST_CODE = 100;
    public final int CAMERA_REQUEST_CODE = 101;
    /**
     * Runtime-permission request codes, matched in onRequestPermissionsResult to resume the action
     * that asked for them.
     */
    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 201;

    /**
     * Local file path of the newly picked avatar. While it is empty, uploadAvatar skips the upload
     * and submits directly.
     */
    private String avatarPath;
    /**
     * Target file for the camera capture. It is set before the camera starts so that the result
     * handler can read the photo back.
     */
    private String cameraPath;
    public static final String HEADER_PATH = Environment.getExternalStorageDirectory()+"/xyb/photo/";
    public final String HEADER_THUMB_PATH = Environment.getExternalStorageDirectory()+"/xyb/thumb/";

    /**
     * Filled only by onUserInfoSuccess and null until the first load succeeds. Every picker writes
     * into it and submitEdit sends it.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * Kept from the earlier province and city events so that onAreaChosen can build the full
     * address text from all three parts.
     */
    private ProvinceBean provinceEntity;
    private CityBean cityEntity;
    private AreaEntity areaEntity;
    /**
     * True once the current avatarPath has been uploaded and its key stored, so a second submit
     * after an edit failure does not upload again. getImageToView resets it whenever a new image
     * is shown.
     */
    private boolean isUploadSuccess = false;

    private final String DIR_NAME = "xyb/temp";
    /**
     * Stays null when external storage was not mounted in onCreate; takePicture checks for that.
     */
    private File tempDir;
    private String fileName;

    /**
     * yyyy-MM-dd string from the date picker, sent by submitEdit. It is cleared when the server
     * already holds a birthday, so an empty value is sent unless one was picked in this session.
     */
    private String birthday = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        createPresenter(new UserInfoPresenter(this));

        // Registered here and unregistered in onDestroy, so address events only reach this screen
        // while it exists.
        EventBus.getDefault().register(this);

        HttpUtil.ossInfoRequest();
        presenter.userInfoRequest();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            tempDir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);// 获取临时目录
            // When storage is not mounted this block is skipped and tempDir stays null, which
            // disables the camera path.
            if (!tempDir.exists()) {
                tempDir.mkdirs();// 创建照片的存储目录
            }
        }
    }

    @Override
    public void initView() {
        avatarImg = (RoundImageView) findViewById(R.id.avatar_img);
        userNameEdit = (EditText) findViewById(R.id.user_name_edit);
        signatureEdit = (EditText) findViewById(R.id.signature_edit);
        introduceEdit = (EditText) findViewById(R.id.introduce_edit);
        genderText = (TextView) findViewById(R.id.gender_text);
        addressText = (TextView) findViewById(R.id.address_text);
        workTimeText = (TextView) findViewById(R.id.work_time_text);
        brithday_text = (TextView) findViewById(R.id.brithday_text);
        brithday_layout = (LinearLayout) findViewById(R.id.brithday_layout);
        skillGridView = (CustomerGridView) findViewById(R.id.skill_grid_view);
        // Each tap on a skill tag toggles that tag's checked state.
        skillGridView.setOnItemClickListener(skillItemClickListener);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled pick leaves avatarPath and the shown
        // image unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    // Gallery result: the picked URI is queried for its file-path column. A
                    // missing intent, an empty cursor, an absent column or an empty path each show
                    // a failure toast and return, leaving avatarPath as it was.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    if(data==null){
                        showToast("图片处理失败");
                        return;
                    }
                    // 获取从相册选择的照片
                    Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                    if (cursor == null || !cursor.moveToFirst()) {
                        showToast("图片处理失败");
                        return;
                    }
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // 根据照片路径，在ImageView呈现照片——没有做压缩
                    String imgPath = column_index < 0 ? null : cursor.getString(column_index);
                    if (TextUtils.isEmpty(imgPath)) {
                        showToast("图片处理失败");
                        return;
                    }
                    avatarPath = imgPath;
                    getImageToView(avatarPath);
                    break;
                // cameraPath was already set in takePicture before the camera was launched, so the
                // captured file is read from that path here.
                case CAMERA_REQUEST_CODE:
                    if (AppUtils.hasSdcard()) {
                        avatarPath = cameraPath;
                        getImageToView(avatarPath);//不进行压缩
                    } else {
                        showToast("未找到存储卡，无法存储照片！");
                    }
                    break;
            }
        }
        // Reached on every path except the early returns of the gallery branch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of each result is checked. Its permission is the one
        // requestPermission placed first for that code: CAMERA for the camera code,
        // WRITE_EXTERNAL_STORAGE for the photo code.
        switch (requestCode) {
            case PHOTO_PERMISSION_REQUEST_CODE:
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    choosePhoto();
                }
                break;
            case CAMERA_PERMISSION_REQUEST_CODE:
                if (permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.complete_btn:
                // Goes through uploadAvatar, which calls submitEdit either at once or after the
                // avatar upload succeeds.
                uploadAvatar();
                break;
            case R.id.avatar_layout:
                showAvatarActionSheet();
                break;
            case R.id.gender_layout:
                showGenderActionSheet();
                break;
            case R.id.address_layout:
                chooseAddress();
                break;
            case R.id.work_time_layout:
                showWorkTime();
                break;
            case R.id.brithday_layout:
                // Asks for confirmation before opening the date picker. Once a birthday is saved,
                // onUserInfoSuccess disables this layout, so the dialog is no longer reachable.
                mDialog.showIsSure("‘生日’只能设置一次，不可更改，确定要去设置吗？", true, new MyDialog.Dialogvalue() {
                    @Override
                    public void ensure(Object answer) {
                        setBrithday();
                    }

                    @Override
                    public void cancel() {
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void onUserInfoSuccess(UserInfoEntity entity) {
        // A null entity is ignored and any previously loaded state is kept.
        if(entity==null){
            return;
        }
        userInfoEntity = entity;
        if(!TextUtils.isEmpty(userInfoEntity.getAvatar())){
            ImageUtil.loadAvatar(this,userInfoEntity.getAvatar(),65,avatarImg,R.drawable.avatar_boys_default);
        }
        userNameEdit.setText(entity.getNickName());
        signatureEdit.setText(entity.getSignature());
        introduceEdit.setText(entity.getIntro());
        // Gender 0 leaves the text as it is; 1 is shown as male and any other non-zero value as
        // female, matching the values showGenderActionSheet stores.
        if(entity.getGender()!=0){
            genderText.setText(entity.getGender()==1?"男":"女");
        }
        addressText.setText(entity.getProvinceName()+" "+entity.getCityName()+" "+entity.getAreaName());
        workTimeText.setText(entity.getWorkPeriod());
        // An empty value or the zero date "0000-00-00" counts as unset. Otherwise the date is
        // shown in the hint colour and the layout is locked. birthday is cleared so that
        // submitEdit sends an empty value instead of a new date.
        if (!TextUtils.isEmpty(entity.getBirthday()) && !"0000-00-00".equals(entity.getBirthday())){
            brithday_text.setText(entity.getBirthday());
            brithday_text.setTextColor(getResources().getColor(R.color.edit_hint));
            brithday_layout.setEnabled(false);
            brithday_layout.setFocusable(false);
            birthday = "";
        }
        // The adapter is rebuilt on each load, so the checked states always come from the freshly
        // loaded tags.
        setSkillTagAdapter(entity.getSkillTags());
    }

    @Override
    public void onUserInfoFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void onEditSuccess() {
        showToast("编辑用户资料成功");
        AppUtils.toMainActivity(this,4);
        finish();
    }

    @Override
    public void onEditFailure(String msg) {
        showToast(msg);
    }

    /**
     * Flips the checked flag on the tag object the adapter returns and redraws the grid; nothing
     * is sent until submit.
     */
    private AdapterView.OnItemClickListener skillItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SkillTagEntity entity = skillTagAdapter.getItem(position);
            entity.setChecked(!entity.isChecked());
            skillTagAdapter.notifyDataSetChanged();
        }
    };

    private void setSkillTagAdapter(List<SkillTagEntity> skillTags) {
        skillTagAdapter = new SkillTagAdapter(this);
        skillTagAdapter.setDataList(skillTags);
        skillGridView.setAdapter(skillTagAdapter);
    }

    private void showAvatarActionSheet() {
        String[] array = new String[2];
        array[0] = "拍照";
        array[1] = "相册";
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Index 0 is the camera and index 1 the gallery. If requestPermission had to ask,
                // the action runs later from onRequestPermissionsResult instead of here.
                switch (index) {
                    case 0:
                        if (!requestPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, CAMERA_PERMISSION_REQUEST_CODE)) {
                            takePicture();
                        }
                        break;
                    case 1:
                        if (!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, PHOTO_PERMISSION_REQUEST_CODE)) {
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
                .setOtherButtonTitles(array)
                .setCancelableOnTouchOutside(true)
                .setListener(listener)
                .show();
    }

    /**
     * Returns true when a runtime request was made, and false when the caller may go ahead. That
     * is the case below API 23 or when the first permission is already granted. Only the first
     * permission is checked, but both are requested together. For example, with CAMERA granted and
     * storage not, the camera call returns false and the camera starts without a request.
     */
    private boolean requestPermission(String permission, String permission2, int requestCode) {
        //未获得第一个权限时，一并申请两个权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getPackageManager().checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission, permission2}, requestCode);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens a picker limited to images; its result arrives under IMAGE_REQUEST_CODE.
     */
    private void choosePhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    private void takePicture() {
        if (tempDir == null) {
            showToast("外部存储不存在");
            return;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            try {
                // 调用系统相机
                String name = AppUtils.formatTime("yyyyMMddHHmmss", System.currentTimeMillis());
                File file = new File(tempDir, "temp_" + name + ".jpg");
                // Stored before launching, because onActivityResult only gets the result code and
                // reads the photo from this path.
                cameraPath = file.getPath();
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imgUri = Uri.fromFile(file);
                // 指定照片保存路径（SD卡）
                intentCamera.putExtra("orientation", 0);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intentCamera, CAMERA_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            showToast("没有该媒体");
        }
    }

    /**
     * Shows the local image and clears isUploadSuccess, so the next submit uploads this file.
     */
    private void getImageToView(String avatarPath) {
        ImageUtil.loadAvatar(this, avatarPath, avatarImg,R.drawable.avatar_boys_default);
        isUploadSuccess = false;
    }

    private void showWorkTime() {
        final String[] array = new String[6];
        array[0] = "1年";
        array[1] = "2年";
        array[2] = "3年";
        array[3] = "4年";
        array[4] = "5年";
        array[5] = "5年以上";
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if(userInfoEntity==null){
                    showToast("获取用户信息失败");
                    presenter.userInfoRequest();
                    return;
                }
                // The label text itself, such as "5年以上", is stored as the work period, so
                // onUserInfoSuccess can show the loaded value unchanged.
                workTimeText.setText(array[index]);
                userInfoEntity.setWorkPeriod(array[index]);
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }
        };

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(array[0], array[1], array[2],array[3],array[4],array[5])
                .setCancelableOnTouchOutside(true)
                .setListener(listener)
                .show();
    }

    private void showGenderActionSheet() {
        final String[] array = new String[2];
        array[0] = "男";
        array[1] = "女";
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if(userInfoEntity==null){
                    showToast("获取用户信息失败");
                    presenter.userInfoRequest();
                    return;
                }
                // The first option stores 1 and the second stores 2, the same codes
                // onUserInfoSuccess reads back.
                switch (index) {
                    case 0:
                        genderText.setText(array[0]);
                        userInfoEntity.setGender(1);
                        break;
                    case 1:
                        genderText.setText(array[1]);
                        userInfoEntity.setGender(2);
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
                .setOtherButtonTitles(array[0], array[1])
                .setCancelableOnTouchOutside(true)
                .setListener(listener)
                .show();
    }

    private void chooseAddress() {
        // Resets the stored flag to 0 before opening the chooser. The chosen province, city and
        // area come back as EventBus events rather than as an activity result.
        SharedPreferenceUtils.putInt("get_city_success",0,this);
        Intent intent = new Intent(this,ChooseAddressActivity.class);
        intent.putExtra("type",0);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProvinceChosen(ProvinceBean entity){
        // Province and city events only record the choice and its id; an empty id becomes 0, and a
        // non-numeric id makes Long.parseLong throw NumberFormatException.
        this.provinceEntity = entity;
        if (userInfoEntity != null) {
            userInfoEntity.setProvinceId(TextUtils.isEmpty(entity.getProvinceId())?0:Long.parseLong(entity.getProvinceId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChosen(CityBean entity){
        this.cityEntity = entity;
        if (userInfoEntity != null) {
            userInfoEntity.setCityId(TextUtils.isEmpty(entity.getCityId())?0:Long.parseLong(entity.getCityId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaChosen(MeAreaEntity entity){
        if (userInfoEntity != null) {
            userInfoEntity.setAreaId(TextUtils.isEmpty(entity.getAreaId())?0:Long.parseLong(entity.getAreaId()));
        }
        // The area event is the last of the three. The text combines the province and city kept
        // from the earlier events, so those must have arrived first.
        addressText.setText(provinceEntity.getProvince()+" "+cityEntity.getCity()+" "+entity.getArea());
    }

    private void uploadAvatar() {
        // The upload is skipped when no new image was picked or when it already succeeded, and the
        // edit is submitted directly.
        if (TextUtils.isEmpty(avatarPath) || isUploadSuccess) {
            submitEdit();
        } else {
            showLoadingDialog();
            // The extension is the text after the last dot: "/xyb/temp/temp_1.jpg" gives "jpg". A
            // path without a dot yields the whole path.
            String[] values = avatarPath.split("\\.");
            String ext = values[values.length - 1];
            new UploadManager().uploadFile(avatarPath, ext, new UploadManager.UploadCallBack() {
                @Override
                public void onProgress(long currentSize, long totalSize) {
                }
                @Override
                public void onSuccess(String objectKey) {
                    // Stays false when no entity was loaded, because the key could not be stored;
                    // a later submit then uploads again.
                    isUploadSuccess = userInfoEntity != null;
                    dismissLoadingDialog();
                    if (userInfoEntity != null) {
                        userInfoEntity.setAvatar(objectKey);
                    }
                    submitEdit();
                }

                @Override
                public void onFailure() {
                    dismissLoadingDialog();
                    dismissLoadingDialog();
                    showToast("头像上传失败，请重新提交。");
                }
            });
        }
    }

    private void submitEdit() {
        // Without a loaded entity nothing is submitted; the profile is requested again so that the
        // next tap can succeed.
        if(userInfoEntity==null){
            showToast("获取用户信息失败");
            presenter.userInfoRequest();
            return;
        }
        // Text fields are trimmed, so input made only of spaces is submitted as an empty string.
        userInfoEntity.setNickName(userNameEdit.getText().toString().trim());
        userInfoEntity.setSignature(signatureEdit.getText().toString().trim());
        userInfoEntity.setIntro(introduceEdit.getText().toString().trim());
        userInfoEntity.setBirthday(birthday);
        presenter.editUserInfoRequest(userInfoEntity);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The picker shows only year, month and day. The choice updates the label and the birthday
     * field, but is saved only when the profile is submitted.
     */
    private void setBrithday(){
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                brithday_text.setText(getTime(date));
                birthday = getTime(date);
            }
        });
        TimePickerView pickerView = builder.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false).build();
        pickerView.show();
    }

    private String getTime(Date date) {
        // A new formatter is created per call, using the default locale and time zone; the pattern
        // must stay yyyy-MM-dd to match the zero-date check in onUserInfoSuccess.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
