/*
 * Runs the form for publishing a new idle-item listing or editing an existing one. The form
 * collects a title, type, price with original price and shipping mode, province, city and area,
 * phone, description, and photos or one video. When an EquipmentTransferEntity arrives in the
 * intent, bindEvent fills the form from it, and the post is later sent as an edit carrying that
 * entity's id. On submit, isLegal checks the fields and uploadImage uploads, through
 * UploadManager, every media entry that has no URL yet. submitPost then joins the URLs and passes
 * everything to the presenter, which answers through sendSuccess, getTypeSuccess or onFailure.
 * photoChooseList is the state shared by the picker results, the grid's delete callback, the
 * upload callbacks and submitPost.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.entity.OptionModel;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.bean.JobEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.recruit.contract.SendIdleContract;
import com.brinevik.xyb.ui.find.recruit.presenter.SendIdlePresenter;
import com.brinevik.xyb.ui.find.util.GetJsonDataUtil;
import com.brinevik.xyb.ui.group.CameraActivity;
import com.brinevik.xyb.ui.me.AuthActivity;
import com.brinevik.xyb.ui.me.CompanyAuthActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.LoggerUtil;
import com.brinevik.xyb.util.OptionUtil;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.widget.dialog.SelectAuthDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendIdleActivity extends BaseActivity<SendIdlePresenter> implements SendIdleContract.View {

    /**
     * Tappable rows: mAddress opens the city picker, mPrice the price dialog, mType the type
     * dialog, and mTopView is the header that onClick can hide.
     */
    private RelativeLayout mAddress, mPrice, mTopView, mType;

    private EditText mDescribe, mTitle, phone;

    private PostPhotoLayout mGridView;

    /**
     * mPriceText shows the confirmed price, mTypeText the chosen type name with its id in the view
     * tag, and txt_title_num the title length counter.
     */
    private TextView mSubmit, mPriceText, mTypeText, mAddressText, mGoSetting,txt_title_num;

    private ImageView mClose;

    /**
     * Type options built by getTypeSuccess from the server rows and shown by the list dialog; the
     * first entry starts checked.
     */
    private List<OptionModel> mList;

    /**
     * Set only after initJsonData parses every level of city.json; the address row does nothing
     * until this is true and hasError is false.
     */
    private boolean isLoaded = false;

    /**
     * Set when city.json parsing throws a JSONException; it keeps the address picker closed for
     * the life of the activity.
     */
    private boolean hasError = false;

    /**
     * The listing passed under the "recriut_data" extra. Non-null means edit mode: the form is
     * prefilled, the submit text changes and submitPost sends the edit flag with this entity's id.
     */
    private EquipmentTransferEntity equipEntity;

    private List<JobEntity> jobList;

    private String fristImage;

    /**
     * Result codes that CameraActivity sends back; onActivityResult compares resultCode with the
     * image and video ones to decide what was captured.
     */
    private final int CAMERA_IMAGE_RESULT_CODE = 1000;
    private final int CAMERA_VIDEO_RESULT_CODE = 1001;
    private final int CAMERA_ERROR_RESULT_CODE = 1002;

    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    private final int IMAGE_REQUEST_CODE = 0x64;
    //相机请求code
    private final int CAMERA_REQUEST_CODE = 0x65;

    /**
     * Request codes that showActionSheet passes to requestPermission for the gallery and camera
     * paths.
     */
    private final int PHOTO_PERMISSION_REQUEST_CODE = 0xc8;

    private final int CAMERA_PERMISSION_REQUEST_CODE = 0xc9;
    // 所有图片
    private ArrayList<String> selected;
    // 真实要显示的图片 空数据和完整网址
    private List<ChoosePhotoEntity> photoChooseList;
    // 多选图片要上传的
    private List<ChoosePhotoEntity> uploadList;

    /**
     * Number of uploads finished in the current round, successes and failures both; it is changed
     * only while holding the activity's lock.
     */
    private Integer uploadCount = 0;

    /**
     * Local path of a recorded video, or the first pics entry when the edit data holds a video.
     */
    private String videoPath;

    private String videoUrl;

    /**
     * photoCount is how many entries need uploading this round and successCount how many of them
     * succeeded; the post goes out when the two are equal.
     */
    private int photoCount = 0;

    private int successCount = 0;

    /**
     * Shipping mode, either 1 or 2, matching the first and second radio button of the price
     * dialog; it is sent to the presenter as is.
     */
    private int genre = 1;
    //原价金额最终
    private String originalNumber;
    //成交价最终
    private String moneyNumber;

    /**
     * True once a price has been confirmed in the price dialog or loaded from edit data; isLegal
     * refuses to submit while it is false.
     */
    private boolean isShowMoneyDialog = false;

    // 城市地址
    private String province, city, area;
    // 省份列表
    private List<String> options1Items;
    // 市列表
    private List<ArrayList<String>> options2Items;
    // 地区列表
    private List<ArrayList<ArrayList<String>>> options3Items;

    /**
     * Type id from the edit data, used only when mTypeText carries no tag from the type dialog.
     */
    private String typeId;

    /**
     * Becomes true after a non-empty type list arrives; until then tapping the type row does
     * nothing.
     */
    private boolean getListSuccess = false;

    /**
     * Built on the first tap of the certification text and reused on later taps, keeping its two
     * listeners.
     */
    private SelectAuthDialog selectAuthDialog;

    private String picsss;

    private int selectPicIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_idle);
        HttpUtil.ossInfoRequest();
    }

    @Override
    public void initView() {
        // The presenter has to exist before getTypeList is called a few lines below.
        createPresenter(new SendIdlePresenter(this));
        // Parsing the city file here sets isLoaded or hasError before the address row can be
        // tapped.
        initJsonData();
        // The lists are created before bindEvent, because bindEvent's setData and showPicture add
        // entries to photoChooseList and read views found here.
        selected = new ArrayList<>();
        photoChooseList = new ArrayList<>();
        mPriceText = (TextView) findViewById(R.id.send_idle_text_state);
        mTypeText = (TextView) findViewById(R.id.send_idle_text_type);
        mAddressText = (TextView) findViewById(R.id.send_idle_text_address);
        mAddress = (RelativeLayout) findViewById(R.id.send_idle_add);
        mDescribe = (EditText) findViewById(R.id.send_idle_describe);
        mGridView = (PostPhotoLayout) findViewById(R.id.send_idle_gridview);
        mPrice = (RelativeLayout) findViewById(R.id.send_idle_price);
        mSubmit = (TextView) findViewById(R.id.send_idle_submit);
        txt_title_num = (TextView) findViewById(R.id.txt_num);
        mTitle = (EditText) findViewById(R.id.send_idle_title);
        mClose = (ImageView) findViewById(R.id.goto_close);
        mTopView = (RelativeLayout) findViewById(R.id.send_idle_topview);
        mGoSetting = (TextView) findViewById(R.id.send_idle_certification);
        mType = (RelativeLayout) findViewById(R.id.send_idle_type);
        phone = (EditText) findViewById(R.id.send_idle_phone);
        int userLevel = XYBApplication.getInstance().getUserLevel();
        // The certification header shows only for user level 0; other levels hide it.
        mTopView.setVisibility(userLevel == 0 ? View.VISIBLE : View.GONE);
        mList = new ArrayList<>();
        // Asynchronous request; its rows arrive in getTypeSuccess, which fills mList and enables
        // the type row.
        presenter.getTypeList();
        // Null when the screen is opened for a new post, which makes bindEvent leave the form
        // empty.
        equipEntity = (EquipmentTransferEntity) getIntent().getSerializableExtra("recriut_data");
        mTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 40, so a 12-character title reads
                // "12/40"; it updates on every change.
                txt_title_num.setText(s.length()+"/40");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * The pics string is comma separated. If the first entry ends in .mp4 (either case), the whole
     * post is treated as one video and any other entries are ignored. The video or every non-empty
     * photo entry becomes an already uploaded entry, so uploadImage will skip it.
     */
    private void showPicture() {
        // Called only from setData; with no pics the grid keeps only what setData added and
        // photoChooseList stays empty.
        if (TextUtils.isEmpty(equipEntity.getPics())) {
            return;
        }
        String[] ss = equipEntity.getPics().split(",");
        if (ss[0].endsWith(".MP4") || ss[0].endsWith(".mp4")) {
            videoPath = ss[0];
            mGridView.addVideo(ss[0]);
            ChoosePhotoEntity entity = new ChoosePhotoEntity();
            entity.setUrl(ss[0]);
            entity.setUpload(true);
            photoChooseList.add(entity);
        } else {
            List<String> show = new ArrayList<>();
            // Empty entries are skipped, so "a.jpg,,b.jpg" yields two photos; split itself already
            // drops trailing empty entries such as the one in "a.jpg,".
            for (String image : ss) {
                if (!TextUtils.isEmpty(image)) {
                    show.add(image);
                    ChoosePhotoEntity entity = new ChoosePhotoEntity();
                    entity.setUrl(image);
                    entity.setUpload(true);
                    photoChooseList.add(entity);
                }
            }
            // The grid shows the URLs in the same order they were added to photoChooseList,
            // keeping grid positions and list positions in step for onDelClick.
            mGridView.setShowImag(true);
            mGridView.addPhoto(show, AppUtils.getPhotoWidth(this, getScreenWidth()));

        }

    }

    /**
     * Copies the listing into the views and into the fields that isLegal and submitPost read, so
     * an unchanged edit passes validation without reopening any dialog.
     */
    private void setData(int mWidth) {
        mTitle.setText(equipEntity.getTitle());
        mPriceText.setText(String.valueOf(equipEntity.getPrice()));
        mTypeText.setText(equipEntity.getTypeName());
        // The label joins province and city only, while area is taken from the county field just
        // below.
        mAddressText.setText(equipEntity.getProvince() + equipEntity.getCity());
        if (!TextUtils.isEmpty(equipEntity.getDesc())) {
            mDescribe.setText(equipEntity.getDesc());
        }
        province = equipEntity.getProvince();
        city = equipEntity.getCity();
        area = equipEntity.getCounty();
        picsss = equipEntity.getPics();
        mGridView.addPhoto(null, AppUtils.getPhotoWidth(this, getScreenWidth()));
        // The price is stored as the string form of a double, so a price of 50 becomes "50.0" in
        // moneyNumber.
        moneyNumber = String.valueOf(equipEntity.getPrice());
        originalNumber = equipEntity.getOldPrice();
        isShowMoneyDialog = true;
        typeId = equipEntity.getTypeId();
        // getFreight must not be null here. When it equals the fixed text, genre is 2 and the
        // price dialog checks its second radio button; any other value gives 1.
        genre = equipEntity.getFreight().equals("包邮") ? 2 : 1;
        mSubmit.setText("保存");
        phone.setText(equipEntity.getMobile());
        showPicture();
    }

    @Override
    public void bindEvent() {
        mSubmit.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mPrice.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mType.setOnClickListener(this);
        mGoSetting.setOnClickListener(this);
        mGridView.setListener(addPhotoClickListener);
        // Three columns share the screen width left after 110 dp of margins; if dip2px returned
        // 300 and 30 on a 1080 px screen, each cell would be (1080 - 300 - 30) / 3 = 250 px.
        int mWidth = (getScreenWidth() - AppUtils.dip2px(this, 100) - AppUtils.dip2px(this, 10)) / 3;
        // Edit mode fills the form from the listing; a new post starts with an empty grid and the
        // image view hidden.
        if (equipEntity != null) {
            setData(mWidth);
        } else {
            mGridView.addPhoto(null, mWidth);
            mGridView.setShowImag(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goto_close:    // 消除头部信息
                mTopView.setVisibility(View.GONE);
                break;
            case R.id.send_idle_add:    // 获取省市区
                // Taps are ignored while city.json is unparsed or failed, so no picker opens with
                // empty lists.
                if (isLoaded && !hasError) {
                    ShowPickerView(mAddressText);
                }
                break;
            case R.id.send_idle_price:    // 输入价格
                showDialog();
                break;
            case R.id.send_idle_type:    // 选择类型
                // The type dialog opens only after the type list has arrived with at least one
                // row.
                if (getListSuccess) {
                    showDialog(mList, mTypeText);
                }
                break;
            case R.id.send_idle_submit:        // 点击发表
                // Disabling first blocks a double submit. Each failed check in isLegal, an upload
                // failure, onFailure and a false result in sendSuccess make it clickable again.
                mSubmit.setClickable(false);
                isLegal();
                break;
            case R.id.send_idle_certification:
                if (selectAuthDialog == null) {
                    selectAuthDialog = new SelectAuthDialog(this, new SelectAuthDialog.OnClickListener() {
                        @Override
                        public void onClickPersonage() {
                            startActivity(new Intent(SendIdleActivity.this, AuthActivity.class));
                        }

                        @Override
                        public void onClickCompany() {
                            startActivity(new Intent(SendIdleActivity.this, CompanyAuthActivity.class));
                        }
                    });
                }

                // The dialog is shown only while the activity is not finishing, so it is not
                // attached to a closing window.
                if (!isFinishing()) {
                    selectAuthDialog.show();
                }
                break;
        }
    }

    @Override
    public void sendSuccess(AddOkEntity result, final String status) {
        if (result.isResult()) {
            // Builds a short summary of the new listing from the form to broadcast; an empty price
            // text gives 0, otherwise the text is parsed as a double.
            final EquipmentTransferEntity entity = new EquipmentTransferEntity();
            entity.setTitle(mTitle.getText().toString().trim());
            entity.setAddress(mAddressText.getText().toString().trim());
            entity.setShareUrl(result.getShareUrl());
            if (TextUtils.isEmpty(mPriceText.getText().toString().trim())) {
                entity.setPrice(0);
            } else {
                entity.setPrice(Double.parseDouble(mPriceText.getText().toString().trim()));
            }
            // The first media entry's URL becomes the summary's picture.
            if (photoChooseList != null && !TextUtils.isEmpty(photoChooseList.get(0).getUrl())) {
                entity.setPics(photoChooseList.get(0).getUrl());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(status);
                    // The status text picks the event: one value posts the summary entity on
                    // EventBus, the other posts a refresh string, and any other status only shows
                    // the toast before finishing.
                    if ("发布成功".equals(status)) {
                        EventBus.getDefault().post(entity);
                    } else if ("修改成功".equals(status)) {
                        EventBus.getDefault().post("刷新");
                    }
                    dismissLoadingDialog();
                    finish();
                }
            });
        } else {
            // When the result flag is false, the submit button is re-enabled and the loading dialog
            // closed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSubmit.setClickable(true);
                    dismissLoadingDialog();
                }
            });
        }
    }

    @Override
    public void getTypeSuccess(JobListModel result) {
        // mList and OptionUtil.map_Job are cleared before the empty check, so an empty response
        // leaves both empty and getListSuccess unchanged.
        jobList = result.getRows();
        mList.clear();
        OptionUtil.map_Job.clear();
        if (jobList == null || jobList.size() == 0) {
            return;
        }
        for (int i = 0; i < jobList.size(); i++) {
            OptionModel model = new OptionModel();
            JobEntity entity = jobList.get(i);
            model.setId(entity.getId());
            // Only the first option starts checked, matching the list dialog's starting index of
            // 0, so confirming without tapping picks the first type.
            if (i == 0) {
                model.setIscheck(true);
            } else {
                model.setIscheck(false);
            }
            model.setName(entity.getTypeName());
            mList.add(model);
        }
        getListSuccess = true;
    }

    @Override
    public void onFailure(final String msg) {
        // Re-enables submit and closes the loading dialog so the user can try again after the
        // toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
                mSubmit.setClickable(true);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Entries with an empty URL still hold only a local path. Entries with a URL came from edit
     * data or succeeded in an earlier round, so a retry uploads only what is still missing.
     */
    public void uploadImage(final String province, final String city, final String area, final String title, final String type, final String des, final String moneyNumber, final String originalNumber) {
        // All three counters are reset at the start of every round, so leftover counts from a
        // failed round do not carry over.
        photoCount = 0;
        uploadCount = 0;
        successCount = 0;
        List<ChoosePhotoEntity> entities = new ArrayList<>();
        for (final ChoosePhotoEntity entity : photoChooseList) {
            if (TextUtils.isEmpty(entity.getUrl())) {
                entities.add(entity);
            }
        }
        photoCount = entities.size();
        // With nothing to upload the post is sent straight away, without showing the loading
        // dialog.
        if (photoCount == 0) {
            submitPost(province, city, area, title, type, des, moneyNumber, originalNumber);
            titleBar.getRightText().setClickable(true);
            return;
        }
        showLoadingDialog();
        LoggerUtil.d("Upload", "photoCount-->" + photoCount);
        // Every pending file starts its own UploadManager at once; callbacks can arrive in any
        // order, which is why the counters are guarded by the activity's lock.
        for (int i = 0; i < photoCount; i++) {
            final ChoosePhotoEntity entity = entities.get(i);
            UploadManager uploadManager = new UploadManager();
            uploadManager.uploadFile(entity.getPath(), entity.getPhotoSuffix(), new UploadManager.UploadCallBack() {

                @Override
                public void onProgress(long progress, long max) {
                }

                @Override
                public void onSuccess(String url) {
                    LoggerUtil.d("Upload", "onSuccess");
                    // The entity here is the same object held in photoChooseList, so setting its
                    // URL is what submitPost later reads. With three pending files, the third
                    // success makes successCount 3 == photoCount 3 and sends the post once.
                    entity.setUrl(url);
                    entity.setUpload(true);
                    synchronized (SendIdleActivity.this) {
                        LoggerUtil.d("Upload", "onSuccess uploadCount-->" + String.valueOf(uploadCount));
                        uploadCount++;
                        successCount++;

                        // The post is sent only when every upload started has succeeded, so
                        // after any failure it is not sent. The user has to press submit again,
                        // which resets the counters.
                        if (successCount == photoCount) {
                            submitPost(province, city, area, title, type, des, moneyNumber, originalNumber);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    // The failure path moves to the UI thread because it shows a toast and touches
                    // views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoggerUtil.d("Upload", "onFailure");
                            // This counts the failure toward uploadCount so the totals add up, but
                            // successCount does not change. The submit button is re-enabled and the
                            // loading dialog closed here.
                            synchronized (SendIdleActivity.this) {
                                uploadCount++;
                            }
                            showToast("图片上传失败");
                            mSubmit.setClickable(true);
                            dismissLoadingDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * postUrls is videoUrl when that is set; otherwise it is every non-null entry's URL joined by
     * commas in list order, so URLs a and b give "a,b".
     */
    private void submitPost(String province, String city, String area, String title, String type, String des, String moneyNumber, String originalNumber) {
        String postUrls;
        if (!TextUtils.isEmpty(videoUrl)) {
            postUrls = videoUrl;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (ChoosePhotoEntity entity : photoChooseList) {
                if (entity != null) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(entity.getUrl());
                }

            }
            postUrls = stringBuilder.toString();
        }
        // The two calls differ only in the edit flag; a new post sends id 0 and an edit sends the
        // listing's id.
        if (equipEntity == null) {
            presenter.send(phone.getText().toString(), city, area, des, genre, originalNumber, postUrls, moneyNumber,
                    province, title, type, false, equipEntity == null ? 0 : equipEntity.getId());

        } else {
            presenter.send(phone.getText().toString(), city, area, des, genre, originalNumber, postUrls, moneyNumber,
                    province, title, type, true, equipEntity == null ? 0 : equipEntity.getId());
        }
    }

    // 类型选择
    private void showDialog(final List<OptionModel> list, final TextView txt_show) {
        // A one-element array lets the listeners below write the chosen position; it starts at 0
        // to match the pre-checked first option.
        final int[] index = {0};
        final Dialog mCameraDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_listview, null);
        ListView lv_pop = (ListView) root.findViewById(R.id.lv_pop);
        TextView txt_cancel = (TextView) root.findViewById(R.id.txt_cansel);
        TextView txt_sure = (TextView) root.findViewById(R.id.txt_sure);
        // A row is restyled only when pos is not -1; the row equal to pos gets the check icon and
        // blue text, and every other row hides the icon and uses the content color.
        final MyBaseAdapter<OptionModel> adapter = new MyBaseAdapter<OptionModel>(this, list, R.layout.item_list_check) {
            @Override
            public void convert(ViewHolder viewHolder, OptionModel optionModel, final int position, int pos) {
                TextView txt_name = (TextView) viewHolder.findViewById(R.id.txt_name);
                final ImageView img_check = (ImageView) viewHolder.findViewById(R.id.img_check);
                txt_name.setText(list.get(position).getName());
                if (pos != -1) {
                    if (pos == position) {
                        img_check.setVisibility(View.VISIBLE);
                        txt_name.setTextColor(getResources().getColor(R.color.blue_nor));
                    } else {
                        img_check.setVisibility(View.GONE);
                        txt_name.setTextColor(getResources().getColor(R.color.content));
                    }
                }
            }
        };
        lv_pop.setAdapter(adapter);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle_pop); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Lists longer than eight options get a fixed height of screen height minus 300 px, so
        // nine options on a 1920 px screen give 1620 px; shorter lists wrap their content.
        if (list.size() > 8) {
            lp.height = getScreenHeight() - 300;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        }
        root.measure(0, 0);
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });

        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm writes the chosen name and stores its id as the view's tag, which
                // isLegal later reads as the type id.
                txt_show.setText(list.get(index[0]).getName());
                txt_show.setTag(list.get(index[0]).getId());
                mCameraDialog.dismiss();
            }
        });

        lv_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping only moves the highlight and the stored index; nothing is written to
                // txt_show until confirm is pressed.
                adapter.setCheckItem(position);
                index[0] = position;
            }
        });
        // Not shown when the activity is finishing, so the dialog never attaches to a closing
        // window.
        if (!this.isFinishing()) {
            mCameraDialog.show();
        }
    }

    // 价格弹出框
    private void showDialog() {
        final Dialog mCameraDialog = new Dialog(this, R.style.dialogStyle);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.pop_set_money, null);
        final EditText edit1 = (EditText) root.findViewById(R.id.pop_edit_original);
        final EditText edit2 = (EditText) root.findViewById(R.id.pop_edit_money);
        final RadioButton rbtn1 = (RadioButton) root.findViewById(R.id.pop_radio1);
        final RadioButton rbtn2 = (RadioButton) root.findViewById(R.id.pop_radio2);
        final RadioGroup radioGroup = (RadioGroup) root.findViewById(R.id.pop_radiogroup);

        // Prefills the fields with the last confirmed values, or with the edit data, so reopening
        // the dialog does not lose them.
        if (!TextUtils.isEmpty(originalNumber)) {  // 原价
            edit1.setText(originalNumber);
        }
        if (!TextUtils.isEmpty(moneyNumber)) {    // 成交价
            edit2.setText(moneyNumber);
        }

        if (genre == 1) {    // 运费
            rbtn1.setChecked(true);
        } else if (genre == 2) {
            rbtn2.setChecked(true);
        }

        ImageView img_close = (ImageView) root.findViewById(R.id.pop_img_close);
        TextView txt_sure = (TextView) root.findViewById(R.id.pop_text_sure);
        // The radio selection lands in genre only when confirm is pressed, so closing the dialog
        // leaves the shipping mode unchanged. The value starts at the current genre, the radio
        // checked above.
        final int[] isYf = {genre};
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.pop_radio1) {   // 运费
                    isYf[0] = 1;
                } else {
                    isYf[0] = 2;
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });

        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreed price is required and the original price is optional. A blank
                // original with a price of 50 gives originalNumber "0" and moneyNumber "50".
                String num1 = edit1.getText().toString().trim();

                String num2 = edit2.getText().toString().trim();
                if (TextUtils.isEmpty(num2)) {
                    showToast("价格不能为空");
                    return;
                }

                if (TextUtils.isEmpty(num1)) {
                    originalNumber = "0";
                } else {
                    originalNumber = num1;
                }

                // genre, the two prices and the flag that isLegal checks change together, and only
                // on this path.
                genre = isYf[0];
                moneyNumber = num2;
                isShowMoneyDialog = true;
                mPriceText.setText(num2);
                mCameraDialog.dismiss();
            }
        });

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // The dialog has a fixed height of 250 dp at full screen width.
        lp.height = AppUtils.dip2px(this, 250); // 高度
        root.measure(0, 0);
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        if (!isFinishing()) {
            mCameraDialog.show();
        }
    }

    // 解析json文件
    private void initJsonData() {
        // city.json is read as text and parsed as a "data" array of provinces. Each province has a
        // name and a "child" array of cities, and each city has an optional "child" array of
        // areas. The three lists are filled in parallel and indexed [province][city][area] for the
        // picker.
        String path = "city.json";
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        GetJsonDataUtil cityJson = new GetJsonDataUtil();
        String JsonData = cityJson.getJson(this, path);
        JSONObject obj = null;
        JSONArray objArr = null;
        JSONArray objArr2 = null;
        JSONArray objArr3 = null;
        String data2 = null;
        String data3 = null;
        try {
            obj = new JSONObject(JsonData);
            String data1 = obj.getString("data");
            objArr = new JSONArray(data1);
            for (int i = 0; i < objArr.length(); i++) {
                ArrayList<String> c = new ArrayList<String>();
                ArrayList<ArrayList<String>> a = new ArrayList<>();
                JSONObject object = objArr.getJSONObject(i);
                String cityName = object.getString("name");
                options1Items.add(cityName);
                data2 = object.getString("child");
                objArr2 = new JSONArray(data2);
                for (int j = 0; j < objArr2.length(); j++) {
                    ArrayList<String> b = new ArrayList<>();
                    JSONObject object2 = objArr2.getJSONObject(j);
                    String coutryName = object2.getString("name");
                    c.add(coutryName);
                    // Cities without a child array get a single empty area, so the third picker
                    // column always has an index 0; choosing it leaves area empty, which isLegal
                    // rejects.
                    if ((object2.has("child"))) {
                        data3 = object2.getString("child");
                        objArr3 = new JSONArray(data3);
                        for (int k = 0; k < objArr3.length(); k++) {
                            JSONObject object3 = objArr3.getJSONObject(k);
                            String city = object3.getString("name");
                            b.add(city);
                        }
                    } else {
                        b.add("");
                    }
                    a.add(b);
                }
                options2Items.add(c);
                options3Items.add(a);
            }
            // Set only after the whole file parses. A JSONException at any level sets hasError
            // instead and leaves the lists partly filled.
            isLoaded = true;
        } catch (JSONException e) {
            e.printStackTrace();
            hasError = true;
        }
    }

    // 选择城市弹出框
    private void ShowPickerView(final TextView txt) {// 弹出选择器
        // The three selected indexes address the parallel lists built by initJsonData, and the
        // label is the three names joined with no separator.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                province = options1Items.get(options1);
                city = options2Items.get(options1).get(option2);
                area = options3Items.get(options1).get(option2).get(options3);
                StringBuffer buffer = new StringBuffer(province).append(city).append(area);
                txt.setText(buffer);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private PostPhotoLayout.OnAddPhotoClickListener addPhotoClickListener = new PostPhotoLayout.OnAddPhotoClickListener() {
        @Override
        public void onAddClick() {
            showActionSheet();
        }

        @Override
        public void onDelClick(int position) {
            // Removes the same position from photoChooseList, which relies on the grid order
            // matching the list order kept by showPicture and setPhotoAdapter.
            photoChooseList.remove(position);
        }
    };

    public void showActionSheet() {
        ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {


                // Index 0 is the camera button and index 1 the gallery button, in the order given
                // to setOtherButtonTitles.
                if (index == 0) {
                    //获取摄像头信息
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                    // When requestPermission had to ask for permissions, this tap does not open
                    // the camera.
                    if (!requestPermission(permissions, CAMERA_PERMISSION_REQUEST_CODE)) {
                        //开始拍摄
                        takePhoto();
                    }
                } else if (index == 1) {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (!requestPermission(permissions, PHOTO_PERMISSION_REQUEST_CODE)) {
                        //选择手机相册
                        choosePhoto();
                    }
                }

            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        };
        ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("拍照", "从手机相册选择").setCancelableOnTouchOutside(true).setListener(actionSheetListener).show();
    }

    /**
     * Below Android M it returns false at once, since permissions are granted at install.
     * Otherwise the first missing permission triggers a request for the whole array and returns
     * true; with only audio missing, all three camera permissions are requested.
     */
    public boolean requestPermission(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pm = getPackageManager();
            for (String permission : permissions) {
                if (pm.checkPermission(permission, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(permissions, requestCode);
                    return true;
                }
            }
        }
        return false;
    }

    private void takePhoto() {
        startActivityForResult(new Intent(this, CameraActivity.class), CAMERA_REQUEST_CODE);
    }

    private void choosePhoto() {
        ArrayList<String> selected = new ArrayList<>();
        // Multi-select is capped at nine minus the entries already chosen, so with three chosen
        // the picker allows six more.
        ImageSelectorUtils.openPhoto(this, IMAGE_REQUEST_CODE, false, 9 - photoChooseList.size(), selected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                // A cancelled picker returns no intent; the method then returns before the super
                // call and nothing changes.
                if (intent == null) {
                    return;
                }

                List<String> list = intent.getStringArrayListExtra("select_result");

                List<ChoosePhotoEntity> chList = new ArrayList<>();

                // The new list is rebuilt from what the grid shows now, skipping empty slots, with
                // the new picks added after it.
                List<String> postList = mGridView.getPhotoList();

                for (int i = 0; i < postList.size(); i++) {
                    if (!TextUtils.isEmpty(postList.get(i))) {
                        ChoosePhotoEntity entity = new ChoosePhotoEntity();
                        entity.setType(0);
                        // Any entry containing "http" is kept as an uploaded URL; all others get a
                        // local path and are uploaded on submit.
                        if (postList.get(i).contains("http")) {
                            entity.setUrl(postList.get(i));
                        } else {
                            entity.setPath(postList.get(i));
                        }
                        // The suffix is the text after the last dot, so "/x/a.b.jpg" gives "jpg";
                        // a path with no dot gives the whole path.
                        String[] suffix = postList.get(i).split("\\.");
                        entity.setPhotoSuffix(suffix[suffix.length - 1]);
                        chList.add(entity);
                    }

                }

                for (String path : list) {
                    ChoosePhotoEntity entity = new ChoosePhotoEntity();
                    entity.setType(0);
                    entity.setPath(path);
                    String[] suffix = path.split("\\.");
                    entity.setPhotoSuffix(suffix[suffix.length - 1]);
                    chList.add(entity);
                }

                setPhotoAdapter(chList);
                break;

            case CAMERA_REQUEST_CODE:
                // A captured photo goes through the same rebuild as the gallery path, with the new
                // file appended last.
                if (resultCode == CAMERA_IMAGE_RESULT_CODE) {
                    String imagePath = intent.getStringExtra("image_path");
                    List<ChoosePhotoEntity> adPhotoList = new ArrayList<>();
                    List<String> photoList = mGridView.getPhotoList();
                    for (int i = 0; i < photoList.size(); i++) {
                        if (!TextUtils.isEmpty(photoList.get(i))) {
                            ChoosePhotoEntity entity = new ChoosePhotoEntity();
                            entity.setType(0);
                            if (photoList.get(i).contains("http")) {
                                entity.setUrl(photoList.get(i));
                            } else {
                                entity.setPath(photoList.get(i));
                            }
                            String[] suffix = photoList.get(i).split("\\.");
                            entity.setPhotoSuffix(suffix[suffix.length - 1]);
                            adPhotoList.add(entity);
                        }

                    }
                    ChoosePhotoEntity entity = new ChoosePhotoEntity();
                    entity.setType(0);
                    entity.setPath(imagePath);
                    String[] suffix = imagePath.split("\\.");
                    entity.setPhotoSuffix(suffix[suffix.length - 1]);
                    adPhotoList.add(entity);
                    setPhotoAdapter(adPhotoList);
                } else if (resultCode == CAMERA_VIDEO_RESULT_CODE) {
                    // A recorded video takes the place of the photos: it is the one entry that
                    // uploadImage uploads and submitPost sends.
                    videoPath = intent.getStringExtra("video_path");
                    mGridView.setPostData(videoPath, 0);
                    ChoosePhotoEntity video = new ChoosePhotoEntity();
                    video.setPath(videoPath);
                    String[] videoSuffix = videoPath.split("\\.");
                    video.setPhotoSuffix(videoSuffix[videoSuffix.length - 1]);
                    photoChooseList.clear();
                    photoChooseList.add(video);
                }
                break;
            default:
                break;
        }
        // The super call is made for every request code after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void setPhotoAdapter(List<ChoosePhotoEntity> entity) {
        // photoChooseList is replaced, not merged; callers pass the full list, including entries
        // already shown.
        photoChooseList.clear();
        if (entity != null && !entity.isEmpty()) {
            mGridView.setShowImag(true);
            photoChooseList.addAll(photoChooseList.size(), entity);
        }

        // Same three-column cell width as in bindEvent.
        int mWidth = (getScreenWidth() - AppUtils.dip2px(this, 100) - AppUtils.dip2px(this, 10)) / 3;
        // The grid gets each entry's URL when it has one and its local path otherwise; null
        // entries become empty strings, and null or empty input passes null to the grid.
        if (entity != null && !entity.isEmpty()) {
            List<String> strList = new ArrayList<>();
            for (ChoosePhotoEntity entity1 : entity) {
                if (entity1 != null) {
                    if (TextUtils.isEmpty(entity1.getUrl())) {
                        strList.add(entity1.getPath());
                    } else {
                        strList.add(entity1.getUrl());
                    }
                } else {
                    strList.add("");
                }
            }
            mGridView.addPhoto1(strList, mWidth);
        } else {
            mGridView.addPhoto1(null, mWidth);
        }
    }

    public void isLegal() {

        // The checks run in the order city, title, type, price and media; the first failure shows
        // its toast, re-enables submit and stops.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {
            showToast("请填写城市信息");
            mSubmit.setClickable(true);
            return;
        }
        String title = mTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请填写标题");
            mSubmit.setClickable(true);
            return;
        }

        String type = mTypeText.getText().toString().trim();

        if (TextUtils.isEmpty(type)) {
            showToast("请填写类型");
            mSubmit.setClickable(true);
            return;
        }
        if (!isShowMoneyDialog) {
            showToast("请填写价格");
            mSubmit.setClickable(true);
            return;
        }

        String des = mDescribe.getText().toString().trim();

        // The id comes from the tag that the type dialog stored on mTypeText. If that dialog was
        // never confirmed, the type id from edit data is used.
        String mType = mTypeText.getTag() == null ? typeId : String.valueOf(mTypeText.getTag());

        // At least one photo or video is required, while description and phone are not checked.
        if (photoChooseList.size() == 0) {
            mSubmit.setClickable(true);
            showToast("请选择将要上传的图片");
            return;
        }

        // The values checked here are passed on as arguments, so the upload callbacks submit
        // exactly these values.
        uploadImage(province, city, area, title, mType, des, moneyNumber, originalNumber);
    }
}
