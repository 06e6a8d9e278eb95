/*
 * Lets the user write a help post with text, photos or one video and a single label. When the
 * intent carries a PostEntity under "data", the form is prefilled for editing. The label list
 * arrives from the presenter through onLabelListSuccess, while initData reads the intent. The
 * class overrides PostingActivity's checkData, checkContent and submitPost, and submitPost turns
 * the chosen media into one comma-joined string for helpSubmitPostRequest.
 * XYBApplication.BACK_TYPE is set to 1 in onCreate and back to 0 in onPause.
 */
package com.brinevik.xyb.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.entity.LabelEntity;
import com.brinevik.xyb.entity.LabelListEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.adapter.LabelAdapter;
import com.brinevik.xyb.ui.group.contract.PostingContract;
import com.brinevik.xyb.ui.me.FullScrreenActivity;
import com.brinevik.xyb.ui.me.IngotsActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.CustomerGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布帖子--关注人群
 */
public class HelpPostingActivity extends PostingActivity implements PostingContract.View {
    private ScrollView scrollView;
    private EditText postContentEdit;
    private CustomerGridView labelGridView;
    private LabelAdapter labelAdapter;

    private Boolean needChange = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_posting);
        //页面进入消息提示
        XYBApplication.BACK_TYPE = 1;
        HttpUtil.ossInfoRequest();
        postContentEdit.requestFocus();//输入框获取焦点

        setPhotoAdapter(null);
        presenter.labelRequest();
        postType = "help_post";
        //返回键
        titleBar.setLeftImgOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves at once when the trimmed text is empty and no photo is chosen;
                        // otherwise showDialog_Back asks first. The hardware back key in onKeyDown
                        // applies the same rule.
                        if (TextUtils.isEmpty(postContentEdit.getText().toString().trim()) && photoChooseList.size() == 0) {
                            onBackPressed();
                        } else {
                            showDialog_Back();
                        }
                    }
                }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(postContentEdit.getText().toString().trim()) && photoChooseList.size() == 0) {
                onBackPressed();
            } else {
                showDialog_Back();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面置空
        XYBApplication.BACK_TYPE = 0;
    }

    @Override
    public void initView() {
        super.initView();
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        postContentEdit = (EditText) findViewById(R.id.post_content);
        labelGridView = (CustomerGridView) findViewById(R.id.label_grid_view);
        // labelItemClickListener records the tapped position as the chosen label.
        labelGridView.setOnItemClickListener(labelItemClickListener);

        // The full-screen prompt opens whenever the show_sendhelp_prompt preference is false or
        // absent, and this class never writes that preference.
        if (!SharedPreferenceUtils.getBoolean("show_sendhelp_prompt",this, false)){
            startActivity(new Intent(this, FullScrreenActivity.class)
                    .putExtra("drawable",R.drawable.seekhelp));
        }

    }

    @Override
    public void onClick(View v) {
        // The parent handles its own ids first; only the photo sample and recharge ids are handled
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.photo_sample_text://图片示例界面
                startActivity(new Intent(this, PhotoSampleActivity.class));
                break;
            case R.id.recharge_btn:
                // 元宝充值
                startActivity(new Intent(this, IngotsActivity.class));
                break;
        }
    }

    @Override
    public void onLabelListFailure(String msg) {

    }

    @Override
    public void onLabelListSuccess(LabelListEntity entity) {
        // Null rows or a count of 0 leave labelAdapter null, which makes submitPost refuse to
        // send.
        if (entity == null || entity.getRows() == null || entity.getCount() == 0) {
            return;
        } else {
            setLabelAdapter(entity.getRows());
        }
        // Runs only after the adapter exists, so an edited post's label can be picked.
        chooseLabel();
        showInput();//显示输入框
    }

    @Override
    public void onRewardListSuccess(RewardListEntity entity) {
    }

    /**
     * 标签点击
     */
    private AdapterView.OnItemClickListener labelItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            labelAdapter.setChooseIndex(position);
        }
    };

    /**
     * 设置单选标签
     *
     * @param lists
     */
    private void setLabelAdapter(List<LabelEntity> lists) {
        // A new adapter is built on every label response, so a repeated response drops any earlier
        // choice.
        labelAdapter = new LabelAdapter(this);
        labelAdapter.setDataList(lists);
        labelGridView.setAdapter(labelAdapter);
    }

    @Override
    public void submitPost() {
        String uploadImgs;
        // A video URL takes precedence over photos. Otherwise each non-null photo's URL is joined
        // with commas and no trailing comma: photos with URLs u1 and u2 give "u1,u2", and no
        // photos give an empty string.
        if (!TextUtils.isEmpty(videoUrl)) {
            uploadImgs = videoUrl;
        } else {
            StringBuilder builder = new StringBuilder();
            for (ChoosePhotoEntity path : photoChooseList) {
                if (path != null) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(path.getUrl());
                }
            }
            uploadImgs = builder.toString();
        }

        // Checked after the media string is built; without labels there is no label id, so the
        // post is refused with a toast.
        if (labelAdapter == null) {
            showToast("获取标签失败，请返回后重试");
            return;
        }
        // The last argument is always an empty string here.
        presenter.helpSubmitPostRequest(postContentEdit.getText().toString().trim(), uploadImgs, labelAdapter.getLabelId(), "");

    }


    @Override
    public void initData() {
        //编辑状态
        entity = (PostEntity) getIntent().getSerializableExtra("data");
        if (entity == null) {
            return;
        }
        //帖子内容
        postContentEdit.setText(entity.getContent());
        // Places the cursor after the prefilled text.
        postContentEdit.setSelection(entity.getContent().length());

        //图片
        if (!TextUtils.isEmpty(entity.getPics())) {
            // Media is a comma-separated list. A first entry ending in .mp4 or .MP4 is taken as
            // the video and the rest are ignored; otherwise each non-empty entry becomes a photo
            // marked as not uploaded. Example: "a.jpg,,b.jpg" gives two photos.
            String[] pic = entity.getPics().split(",");
            if (pic[0].endsWith(".MP4") || pic[0].endsWith(".mp4")) {
                videoPath = pic[0];
                photoLayout.addVideo(pic[0]);
            } else {
                List<String> list = new ArrayList<>();
                for (String s : pic) {
                    if (!TextUtils.isEmpty(s)) {
                        list.add(s);
                        ChoosePhotoEntity photoEntity = new ChoosePhotoEntity();
                        photoEntity.setPath(s);
                        photoEntity.setUpload(false);
                        photoChooseList.add(photoEntity);
                    }
                }
                photoLayout.addPhoto(list, AppUtils.getPhotoWidth(this, getScreenWidth()));
            }
        }

        chooseLabel();
        showInput();//显示输入框
    }

    /**
     * 标签: 选中编辑的帖子的标签. 编辑的帖子 (initData) 和标签列表 (onLabelListSuccess) 都有了才选,
     * 所以两处都调, 哪个后到都行
     */
    private void chooseLabel() {
        if (labelAdapter == null || entity == null) {
            return;
        }
        for (int i = 0; i < labelAdapter.getCount() - 1; i++) {
            if (labelAdapter.getItem(i).getId() == entity.getTagId()) {
                labelAdapter.setChooseIndex(i);
                break;
            }
        }
    }

    @Override
    public boolean checkData() {
        if (TextUtils.isEmpty(postContentEdit.getText().toString().trim())) {
            showToast("请输入帖子内容");
            return false;
        }

        // The label check applies only once labels have loaded; with labelAdapter null this check
        // passes, and submitPost stops the post instead. A getLabelId of -1 means no label was
        // chosen.
        if (labelAdapter != null && labelAdapter.getLabelId() == -1) {
            showToast("请选择帖子标签");
            return false;
        }

        return true;

    }

    /*
     * 检验是否包含电话号码
     * */
    @Override
    public boolean checkContent() {
        // Passes the trimmed text to AppUtils.checkMobile and returns its result unchanged.
        return AppUtils.checkMobile(postContentEdit.getText().toString().trim());
    }

    /**
     * 显示输入框
     */
    @Override
    public void showInput() {
        // The focus and keyboard work is posted, with a delay of 0x64 ms, to a Handler on the
        // current thread's looper instead of running at once; the caret goes to the end of the
        // trimmed text.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                postContentEdit.requestFocus();
                postContentEdit.setSelection(postContentEdit.getText().toString().trim().length());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(postContentEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 0x64);
    }

    /**
     * 隐藏输入框
     */
    @Override
    public void hideInput() {
        // Clears focus, then hides the keyboard using the field's application window token with no
        // flags.
        postContentEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(postContentEdit.getApplicationWindowToken(), 0);
    }
}
