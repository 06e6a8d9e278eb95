/*
 * Builds a clothing intake form: a header holding customer and shop details, followed by one row
 * per garment, with pop-up suggestions, photos and a voice note per row. ClothingAddAdapter
 * renders `head` and `list` and reports row actions through onClothesLisener. Each action stores
 * the row index in `imgIndex` or `pop`, and later camera, recording, player, upload or EventBus
 * callbacks read that index back to update the same row. Captured files are added to the row's
 * photo list and then uploaded. On submit, the form is checked field by field, posted as a sticky
 * UpCollectBean, and a confirmation screen is opened; when that screen returns OK, this one
 * finishes.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.brinevik.xyb.R;
import com.brinevik.xyb.db.DbUtils;
import com.brinevik.xyb.db.bean.AdressListBean;
import com.brinevik.xyb.db.bean.NameListBean;
import com.brinevik.xyb.db.bean.PhoneListBean;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.AddClothingInfoEntity;
import com.brinevik.xyb.ui.find.bean.TopInfoEntity;
import com.brinevik.xyb.ui.find.bean.UpCollectBean;
import com.brinevik.xyb.ui.find.bean.UpFailureBean;
import com.brinevik.xyb.ui.find.electronicbill.adapter.ClothingAddAdapter;
import com.brinevik.xyb.ui.find.electronicbill.adapter.PopupWindowAdapter;
import com.brinevik.xyb.ui.find.electronicbill.bean.CheckEntity;
import com.brinevik.xyb.ui.find.recruit.contract.IExtensionClickListener;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.AudioRecordManager;
import com.brinevik.xyb.util.VoicePlayManger;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.ActionSheet;

import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.utilities.PermissionCheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectClothesActivity extends BaseActivity implements IExtensionClickListener {
    private static final String TAG = "CollectClothesActivity";
    @BindView(R.id.lay_top)
    LinearLayout lay_top;
    @BindView(R.id.lay_toOpen)
    LinearLayout lay_toOpen;

    @BindView(R.id.add_clothing_info_recycle)
    RecyclerView recyclerView;
    /**
     * Holds exactly one TopInfoEntity, created in onCreate; the submit handler reads element 0 of
     * the adapter's head list.
     */
    private List<TopInfoEntity> head;

    /**
     * Garment rows, indexed by the position the adapter reports. Adapter positions are this index
     * plus one, so row 0 is notified at adapter position 1.
     */
    private List<AddClothingInfoEntity> list;
    private ClothingAddAdapter adapter;

    private final int IMAGE_REQUEST_CODE = 100;
    private final int CAMERA_REQUEST_CODE = 101;

    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 201;
    private final String DIR_NAME = "xyb/temp";


    private String path_photograph;
    /**
     * Stays null when external storage is not mounted in onCreate; takePhoto refuses to run in
     * that case.
     */
    private File tempDir;

    /**
     * Row that the next camera result or finished recording is written into. It is -1 until
     * addPhoto's camera path or the voice toggle sets it.
     */
    private int imgIndex = -1;
    private long shopId = -1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below depends on a known shop. With -1, no layout is set, no views are bound
        // and no subscriber is registered.
        shopId = XYBApplication.getInstance().getShopId();
        if (shopId == -1) {
            showToast("获取商户信息失败");
            return;
        } else {
            setContentView(R.layout.collect_layout);
            ButterKnife.bind(this);

            EventBus.getDefault().register(this);

            list = new ArrayList<>();
            head = new ArrayList<>();
            mList1 = new ArrayList<>();
            // The form starts with one empty garment row.
            list.add(new AddClothingInfoEntity());

            TopInfoEntity entity = new TopInfoEntity();
            entity.setTime(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
            // Default header text, replaced by the shop name whenever shop info exists and its
            // name is non-empty.
            entity.setContent("发布会积分可兑");
            if (XYBApplication.getInstance().getShopInfoEntity() != null) {
                if (!TextUtils.isEmpty(XYBApplication.getInstance().getShopInfoEntity().getShopName())) {
                    entity.setContent(XYBApplication.getInstance().getShopInfoEntity().getShopName());
                }
            }
            head.add(entity);

            listView = (ListView) findViewById(R.id.add_clothing_info_list);
            initPopupWindow();


            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ClothingAddAdapter(head, list, this, onClothesLisener);
            recyclerView.setAdapter(adapter);


            // The temp directory is only prepared for mounted external storage; otherwise tempDir
            // remains null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                tempDir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }
            }


            voicePlayManger = new VoicePlayManger();
            // `pop` is the row last started by voiceClick, so finishing or failing playback clears
            // that row's play flag. Because onError returns false, the player also calls
            // onCompletion after an error, so the reset runs on both paths.
            voicePlayManger.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    list.get(pop).setPlay(false);
                    adapter.notifyItemChanged(pop + 1);
                }
            });
            voicePlayManger.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    list.get(pop).setPlay(false);
                    adapter.notifyItemChanged(pop + 1);
                    return false;
                }
            });

            lay_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    //获取当前界面可视部分
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    //获取屏幕的高度
                    int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                    Log.e("TAG", r.bottom + "#" + screenHeight);
                    //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                    int heightDifference = screenHeight - r.bottom;

                    // The keyboard counts as open when it covers more than a third of the screen.
                    // Example: screen 1920, visible bottom 1100 gives a difference of 820, which
                    // is over 640, so the submit bar is hidden while typing.
                    boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                    if (isKeyboardShowing) {//键盘打开
                        lay_toOpen.setVisibility(View.GONE);
                    } else {

                        lay_toOpen.setVisibility(View.VISIBLE);

                    }
                }
            });
            HttpUtil.ossInfoRequest();
        }
    }

    @OnClick({R.id.lay_toOpen})
    public void OnMyClik(View pView) {
        switch (pView.getId()) {
            case R.id.lay_toOpen:
                // A null from getData means the form is not ready. With no recorded upload
                // failures, the user is asked for garment name and unit price. Otherwise every
                // failed upload is retried with its saved path, row index and suffix. Submission
                // stops in both cases.
                List<AddClothingInfoEntity> data = adapter.getData();
                if (data == null) {
                    List<UpFailureBean> upFailure = adapter.getUpFailure();
                    if (upFailure.size() == 0) {
                        showToast("请填写衣物名称和单价");
                    } else {

                        showToast("请稍后图片正在上传");
                        for (int i = 0; i < upFailure.size(); i++) {
                            UpFailureBean bean = upFailure.get(i);
                            upImage(bean.getPath(), bean.getIndex(), bean.getSuffix());
                        }
                    }
                    return;
                }
                UpCollectBean bean = new UpCollectBean();
                // Customer fields come from the single header entity; the shop id is sent as a
                // string.
                TopInfoEntity entity = adapter.getHead().get(0);
                bean.setData(data);
                bean.setAddress(entity.getAddress());
                bean.setShopId(shopId + "");
                bean.setContent(entity.getContent());
                bean.setName(entity.getName());
                bean.setPhone(entity.getPhone());
                bean.setTime(entity.getTime());

                // Each length limit is checked only for non-empty values, so blank name, phone or
                // address fields pass. The first field that breaks a limit shows a toast and
                // aborts the submit.
                if (!TextUtils.isEmpty(entity.getName())) {
                    if (entity.getName().length() > 8) {
                        showToast("顾客姓名不可超过8个字");
                        return;
                    }
                }

                if (!TextUtils.isEmpty(entity.getPhone())) {
                    if (entity.getPhone().length() > 16) {
                        showToast("顾客电话不可超过16个字");
                        return;
                    }
                }

                if (!TextUtils.isEmpty(entity.getAddress())) {
                    if (entity.getAddress().length() > 64) {
                        showToast("顾客地址不可超过64个字");
                        return;
                    }
                }

                // Row messages count from one: a too-long brand in data.get(2) is reported as row
                // 3.
                for (int i = 0; i < data.size(); i++) {
                    if (!TextUtils.isEmpty(data.get(i).getClothesName())) {
                        if (data.get(i).getClothesName().length() > 16) {
                            showToast("第" + (i + 1) + "条衣物名称不可超过16个字");
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(data.get(i).getBrand())) {
                        if (data.get(i).getBrand().length() > 16) {
                            showToast("第" + (i + 1) + "条品牌不可超过16个字");
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(data.get(i).getRemark())) {
                        if (data.get(i).getRemark().length() > 64) {
                            showToast("第" + (i + 1) + "条衣物备注不可超过64个字");
                            return;
                        }
                    }
                    // Price and count are parsed as doubles; a non-numeric string is reported and
                    // stops submission. Values at or below 9999 pass, 9999.5 fails.
                    if (!TextUtils.isEmpty(data.get(i).getPrice())) {
                        try {
                            if (Double.parseDouble(data.get(i).getPrice()) > 9999D) {
                                showToast("第" + (i + 1) + "条单价不可大于9999元");
                                return;
                            }
                        } catch (NumberFormatException e) {
                            showToast("第" + (i + 1) + "条单价格式不正确");
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(data.get(i).getNum())) {
                        try {
                            if (Double.parseDouble(data.get(i).getNum()) > 9999D) {
                                showToast("第" + (i + 1) + "条衣物件数不可超过9999件");
                                return;
                            }
                        } catch (NumberFormatException e) {
                            showToast("第" + (i + 1) + "条衣物件数格式不正确");
                            return;
                        }
                    }

                }
                // The bean is posted sticky so the confirmation screen can pick it up even if it
                // subscribes after this post. Request code 1234 is matched in onActivityResult,
                // which closes this form once the confirmation returns OK.
                EventBus.getDefault().postSticky(bean);

                startActivityForResult(new Intent(this, SureClothesInfoActivity.class), 1234);
                break;
        }
    }

    private ClothingAddAdapter.OnClothesLisener onClothesLisener = new ClothingAddAdapter.OnClothesLisener() {
        @Override
        public void onChooseColor(int position) {
            // Type 1 (colour) and type 2 (flaw) are the same values getChooseInfo branches on when
            // a CheckEntity event arrives with this row position.
            startActivity(new Intent(CollectClothesActivity.this, ChooseColorActivity.class).putExtra("type", 1).putExtra("position", position));

        }

        @Override
        public void onAddFlaw(int position) {
            startActivity(new Intent(CollectClothesActivity.this, ChooseColorActivity.class).putExtra("type", 2).putExtra("position", position));
        }

        @Override
        public void addPhoto(int position) {
            ArrayList<ChoosePhotoEntity> photo_list = list.get(position).getPhoto_list();
            if (photo_list != null) {
                // Only jpg entries count toward the three-photo limit, so a recording in the list
                // does not use a slot. Example: two photos plus one mp3 gives isImg 2, and the
                // sheet still opens.
                int isImg = 0;
                for (ChoosePhotoEntity choosePhotoEntity : photo_list) {
                    if (choosePhotoEntity.getPhotoSuffix().equalsIgnoreCase("jpg")) {
                        isImg++;
                    }
                }
                if (isImg >= 3) {
                    showToast("只能上传3张图片");
                    return;
                }
            }
            showActionSheet(position);


        }

        @Override
        public void onVoiceInputToggleTouch(TextView view, int position) {
            String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Recording needs both microphone and storage access. If either is missing,
            // permissions are requested and this tap does nothing else.
            if (!PermissionCheckUtil.checkPermissions(CollectClothesActivity.this, permissions)) {
                PermissionCheckUtil.requestPermissions(CollectClothesActivity.this, permissions, 100);
            } else {
                imgIndex = position;
                ArrayList<ChoosePhotoEntity> photo_list = list.get(position).getPhoto_list();
                Log.e(TAG, "onVoiceInputToggleTouch: 点击获取的下标1"+imgIndex);
                // A row may hold at most one recording, and it is kept as the last entry. So
                // recording is allowed only when the list is empty or its last entry is not an
                // mp3.
                if (photo_list == null || photo_list.size() == 0 || !photo_list.get(photo_list.size() - 1).getPhotoSuffix().equalsIgnoreCase("mp3")) {
                    Log.e(TAG, "onVoiceInputToggleTouch: 点击获取的下标2"+imgIndex);
                    // Arms the button: later touches are forwarded to the activity's recording
                    // handler. Returning false leaves the event unconsumed for the view's own
                    // handling. Both recording callbacks remove this listener again.
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            CollectClothesActivity.this.onVoiceInputToggleTouch(view, event);

                            return false;
                        }
                    });
                } else {
                    showToast("录音只能录制一个");
                }
            }
        }

        @Override
        public void voiceClick(String path, int position) {

            // When there is more than one row, a new playback is refused while any row still has
            // its play flag set. With a single row, playback simply restarts.
            if (adapter.getData() != null) {
                if (adapter.getData().size() > 1) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isPlay()) {
                            showToast("播放完成后才能播放下一个录音");
                            return;
                        }
                    }
                }
            }

            // `pop` is saved before playing so the completion and error listeners in onCreate can
            // reset this row's play flag.
            pop = position;
            voicePlayManger.stop();
            voicePlayManger.playUrl(path);
            voicePlayManger.play();
            list.get(pop).setPlay(true);
            adapter.notifyItemChanged(pop + 1);
        }

        @Override
        public void onDelImag(int pop) {
            voicePlayManger.stop();
            list.get(pop).setPlay(false);
            adapter.notifyItemChanged(pop + 1);
        }

        @Override
        public void nameChange(EditText editText, String text) {
            // mList1 is the same list instance given to PopupWindowAdapter, so clearing and
            // refilling it, then notifying, updates the shared suggestion list.
            mList1.clear();
            if (TextUtils.isEmpty(text)) {
                listView.setVisibility(View.GONE);
                return;
            }
            // Single quotes are doubled so the typed text stays inside the SQL string literal.
            // Example: O'Neil becomes name like '%O''Neil%', a substring match.
            List<NameListBean> nameBeans = DbUtils.queryAll(NameListBean.class, "name like '%" + text.replace("'", "''") + "%'");
            if (nameBeans.size() == 0) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                for (NameListBean bean : nameBeans) {
                    mList1.add(bean.getName());
                }

                // Remembered so a tapped suggestion is written into the field that triggered the
                // lookup.
                mEditext = editText;
                setHeight(mList1.size());
                popupWindowAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void phoneChange(EditText editText, String text) {
            mList1.clear();
            if (TextUtils.isEmpty(text)) {
                listView.setVisibility(View.GONE);
                return;
            }
            List<PhoneListBean> nameBeans = DbUtils.queryAll(PhoneListBean.class, "phone like '%" + text.replace("'", "''") + "%'");
            if (nameBeans.size() == 0) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                for (PhoneListBean bean : nameBeans) {
                    mList1.add(bean.getPhone());
                }
                mEditext = editText;
                setHeight(mList1.size());
                popupWindowAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void addressChange(EditText editText, String text) {
            mList1.clear();
            if (TextUtils.isEmpty(text)) {
                listView.setVisibility(View.GONE);
                return;
            }

            // Same flow as the name and phone lookups. Only the order differs here (notify, size,
            // then show), which gives the same final state.
            List<AdressListBean> nameBeans = DbUtils.queryAll(AdressListBean.class, "address like '%" + text.replace("'", "''") + "%'");
            if (nameBeans.size() == 0) {
                listView.setVisibility(View.GONE);
            } else {
                for (AdressListBean bean : nameBeans) {
                    mList1.add(bean.getAddress());
                }
                mEditext = editText;
                popupWindowAdapter.notifyDataSetChanged();
                setHeight(mList1.size());
                listView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void loseFocus() {
            // The suggestion list is hidden whenever the adapter reports that a field lost focus.
            listView.setVisibility(View.GONE);
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChooseInfo(CheckEntity entity) {
        if (entity.getType() == 1) {
            list.get(entity.getPosition()).setColor(entity.getName());
            list.get(entity.getPosition()).setColorBg(entity.getColorbg());
            adapter.notifyItemChanged(entity.getPosition() + 1);
        } else if (entity.getType() == 2) {
            // The last character of the returned name is dropped before it is stored as the
            // defect. Example: a four-character name keeps its first three.
            String name = entity.getName().substring(0, entity.getName().length() - 1);
            list.get(entity.getPosition()).setDefect(name);
            adapter.notifyItemChanged(entity.getPosition() + 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogShow(ResultEntity entity) {
        // Finishes only when the refresh text equals this exact marker string; other ResultEntity
        // events are ignored.
        if ("销毁收衣界面".equals(entity.getRefrsh())) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player built in onCreate and stops receiving events posted through
        // EventBus.
        if (voicePlayManger != null) {
            voicePlayManger.destroy();
        }

        EventBus.getDefault().unregister(this);
    }

    private void showActionSheet(final int position) {
        ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // The sheet has one extra button, so index 0 is the only handled choice.
                switch (index) {
                    //拍照
                    case 0:
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                        // A true return means a permission prompt was just shown. The photo is
                        // then not taken on this tap, only when all three permissions are already
                        // granted.
                        if (!requestPermission(permissions, CAMERA_PERMISSION_REQUEST_CODE)) takePhoto(position);
                        break;
                }
            }
        };

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照")
                .setCancelableOnTouchOutside(true)
                .setListener(actionSheetListener).show();
    }


    /**
     * 请求权限
     *
     * @param permissions
     * @param requestCode
     * @return true：表示需要弹出请求授权框，false：不需要弹出授权框
     */
    private boolean requestPermission(String[] permissions, int requestCode) {

        // Below Android M, permissions are granted at install, so false is returned and no prompt
        // appears. On M and later, the first missing permission triggers a request for the whole
        // array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager packageManager = this.getPackageManager();
            for (String permiss : permissions) {
                if (packageManager.checkPermission(permiss, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    CollectClothesActivity.this.requestPermissions(permissions, requestCode);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 拍照
     */
    private void takePhoto(int position) {
        if (tempDir == null) {
            showToast("外部存储不存在");
            return;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                String time = AppUtils.formatTime("yyyyMMddHHmmss", System.currentTimeMillis());
                // The file name is stamped to the second, for example temp_20240101120000.jpg.
                File file = new File(tempDir, "temp_" + time + ".jpg");
                // Stored before launching because, with EXTRA_OUTPUT set, the camera writes to
                // this file and onActivityResult can only find the photo through this path.
                path_photograph = file.getPath();
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri u = Uri.fromFile(file);
                it.putExtra("orientation", 0);
                // MediaStore.EXTRA_OUTPUT参数不设置时,系统会自动生成一个uri,但是只会返回一个缩略图,返回图片的Intent.getData()为null
                it.putExtra(MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(it, CAMERA_REQUEST_CODE);
                // Set after the launch call but still on the same thread, so it is in place before
                // the result is delivered. If no camera app exists, the exception skips this
                // assignment.
                imgIndex = position;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            showToast("没有该媒体");
        }
    }

    /**
     * 从相册中选取
     */
    private void choosePhoto() {
        ImageSelectorUtils.openPhoto(this, IMAGE_REQUEST_CODE, false, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {


            case CAMERA_REQUEST_CODE:
                if (path_photograph == null) return;



                // The existence check confirms the camera actually wrote the file.
                if (new File(path_photograph).exists()) {

                    ArrayList<ChoosePhotoEntity> photo_list = list.get(imgIndex).getPhoto_list();
                    if (photo_list == null) {
                        photo_list = new ArrayList<>();
                    }
                    ChoosePhotoEntity choosePhotoEntity = new ChoosePhotoEntity();
                    choosePhotoEntity.setPath(path_photograph);
                    choosePhotoEntity.setPhotoSuffix("jpg");
                    // A new photo is inserted just before a trailing recording, keeping the mp3
                    // last. Example: [jpg, mp3] becomes [jpg, jpg, mp3]; [jpg] becomes [jpg, jpg].
                    if (photo_list.size() != 0) {
                        if (photo_list.get(photo_list.size() - 1).getPhotoSuffix().equalsIgnoreCase("mp3")) {
                            photo_list.add(photo_list.size() - 1, choosePhotoEntity);
                        } else {
                            photo_list.add(choosePhotoEntity);
                        }
                    } else {
                        photo_list.add(choosePhotoEntity);
                    }
                    // Written back because the list may have been newly created here. The adapter
                    // refresh and upload both use the same row index.
                    list.get(imgIndex).setPhoto_list(photo_list);
                    adapter.notifyItemChanged(imgIndex + 1);
                    upImage(path_photograph, imgIndex, "jpg");
                } else {
                    showToast("保存失败");
                }
                break;
            case 1234:
                finish();
                break;
        }

    }

    /**
     * Both parameters shadow fields. They are captured per call, so a later change to the imgIndex
     * field does not redirect this upload's result.
     */
    private void upImage(final String path_photograph, final int imgIndex, String suffix) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.uploadFile(path_photograph, suffix, new UploadManager.UploadCallBack() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String url) {
                // Every entry in the row whose path matches, ignoring case, gets the returned URL
                // and is marked uploaded. Progress and failure produce no change here.
                List<ChoosePhotoEntity> photo_list = list.get(imgIndex).getPhoto_list();
                for (ChoosePhotoEntity entity : photo_list
                ) {
                    if (path_photograph.equalsIgnoreCase(entity.getPath())) {

                        entity.setUrl(url);
                        entity.setUpload(true);
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Backing list for the suggestion view, filled by the name, phone and address lookups.
     */
    private List<String> mList1;


    private PopupWindowAdapter popupWindowAdapter;

    /**
     * Row index of the most recently started playback.
     */
    private int pop;
    private ListView listView;
    private ListPopupWindow popupWindow1;

    /**
     * Text field that receives a tapped suggestion; null until the first lookup returns matches.
     */
    private EditText mEditext;

    private VoicePlayManger voicePlayManger;

    private void initPopupWindow() {
        popupWindowAdapter = new PopupWindowAdapter(mList1, this);
        listView.setAdapter(popupWindowAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditext != null) {
                    // The suggestion is trimmed and the cursor moved to its end, then the list is
                    // hidden. Nothing is written if no field was recorded.
                    String s = mList1.get(position).trim();
                    mEditext.setText(s);
                    mEditext.setSelection(s.length());
                }
                listView.setVisibility(View.GONE);
            }
        });
    }

    private void setHeight(int size) {

        // More than three suggestions are shown in a fixed 90 dp box; three or fewer wrap their
        // content.
        if (size > 3) {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(this, 90)));
        } else {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * Interface callbacks with no behaviour here. Recording is handled by
     * onVoiceInputToggleTouch(View, MotionEvent) below.
     */
    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onVoiceInputToggleTouch(final View view, MotionEvent event) {
        // Press starts recording, move continues it, and release or cancel stops it. Any Rong
        // audio playback is halted first, and recording is refused while the audio system is not
        // in normal mode.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (AudioPlayManager.getInstance().isPlaying()) {
                AudioPlayManager.getInstance().stopPlay();
            }
            if (!AudioPlayManager.getInstance().isInNormalMode(this)) {
                showToast(getString(R.string.rc_voip_occupying));
                return;
            }
            AudioRecordManager.getInstance().startRecord(view.getRootView(), new AudioRecordManager.VoiceStare() {
                @Override
                public void mVoiceSuccess(String path, int type) {
                    Log.e(TAG, "mVoiceSuccess: 1");
                    ((TextView) view).setText(getString(R.string.seconds, String.valueOf(type)));

                    // imgIndex is read when the recording completes, not when it starts, so it
                    // must still name the row that armed the recorder. The mp3 is appended last,
                    // which keeps the one-recording check in the adapter listener valid.
                    ArrayList<ChoosePhotoEntity> photo_list = list.get(imgIndex).getPhoto_list();
                    if (photo_list == null) {
                        photo_list = new ArrayList<>();
                    }
                    ChoosePhotoEntity entity = new ChoosePhotoEntity();
                    entity.setPath(path);
                    entity.setPhotoSuffix("mp3");
                    entity.setType(type);
                    photo_list.add(entity);
                    list.get(imgIndex).setPhoto_list(photo_list);
                    adapter.notifyItemChanged(imgIndex + 1);
                    upImage(path, imgIndex, "mp3");
                    Log.e(TAG, "mVoiceSuccess: 2");
                    // The touch listener is removed on success and on failure, so the next
                    // recording must be armed again through the adapter.
                    view.setOnTouchListener(null);
                }

                @Override
                public void mVoiceFailure(String failure) {
                    Log.e(TAG, "onVoiceInputToggleTouch: 111");
                    showToast(failure);
                    view.setOnTouchListener(null);
                }

            });
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Log.e(TAG, "onVoiceInputToggleTouch: 333");
            AudioRecordManager.getInstance().continueRecord();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Log.e(TAG, "onVoiceInputToggleTouch: 我手松开了");
            AudioRecordManager.getInstance().RecordStop();
        }
    }


}
