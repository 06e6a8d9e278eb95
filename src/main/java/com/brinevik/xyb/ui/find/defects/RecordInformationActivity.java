/*
 * Records a garment defect, or shows a saved one read-only when the screen is opened with a defect
 * id. In new-record mode the user fills text fields, picks a process stage, adds photos and may
 * hold a button to record a voice note. Saving runs as a chain: a confirm dialog, the presenter's
 * photo upload, onUpSuccess, an optional audio upload in UpVoice, then upData, which checks the
 * fields and posts them to "defect/add". In detail mode getData fetches "defect/info", and
 * getDataSuccess fills and locks the fields and loads the stored audio for playback. mPath and
 * mTime hold the current recording and are shared by the record guard, the delete and play buttons
 * and the save chain.
 */
package com.brinevik.xyb.ui.find.defects;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.brinevik.xyb.R;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseUpImageActivity;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.find.defects.bean.DefectsBean;
import com.brinevik.xyb.ui.find.defects.contract.RecordInformationContract;
import com.brinevik.xyb.ui.find.defects.presenter.RecordInformationPresenter;
import com.brinevik.xyb.ui.find.recruit.contract.IExtensionClickListener;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.AudioRecordManager;
import com.brinevik.xyb.util.VoicePlayManger;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.MyDialog;

