/*
 * Screen for writing a shared post with a title, body text and either one video or a set of
 * photos, built on the posting flow inherited from PostingActivity. initData prefills the fields
 * from a PostEntity passed in the intent under "data", splitting its comma-separated picture
 * string into either a video or photo entries. submitPost joins the chosen media back into one
 * string and hands it, with the title and body, to the presenter. checkData and checkContent are
 * the validation hooks, and pressing back saves a draft first. Media state such as videoPath,
 * videoUrl, photoChooseList and photoLayout comes from the parent class and is shared by these
 * methods.
 */
package com.brinevik.xyb.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.widget.dialog.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class SharePostingActivity extends PostingActivity {
    private EditText titleEdit;
    private EditText contentEdit;
    private MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_posting);
        setPhotoAdapter(null);
        showInput();
        postType = "share_post";
    }

    @Override
    public void onBackPressed() {
        // The local video path wins when set; otherwise the draft stores what
        // photoLayout.getPhotos() returns, so the saved media is either the video or the photos,
        // not both.
        String media = !TextUtils.isEmpty(videoPath)?videoPath:photoLayout.getPhotos();
        // Title and body are trimmed, and this call is made on every back press, whatever the
        // fields hold.
        presenter.saveDraft(3, titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim(),
                media, -1L, SharePostingActivity.this);
        // The draft is saved before the default back handling so the fields are read first.
        super.onBackPressed();
    }

    @Override
    public void initView() {
        // The parent's views are bound first; the two EditTexts must be found before initData or
        // showInput use them.
        super.initView();
        titleEdit = findViewById(R.id.title_edit);
        contentEdit = findViewById(R.id.content_text);
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own click targets; only the tip text is added here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.share_tip_text:
                showDialog();
                break;
        }
    }

    @Override
    public void submitPost() {
        String photo;
        // An uploaded video URL takes priority, and the photo list is then ignored.
        if (!TextUtils.isEmpty(videoUrl)) {
            photo = videoUrl;
        } else {
            // The upload URLs of the chosen photos are joined with commas, skipping null entries:
            // urls a, null, b give "a,b", and an empty list gives an empty string.
            StringBuilder builder = new StringBuilder();
            for (ChoosePhotoEntity photoEntity : photoChooseList) {
                if (photoEntity != null) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(photoEntity.getUrl());
                }
            }
            photo = builder.toString();
        }
        presenter.shareSubmitPostRequest(titleEdit.getText().toString().trim(),
                contentEdit.getText().toString().trim(), photo);
    }

    /**
     * 温馨提示dialog
     */
    private void showDialog(){
        // The dialog is built once and reused; its confirm button only dismisses it.
        if(dialog == null){
            dialog = new MyDialog(this, R.style.Dialog);
            dialog.setContentView(R.layout.share_tip);
            dialog.findViewById(R.id.confirm_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void initData() {
        entity = (PostEntity) getIntent().getSerializableExtra("data");
        // Without a "data" extra the fields stay empty and the method returns before showInput.
        if(entity == null){
            return;
        }
        titleEdit.setText(entity.getTitle());
        // Moves the cursor to the end of the prefilled text.
        titleEdit.setSelection(titleEdit.getText().toString().length());
        contentEdit.setText(entity.getContent());
        contentEdit.setSelection(contentEdit.getText().toString().length());
        // Only the first entry decides the mode: if it ends in .mp4 or .MP4 it is used as the
        // single video and the other entries are not used.
        String[] photos = entity.getPics().split(",");
        if(photos[0].endsWith(".MP4") || photos[0].endsWith(".mp4")){
            videoPath = photos[0];
            photoLayout.addVideo(photos[0]);
        } else {
            List<String> list = new ArrayList<>();
            // Empty segments, as in "a,,b", are skipped; each kept path becomes a
            // ChoosePhotoEntity marked as not uploaded.
            for (String pic : photos) {
                if (!TextUtils.isEmpty(pic)) {
                    list.add(pic);
                    ChoosePhotoEntity photoEntity = new ChoosePhotoEntity();
                    photoEntity.setPath(pic);
                    photoEntity.setUpload(false);
                    photoChooseList.add(photoEntity);
                }
            }
            photoLayout.addPhoto(list, AppUtils.getPhotoWidth(this, getScreenWidth()));
        }
        showInput();
    }

    @Override
    public boolean checkData() {
        // The title is checked before the content, so only the first missing field is reported;
        // whitespace-only input counts as empty because of trim.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            showToast("请输入帖子标题");
            return false;
        } else if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            showToast("请输入帖子内容");
            return false;
        }

        return true;
    }

    @Override
    public boolean checkContent(){
        // Only the trimmed body is passed to AppUtils.checkMobile; the title is not checked.
        return AppUtils.checkMobile(contentEdit.getText().toString().trim());
    }

    @Override
    public void showInput(){
        // The Handler uses the current thread's looper, so focus and keyboard are requested 100 ms
        // later rather than during the calling method.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                titleEdit.requestFocus();
                titleEdit.setSelection(titleEdit.getText().toString().trim().length());
                InputMethodManager inputManager = (InputMethodManager) titleEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideInput
                // does.
                inputManager.showSoftInput(titleEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    @Override
    public void hideInput(){
        titleEdit.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) titleEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The title field's window token is used, which serves for both fields since they share
        // the window.
        inputManager.hideSoftInputFromWindow(titleEdit.getApplicationWindowToken(), 0);
    }
}
