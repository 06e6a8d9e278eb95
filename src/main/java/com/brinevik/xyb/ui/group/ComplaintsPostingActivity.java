/*
 * Lets the user write or edit a complaints post made of text plus either a set of photos or one
 * video, building on the shared posting screen it extends. The overridden hooks share the
 * inherited photo list, video fields, entity and post type: initView binds the text box and the
 * title-bar back button, initData prefills them from a PostEntity extra, and checkData and
 * submitPost validate the text and hand it, with the media URLs, to the presenter. While the
 * screen is shown, a global back flag is raised, and it is lowered again in onPause.
 */
package com.brinevik.xyb.ui.group;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  吐槽帖发帖界面
 *
 */
public class ComplaintsPostingActivity extends PostingActivity {

    /**
     * 帖子内容
     */
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_complaints_posting);
        setPhotoAdapter(null);

        //标识可以跳转入后退
        XYBApplication.BACK_TYPE = 1;

        // contentEdit must already be bound by initView at this point, or this call fails.
        contentEdit.requestFocus();

        showInput();

        //帖子类型
        postType = "complaints_post";
    }

    @Override
    protected void onPause() {
        super.onPause();

        //恢复后退标识
        XYBApplication.BACK_TYPE = 0;
    }

    @Override
    public void initView() {
        super.initView();

        contentEdit = findViewById(R.id.content_edit);

        titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves at once only when the trimmed text is empty and no photo is chosen;
                // anything else asks for confirmation first.
                if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && photoChooseList.size() == 0) {
                    onBackPressed();
                } else {
                    showDialog_Back();
                }
            }
        });
    }

    /**
     * back 键盘监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && photoChooseList.size() == 0) {
                onBackPressed();
            } else {
                showDialog_Back();
            }
            // The back key is handled here and not passed to super, so the default back handling
            // does not also run.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交帖子
     */
    @Override
    public void submitPost() {
        String urls = "";

        // A video URL takes precedence, and the photos are then ignored.
        if (!TextUtils.isEmpty(videoUrl)) {
            urls = videoUrl;
        } else {

            StringBuilder sb = new StringBuilder();

            // Null entries are skipped with no stray comma: entries with URLs a, null and b give
            // "a,b".
            for (ChoosePhotoEntity entity : photoChooseList) {
                if (entity != null) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(entity.getUrl());
                }
            }
            urls = sb.toString();
        }
        presenter.complaintsSubmitPostRequest(contentEdit.getText().toString().trim(), urls);
    }


    @Override
    public void initData() {
        // Without a "data" extra the screen stays empty for a new post.
        entity = (PostEntity) getIntent().getSerializableExtra("data");
        if (entity == null) {
            return;
        }
        contentEdit.setText(entity.getContent());
        contentEdit.setSelection(contentEdit.getText().toString().length());

        // Only the first path decides video or photos: "x.mp4,y.jpg" is treated as one video.
        String[] paths = entity.getPics().split(",");

        if (paths[0].endsWith(".MP4") || paths[0].endsWith(".mp4")) {
            videoPath = paths[0];
            photoLayout.addVideo(paths[0]);
        } else {

            List<String> photos = new ArrayList<>();

            for (String pic : paths) {
                // Empty pieces from doubled commas are dropped: "x.jpg,,y.jpg" gives two photos.
                if (!TextUtils.isEmpty(pic)) {

                    photos.add(pic);

                    ChoosePhotoEntity photoEntity = new ChoosePhotoEntity();
                    photoEntity.setPath(pic);
                    // Prefilled photos are marked not uploaded.
                    photoEntity.setUpload(false);
                    photoChooseList.add(photoEntity);
                }
            }
            photoLayout.addPhoto(photos, AppUtils.getPhotoWidth(this, getScreenWidth()));
        }
        showInput();
    }


    @Override
    public boolean checkData() {
        // Whitespace-only text counts as empty, so the toast is shown and submission is blocked.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            showToast("请输入帖子内容");
            return false;
        }
        return true;
    }

    @Override
    public boolean checkContent() {

        // The result comes straight from AppUtils.checkMobile on the trimmed text.
        return AppUtils.checkMobile(contentEdit.getText().toString().trim());
    }

    /**
     * 显示输入法
     */
    @Override
    public void showInput() {
        // The Runnable runs 100 ms later on the thread that created this Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contentEdit.requestFocus();
                // The cursor goes to the trimmed length: for "hi  " it lands at 2, before the
                // trailing spaces.
                contentEdit.setSelection(contentEdit.getText().toString().trim().length());
                InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    /**
     * 隐藏输入法
     */
    @Override
    public void hideInput() {
        contentEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Focus is cleared first, and the keyboard is then closed using the field's window token.
        imm.hideSoftInputFromWindow(contentEdit.getApplicationWindowToken(), 0);
    }

}