import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.utilities.PermissionCheckUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordInformationActivity extends BaseUpImageActivity<RecordInformationPresenter> implements RecordInformationContract.View, IExtensionClickListener {

    /**
     * Intent extra key for the id of a saved defect. When it is present and non-empty, onCreate
     * fetches that defect and the screen switches to detail mode.
     */
    public static final String DEFECTID = "defectId";
    private ScrollView mScrollView;
    private TextView headText;
    private EditText order, name, phone;
    private EditText instructions;
    private float mLastTouchY;
    private float mOffsetLimit;
    private boolean mUpDirection;
    /**
     * In new-record mode this is the local file of the recording; in detail mode it is the stored
     * audio URL. Empty or null means there is no recording, and the play button and onUpSuccess
     * both test for that.
     */
    private String mPath;
    private TextView voiceTime;
    /**
     * Length of the recording as reported by AudioRecordManager, sent as audioSecond. Zero
     * together with an empty mPath means nothing has been recorded yet.
     */
    private int mTime;
    private TextView record;
    private ImageView play;
    private TextView mSubmit;
    private TextView link;
    private List<String> list1;
    private LinearLayout lin;
    private View mView;
    private RelativeLayout relativeLayout;
    private ImageView del;
    private EditText parts;
    /**
     * Set once in initView and sent as recordTime, so the stamp stays the time the screen opened,
     * however long the form takes.
     */
    private String currentTime;
    /**
     * One player serves both the play button and detail mode; its completion listener, set in
     * onCreate, hides the playing label.
     */
    private VoicePlayManger voicePlayManger;
    /**
     * Set only by getDataSuccess. A non-null value marks detail mode, in which the submit branch
     * of onClick does nothing.
     */
    private DefectsBean dataBean;
    private final static String TAG = "RecordInformationActivi";
    private TextView txt_palying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter(new RecordInformationPresenter(this));
        // setNoScroll reads mScrollView, so this call needs the views already bound by initView.
        setNoScroll(false);
        voicePlayManger = new VoicePlayManger();
        String defectId = getIntent().getStringExtra(DEFECTID);
        if (!TextUtils.isEmpty(defectId))
            getData(defectId);
        HttpUtil.ossInfoRequest();
        //录音播放完成设置
        voicePlayManger.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                txt_palying.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void initView() {
        mScrollView = (ScrollView) findViewById(R.id.recird_information_scrollview);
        headText = (TextView) findViewById(R.id.recird_information_text_head);
        order = (EditText) findViewById(R.id.recird_information_order);
        name = (EditText) findViewById(R.id.recird_information_name);
        phone = (EditText) findViewById(R.id.recird_information_phone);
        parts = (EditText) findViewById(R.id.recird_information_parts);
        instructions = (EditText) findViewById(R.id.recird_information_instructions);
        record = (TextView) findViewById(R.id.recird_information_record);
        play = (ImageView) findViewById(R.id.recird_information_play);
        mSubmit = (TextView) findViewById(R.id.recird_information_submit);
        link = (TextView) findViewById(R.id.recird_information_text_link);
        relativeLayout = (RelativeLayout) findViewById(R.id.recird_information_relative);
        voiceTime = (TextView) findViewById(R.id.recird_information_time);
        mView = findViewById(R.id.recird_information_view);
        del = (ImageView) findViewById(R.id.recird_information_del);
        lin = (LinearLayout) findViewById(R.id.recird_information_link);
        txt_palying = (TextView) findViewById(R.id.txt_palying);
        currentTime = AppUtils.formatTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        headText.setText(getString(R.string.recording_time, currentTime));
    }

    @Override
    public void bindEvent() {
        mSubmit.setOnClickListener(this);
        // A touch listener that returns false keeps getting MOVE and UP only if the view's own
        // onTouchEvent consumes DOWN, which a clickable view does. Without this the recorder could
        // start but the listener would never see the release that stops it.
        record.setClickable(true);
        lin.setOnClickListener(this);
        play.setOnClickListener(this);
        del.setOnClickListener(this);
        record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Permissions are checked on every touch event. If either is missing, the request
                // goes out with code 100 and this gesture records nothing.
                String[] permission = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!PermissionCheckUtil.checkPermissions(RecordInformationActivity.this, permission)) {
                    PermissionCheckUtil.requestPermissions(RecordInformationActivity.this, permission, 100);
                } else {
                    // Only one recording is kept. A new one may start only when mPath is empty and
                    // mTime is 0, and the delete button restores both.
                    if ((TextUtils.isEmpty(mPath)) && (mTime == 0)) {
                        onVoiceInputToggleTouch(view, motionEvent);
                    } else {
                        showToast("请先删除已存在的录音");
                        return false;
                    }
                }
                // Returning false also lets the view's own touch handling run, which keeps the
                // MOVE and UP events coming.
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recird_information_submit:
                // Saving is offered only in new-record mode; with a loaded record this tap does
                // nothing.
                if (dataBean == null) {
                    mDialog.showMateriaDialog(null, "请确认输入信息，保存后将无法修改内容", null, 0, R.color.c333333, R.color.c009dff, R.color.c009dff, 0, "取消", "确认", true, new MyDialog.MateriaCallBack() {
                        @Override
                        public void ensure(Object o) {
                            // Confirming starts the photo upload. The save continues later in
                            // onUpSuccess, or stops in onUpFailure.
                            presenter.upImageView(photoChooseList, true);
                        }

                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void prompt() {

                        }
                    });
                }
                break;
            case R.id.recird_information_del:
                // Both values must be cleared to reopen the record guard in bindEvent. Stopping
                // the player also halts the clip being deleted if it is playing.
                mPath="";
                mTime=0;
                voicePlayManger.stop();
                relativeLayout.setVisibility(View.GONE);
                break;
            case R.id.recird_information_link:
                // The stage list (ten entries) is rebuilt on each tap. upData later sends whatever
                // text the link view holds as the "link" field.
                list1 = new ArrayList<>();
                list1.add("收衣中");
                list1.add("衣物分拣中");
                list1.add("衣物分拣后未洗涤");
                list1.add("洗涤后未晾晒");
                list1.add("晾晒后未烘干");
                list1.add("烘干后未熨烫");
                list1.add("熨烫后未包装");
                list1.add("包装中");
                list1.add("包装后");
                list1.add("其他环节");
                mDialog.ShowPickerView(this, link, list1, null);
                break;
            case R.id.recird_information_play:
                // Loads mPath into the player and starts it. Without a recording the tap does
                // nothing.
                if (!TextUtils.isEmpty(mPath)) {
                    voicePlayManger.playUrl(mPath);
                    voicePlayManger.play();
                    txt_palying.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_information;
    }

    @Override
    public int getPostPhotoLayoutId() {
        return R.id.recird_information_postphotolayout;
    }

    @Override
    protected void onUpSuccess(String filePaths) {
        // filePaths is the photo upload's result string and is sent as the "pics" field. With a
        // recording, the audio is uploaded first and upData runs from that upload's callback;
        // without one, upData runs now with no audio.
        if (!TextUtils.isEmpty(mPath)) {
            UpVoice(mPath, filePaths);
        } else {
            upData(null, null, order.getText().toString(), phone.getText().toString(),
                    name.getText().toString(), instructions.getText().toString(), parts.getText().toString(), link.getText().toString(),filePaths,currentTime);
        }
    }


    @Override
    protected void onUpFailure(String message) {
        // Closes the loading dialog; the chosen photos are not cleared, so the user can submit
        // again.
        dismissLoadingDialog();
        photoChooseList=photoChooseList;
    }

    @Override
    public void onFailure(String message) {
        // Shared error sink for the field checks, the upload failures and the request failures. It
        // shows the message and closes the loading dialog.
        showToast(message);
        mDialog.dismissLoadingDialog();
    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        // DOWN starts recording, MOVE continues it, and UP or CANCEL stops it. The result comes
        // back through the VoiceStare callbacks.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //播放的话停止
            if (AudioPlayManager.getInstance().isPlaying())
                AudioPlayManager.getInstance().stopPlay();
            // If the audio system is not in normal mode, recording is refused with a toast and
            // nothing is started.
            if (!AudioPlayManager.getInstance().isInNormalMode(this)) {
                showToast(getString(R.string.rc_voip_occupying));
                return;
            }
            // Locks the ScrollView so a finger sliding during recording does not scroll the form.
            // UP or CANCEL unlocks it.
            setNoScroll(true);
            AudioRecordManager.getInstance().startRecord(v.getRootView(), new AudioRecordManager.VoiceStare() {
                @Override
                public void mVoiceSuccess(String filePath, int mtime) {
                    showToast("录制成功:" + filePath + "  时长 " + mtime);
                    // Storing both values closes the record guard until delete is tapped and lets
                    // the save chain include the audio. For example, mTime 12 is later sent as
                    // audioSecond "12".
                    mPath = filePath;
                    mTime = mtime;
                    voiceTime.setText(getString(R.string.seconds, String.valueOf(mTime)));
                    relativeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void mVoiceFailure(String message) {
                    showToast(message);
                }
            });
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            AudioRecordManager.getInstance().continueRecord();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL is treated like UP, so a gesture taken over by a parent view still stops the
            // recorder and frees scrolling.
            AudioRecordManager.getInstance().stopRecord();
            setNoScroll(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each call replaces the ScrollView's touch listener. Returning true consumes every touch, so
     * the view cannot scroll; returning false lets it scroll normally.
     */
    private void setNoScroll(final boolean is) {
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return is;
            }
        });
    }

    @Override
    public void submitSuccess() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed.
        voicePlayManger.destroy();
    }

    @Override
    public void upVoiceSuccess(String url) {

    }

    /**
     * Uploads the local recording with type "mp3". Both outcomes are posted with runOnUiThread, so
     * the follow-up, which touches views, runs on the main thread whichever thread the callback
     * uses.
     */
    private void UpVoice(final String url, final String pic) {
        new UploadManager().uploadFile(url, "mp3", new UploadManager.UploadCallBack() {

            @Override
            public void onSuccess(final String urlPath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Carries on with the uploaded audio URL and the photo string passed down
                        // from onUpSuccess.
                        onVoiceSuccess(urlPath, pic);
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified call reaches the activity's onFailure, because the
                        // callback class declares its own onFailure with no arguments.
                        RecordInformationActivity.this.onFailure("录音上传失败");
                    }
                });
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    private void onVoiceSuccess(String url, String pic) {
        // mTime is read at this point and sent as text, so 12 becomes "12".
        upData(url, String.valueOf(mTime), order.getText().toString(), phone.getText().toString(),
                name.getText().toString(), instructions.getText().toString(), parts.getText().toString(), link.getText().toString(), pic, currentTime);
    }

    /**
     * Builds the "defect/add" body and adds only non-empty fields. Photos are required: with empty
     * pics nothing is sent and a toast asks for at least one picture. When photos are present,
     * recordTime must be set, and a phone number, if one is given, must pass
     * AppUtils.phoneIsSuccess. Either failure goes to onFailure and stops the save.
     */
    public void upData(String audio, String audioSecond, String clothesNo, String customerMobile,
                       String customerName, String defectDesc, String
                               defectPart, String link, String pics, String recordTime) {
        JsonObject param = new JsonObject();
        if (!TextUtils.isEmpty(audio)) {
            // audioSecond is added only together with audio, so a request never carries a length
            // without a clip.
            param.addProperty("audio", audio);
            param.addProperty("audioSecond", audioSecond);
        }
        if (!TextUtils.isEmpty(clothesNo)) {
            param.addProperty("clothesNo", clothesNo);
        }
        if (!TextUtils.isEmpty(pics)) {
            param.addProperty("pics", pics);
            if (!TextUtils.isEmpty(recordTime)) {
                param.addProperty("recordTime", recordTime);
            } else {
                onFailure("获取信息失败");
                return;
            }
            if (!TextUtils.isEmpty(customerMobile)) {
                //验证手机号码格式
                boolean phoneIsSuccess = AppUtils.phoneIsSuccess(customerMobile);
                // An empty phone number skips this check and is simply left out of the body.
                if (!phoneIsSuccess) {
                    onFailure("请输入正确的手机号");
                    return;
                } else {
                    param.addProperty("customerMobile", customerMobile);
                }

            }
            if (!TextUtils.isEmpty(customerName)) {
                param.addProperty("customerName", customerName);
            }
            if (!TextUtils.isEmpty(defectDesc)) {
                param.addProperty("defectDesc", defectDesc);
            }
            if (!TextUtils.isEmpty(defectPart)) {
                param.addProperty("defectPart", defectPart);
            }

            if (!TextUtils.isEmpty(link)) {
                param.addProperty("link", link);
            }

            NewHttpRequestManager.getInstance().sendRequest("defect/add", param, OkEntity.class, new HttpResponseCallBack<OkEntity>() {

                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestSuccess(OkEntity okEntity) {
                    Log.e(TAG, "onRequestSuccess: ");
                    // getResult() is a number, and any non-zero value counts as success.
                    // RESULT_OK lets the caller refresh its list.
                    if (okEntity.getResult() != 0) {
                        showToast("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast("保存失败");
                    }
                }

                @Override
                public void onRequestFailed(String code, String message) {
                    // The failure is shown through onFailure, which also closes the loading
                    // dialog.
                    onFailure(code);
                }
            });
        } else {
            showToast("请最少上传一张图片");
        }
    }


    private void getData(String id) {
        JsonObject param = new JsonObject();
        param.addProperty("defectId", id);
        // Loads the saved defect by id. Success switches the form to detail mode through
        // getDataSuccess, and failure goes to onFailure.
        NewHttpRequestManager.getInstance().sendRequest("defect/info", param, DefectsBean.class, new HttpResponseCallBack<DefectsBean>() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(DefectsBean defectsBean) {
                getDataSuccess(defectsBean);
            }

            @Override
            public void onRequestFailed(String code, String message) {
                onFailure(code);
            }
        });
    }

    /**
     * Switches to detail mode. Each text field gets the stored value, or "--" when that value is
     * empty, and loses focus. The stage picker becomes unclickable, and the record button, delete
     * icon and mView are hidden, so no new recording or deletion is possible.
     */
    public void getDataSuccess(DefectsBean defectsBean) {
        dataBean = defectsBean;
        titleBar.setTitleContent("详情");
        if (TextUtils.isEmpty(defectsBean.getClothesNo())) {
            order.setText("--");
        } else {
            order.setText(defectsBean.getClothesNo());
        }
        order.setFocusable(false);
        if (TextUtils.isEmpty(defectsBean.getCustomerName())) {
            name.setText("--");
        } else {
            name.setText(defectsBean.getCustomerName());
        }
        name.setFocusable(false);
        if (TextUtils.isEmpty(defectsBean.getCustomerMobile())) {
            phone.setText("--");
        } else {
            phone.setText(defectsBean.getCustomerMobile());
        }
        phone.setFocusable(false);
        if (TextUtils.isEmpty(defectsBean.getLink())) {
            link.setText("--");
        } else {
            link.setText(defectsBean.getLink());
        }
        lin.setFocusable(false);
        if (TextUtils.isEmpty(defectsBean.getDefectPart())) {
            parts.setText("--");
        } else {
            parts.setText(defectsBean.getDefectPart());
        }
        parts.setFocusable(false);
        if (TextUtils.isEmpty(defectsBean.getDefectDesc())) {
            instructions.setText("--");
        } else {
            instructions.setText(defectsBean.getDefectDesc());
        }
        // The header now shows the stored record time, replacing the open time set in initView.
        headText.setText(getString(R.string.recording_time, dataBean.getRecordTime()));
        instructions.setFocusable(false);
        if (!TextUtils.isEmpty(defectsBean.getPics())) {
            // Each thumbnail is a third of the screen width after subtracting 30 px. On a 1080 px
            // screen that is (1080 - 30) / 3 = 350.
            mGridView.setPostData(defectsBean.getPics(),(AppUtils.getDisplayMetrics(this).widthPixels-30)/3);
        }
        lin.setClickable(false);
        mView.setVisibility(View.GONE);
        record.setVisibility(View.GONE);
        del.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(defectsBean.getAudio())) {
            relativeLayout.setVisibility(View.VISIBLE);
            // Keeps the stored audio URL and loads it into the player. Playback starts when the
            // play button is tapped.
            mPath = defectsBean.getAudio();
            voicePlayManger.playUrl(defectsBean.getAudio());
        }
        mSubmit.setText("发送给顾客");
    }


}
