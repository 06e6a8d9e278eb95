/*
 * Composes a circle post with text and either photos or a video, building on PostingActivity for
 * the photo picker, presenter and back dialog. initData fills the form from a PostEntity passed as
 * the data extra, turning its comma-separated pics into either one video or a list of photos.
 * submitPost turns the form back into text plus a comma-joined media string for
 * complaintsSubmitPostRequest. Back from the title bar or the back key leaves at once only when
 * the text is blank and no photos are chosen; otherwise it asks through showDialog_Back.
 */
package com.brinevik.xyb.ui.group;

import android.content.Context;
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

public class SendCilclePostingActivity extends PostingActivity {
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_posting);
        setPhotoAdapter(null);
        // Global back-type flag: 1 while this screen is created, reset to 0 in onPause.
        XYBApplication.BACK_TYPE = 1;
        contentEdit.requestFocus();
        showInput();
        // postType names this form's kind for the shared posting code.
        postType = "complaints_post";
    }


    @Override
    protected void onPause() {
        super.onPause();
        XYBApplication.BACK_TYPE = 0;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleContent("发布动态");
        contentEdit = (EditText) findViewById(R.id.content_edit);
        titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without asking only when there is nothing to lose; text made only of
                // whitespace counts as empty.
                if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && photoChooseList.size() == 0) {
                    onBackPressed();
                } else {
                    showDialog_Back();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && photoChooseList.size() == 0) {
                onBackPressed();
            } else {
                showDialog_Back();
            }

            // Returns false without calling super, so back handling happens only through the
            // onBackPressed call above or the dialog.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void submitPost() {
        String imgUrl;
        // A video URL takes precedence and is sent alone; the photos are not used in that case.
        if (!TextUtils.isEmpty(videoUrl)) {
            imgUrl = videoUrl;
        } else {
            StringBuilder picString = new StringBuilder();
            // Joins photo URLs with commas and skips null entries, e.g. entries with URLs u1, null
            // and u2 give u1,u2.
            for (ChoosePhotoEntity photo : photoChooseList) {
                if (photo != null) {
                    if (picString.length() > 0) {
                        picString.append(",");
                    }
                    picString.append(photo.getUrl());
                }
            }
            imgUrl = picString.toString();
        }
        presenter.complaintsSubmitPostRequest(contentEdit.getText().toString().trim(), imgUrl, true);
    }

    @Override
    public void initData() {
        entity = (PostEntity) getIntent().getSerializableExtra("data");
        // Without a data extra the post is new, and the form stays empty.
        if (entity == null) {
            return;
        }
        contentEdit.setText(entity.getContent());
        contentEdit.setSelection(contentEdit.getText().toString().length());
        // If the first path ends in .mp4 or .MP4, the post is treated as a video and only that
        // path is used.
        String[] picArray = entity.getPics().split(",");
        if (picArray[0].endsWith(".MP4") || picArray[0].endsWith(".mp4")) {
            videoPath = picArray[0];
            photoLayout.addVideo(picArray[0]);
        } else {
            List<String> path = new ArrayList<>();
            for (String s : picArray) {
                // Empty pieces are skipped, e.g. a,,b gives two photos; each one is added by its
                // path with the upload flag set to false.
                if (!TextUtils.isEmpty(s)) {
                    path.add(s);
                    ChoosePhotoEntity photo = new ChoosePhotoEntity();
                    photo.setPath(s);
                    photo.setUpload(false);
                    photoChooseList.add(photo);
                }
            }
            photoLayout.addPhoto(path, AppUtils.getPhotoWidth(this, getScreenWidth()));
        }
        showInput();
    }

    @Override
    public boolean checkData() {
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            showToast("请输入帖子内容");
            return false;
        }

        return true;
    }

    @Override
    public boolean checkContent() {
        boolean isMobile = AppUtils.checkMobile(contentEdit.getText().toString().trim());
        return isMobile;
    }


    @Override
    public void showInput() {
        // Focus, cursor placement and the keyboard request run 100 ms later on this thread's
        // handler rather than at once, after the current work such as onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                contentEdit.requestFocus();//获得焦点
                contentEdit.setSelection(contentEdit.getText().toString().trim().length());
                //InputMethodManager,这个类来控制键盘的显示与隐藏
                InputMethodManager inputManager = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    @Override
    public void hideInput() {
        // Clears focus and hides the keyboard using the edit's window token.
        contentEdit.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        inputManager.hideSoftInputFromWindow(contentEdit.getApplicationWindowToken(), 0);

    }
}
