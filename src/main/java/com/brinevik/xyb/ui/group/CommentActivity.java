/*
 * Collects a comment's text and photos, uploads the photos, then submits through one of three
 * requests and returns the outcome to the caller. Two presenters share the work. presenter
 * (BaseUpImagePresenter) uploads photoChooseList and answers through onUpSuccess or onUpFailure.
 * presenter_new (CommentPresenter) submits and answers through onSubmitSuccess, onSubmitSuccess1
 * or onSubmitFailure. The draft travels as a comma-joined string of URLs or local paths: onCreate
 * parses it back into photo entries and cancel builds it from the current list, so an unsent
 * comment reopens as it was left.
 */
package com.brinevik.xyb.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.ui.common.BaseUpImageActivity;
import com.brinevik.xyb.ui.common.presenter.BaseUpImagePresenter;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.group.contract.CommentContract;
import com.brinevik.xyb.ui.group.presenter.CommentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 写评论 (从底部弹出): 文字加图片, 图片先上传再提交.
 * 传入: post_id 帖子 (或动态) id; comment_content / comment_pics 上次没发出的草稿; position 列表行,
 * 原样带回; type / name_url 回复的用户 id 及名称; choose_type -2 为洗衣朋友圈动态的评论, 0 及以上为
 * 该类型的关联评论, 不传为帖子评论.
 * 发出后 RESULT_OK 带回 position、comment_content, 及 comment_pics (朋友圈评论为新评论的 id);
 * 取消时带回草稿 comment_content、comment_pics.
 */
public class CommentActivity extends BaseUpImageActivity<CommentPresenter> implements CommentContract.View {

    private EditText contentEdit;
    private TextView sendText;

    private long postId;
    private int position;
    private long replyUserId;
    private long chooseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is used only for the upload, and presenter_new only for the submit, so both
        // must be set before the send button can be tapped.
        createPresenter(new BaseUpImagePresenter<>(this));
        presenter_new = new CommentPresenter(this);

        Intent intent = getIntent();
        // Missing extras default to -1. A chooseType of -1 selects the post-comment branch in
        // onUpSuccess. replyUserId stays -1 when no reply target was passed, and it is sent only
        // in the chooseType -2 branch.
        postId = intent.getLongExtra("post_id", -1);
        position = intent.getIntExtra("position", -1);
        replyUserId = intent.getLongExtra("type", -1);
        chooseType = intent.getLongExtra("choose_type", -1);
        String replyName = intent.getStringExtra("name_url");
        if (!TextUtils.isEmpty(replyName)) {
            // contentEdit must already be bound at this point, so this relies on initView having
            // run during super.onCreate.
            contentEdit.setHint("回复" + replyName);
        }

        //草稿
        String content = intent.getStringExtra("comment_content");
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
            // Places the cursor after the restored text so that typing continues at the end.
            contentEdit.setSelection(content.length());
        }
        String pics = intent.getStringExtra("comment_pics");
        if (!TextUtils.isEmpty(pics)) {
            List<ChoosePhotoEntity> list = new ArrayList<>();
            for (String pic : pics.split(",")) {
                if (TextUtils.isEmpty(pic)) {
                    continue;
                }
                ChoosePhotoEntity entity = new ChoosePhotoEntity();
                entity.setType(0);
                // An entry containing "http" is kept as an already-uploaded URL. Anything else is
                // treated as a local path that still has to be uploaded.
                if (pic.contains("http")) {
                    entity.setUrl(pic);
                } else {
                    entity.setPath(pic);
                }
                // The suffix is the text after the last dot, e.g. "/sdcard/a.b.jpg" gives "jpg". A
                // name with no dot yields the whole string.
                String[] split = pic.split("\\.");
                entity.setPhotoSuffix(split[split.length - 1]);
                list.add(entity);
            }
            setPhotoAdapter(list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public int getPostPhotoLayoutId() {
        return R.id.photo_layout;
    }

    @Override
    public void initView() {
        contentEdit = (EditText) findViewById(R.id.content_edit);
        sendText = (TextView) findViewById(R.id.send_text);
    }

    @Override
    public void bindEvent() {
        sendText.setOnClickListener(this);
        findViewById(R.id.out_view).setOnClickListener(this);
        findViewById(R.id.cancel_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_text://发送
                showLoadingDialog();
                // The submit is chained behind the upload. A failed upload ends in onUpFailure,
                // which closes the dialog. A successful one reaches onUpSuccess, and the dialog
                // stays open until a submit callback closes it.
                presenter.upImageView(photoChooseList, false);
                break;
            case R.id.out_view:
            case R.id.cancel_text:
                cancel();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that leaving this way still hands the draft back through cancel,
        // instead of finishing with no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onUpSuccess(String pics) {
        // The text is read only after the upload has finished, and it is trimmed the same way as
        // in the result extras.
        String content = contentEdit.getText().toString().trim();
        if (chooseType == -2) {//洗衣朋友圈
            presenter_new.SubmitRelateCommentRequest1(content, pics, postId, replyUserId);
        } else if (chooseType >= 0) {//关联评论
            presenter_new.SubmitRelateCommentRequest(content, pics, postId, (int) chooseType);
        } else {//帖子
            presenter_new.SubmitCommentRequest(content, pics, postId, "", "");
        }
    }

    @Override
    protected void onUpFailure(String err) {
        dismissLoadingDialog();
        showToast(err);
    }

    @Override
    public void onSubmitSuccess() {
        dismissLoadingDialog();
        Intent data = new Intent();
        data.putExtra("position", position);
        data.putExtra("comment_content", contentEdit.getText().toString().trim());
        setResult(RESULT_OK, data);
        close();
    }

    @Override
    public void onSubmitSuccess1(OkEntity okEntity) {
        dismissLoadingDialog();
        Intent data = new Intent();
        data.putExtra("position", position);
        data.putExtra("comment_content", contentEdit.getText().toString().trim());
        // 朋友圈的列表用它作新评论的 id
        data.putExtra("comment_pics", String.valueOf(okEntity.getResult()));
        setResult(RESULT_OK, data);
        close();
    }

    @Override
    public void onSubmitFailure(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    /**
     * 不发了: 把没发出的文字和图片带回, 下次打开时接着写
     */
    private void cancel() {
        StringBuilder pics = new StringBuilder();
        for (ChoosePhotoEntity entity : photoChooseList) {
            if (pics.length() > 0) {
                pics.append(",");
            }
            // Prefers the uploaded URL and falls back to the local path, which is the same form
            // onCreate parses. An empty selection gives "".
            pics.append(TextUtils.isEmpty(entity.getUrl()) ? entity.getPath() : entity.getUrl());
        }
        Intent data = new Intent();
        data.putExtra("comment_content", contentEdit.getText().toString().trim());
        data.putExtra("comment_pics", pics.toString());
        setResult(RESULT_CANCELED, data);
        close();
    }

    private void close() {
        finish();
        // Runs after finish, so the screen slides out downward and the screen underneath gets no
        // enter animation.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
