/*
 * Shows one post for moderation and lets the reviewer approve or reject it. onCreate reads the
 * post id from the launching intent and asks the presenter for details, and onDetailSuccess fills
 * the author header, avatar, signature, publish time, text and photo grid. Tapping agree or refuse
 * first sets checkState, then opens a confirm dialog or a reason-entry dialog. Each dialog's
 * ensure callback sends checkState, postId and a reason (empty for approval) to the presenter.
 * When onCheckSuccess gets a result of 1 it shows a status dialog, and one second later it closes
 * the screen and posts a ResultEntity carrying a refresh marker on the default EventBus.
 */
package com.brinevik.xyb.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostDetailEntity;
import com.brinevik.xyb.entity.PostDetailResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.contract.PostDetailCheckContract;
import com.brinevik.xyb.ui.me.presenter.PostDetailCheckPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.view.UserHeaderLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PostDetailCheckActivity extends BaseActivity<PostDetailCheckPresenter>
        implements PostDetailCheckContract.View, View.OnClickListener {
    private UserHeaderLayout userHeaderLayout;
    private RoundImageView avatarImg;
    private TextView nameText;
    private TextView signature_text;
    private TextView contentText;
    private PostPhotoLayout photoLayout;
    private TextView publishTimeText;
    private TextView txt_refuse, txt_agree;
    /**
     * Review decision: 1 approves and 0 rejects. onClick sets it before any dialog opens, and it
     * is read later by both dialog callbacks and by onCheckSuccess.
     */
    private int checkState = 0;
    private PostDetailEntity detailEntity;
    /**
     * Stays -1 when the intent carries no "post_id" extra, and is passed to the presenter
     * unchanged.
     */
    private long postId=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_postdetail_layout);
        // The presenter is used two lines below, so it must be created before the detail request.
        createPresenter(new PostDetailCheckPresenter(this));
        postId=getIntent().getLongExtra("post_id",-1);
        presenter.detailRequest(postId);
    }

    @Override
    public void initView() {
        userHeaderLayout = (UserHeaderLayout) findViewById(R.id.user_header_layout); //头像相关
        avatarImg = (RoundImageView) findViewById(R.id.avatar_img);
        nameText = (TextView) findViewById(R.id.name_text);
        contentText = (TextView) findViewById(R.id.content_text);
        photoLayout = (PostPhotoLayout) findViewById(R.id.photo_layout);
        publishTimeText = (TextView) findViewById(R.id.publish_time_text);
        txt_refuse = (TextView) findViewById(R.id.txt_refuse);
        txt_agree = (TextView) findViewById(R.id.txt_agree);
        signature_text=(TextView)findViewById(R.id.signature_text);
    }



    @Override
    public void bindEvent() {
        txt_refuse.setOnClickListener(this);
        txt_agree.setOnClickListener(this);
    }

    /**
     * Reject path: checkState is already 0, and whatever object the edit dialog hands back is sent
     * as the reason through its toString().
     */
    MyDialog.Dialogvalue onValue=new MyDialog.Dialogvalue() {
        @Override
        public void cancel() {

        }
        @Override
        public void ensure(Object obj) {
            presenter.checkPost(checkState, postId, obj.toString());
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //通过审核
            case R.id.txt_agree:
                // Approval uses the plain confirm dialog; its callback sends an empty reason.
                checkState = 1;
                mDialog.showIsSure("确定该条帖子通过审核吗？",false,onValueIsSure);
                break;
            //拒绝审核
            case R.id.txt_refuse:
                checkState = 0;
                mDialog.setEditCheckDialog(false,onValue);
                break;
        }


    }



    /**
     * Approve path: the confirm dialog passes no text, so an empty string is sent as the reason.
     */
    MyDialog.Dialogvalue onValueIsSure=new MyDialog.Dialogvalue() {
        @Override
        public void cancel() {

        }

        @Override
        public void ensure(Object obj) {
            presenter.checkPost(checkState, postId, "");
        }
    };

    @Override
    public void onCheckSuccess(ResultEntity result) {
        // Only a result of 1 counts as done; any other value leaves the screen open and shows
        // nothing.
        if (result.getResult()==1L) {
            // The one-shot timer delays closing by 1000 ms so the status dialog stays visible; the
            // task cancels the timer so its background thread does not keep running.
            final Timer timer = new Timer();
            if(checkState==1){
                mDialog.showStatusDialog("已通过审核",-1,false);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                        ResultEntity entity=new ResultEntity();
                        timer.cancel();
                        entity.setRefrsh("刷新未审核帖子");
                        EventBus.getDefault().post(entity);
                    }}, 1000);
            }else{
                mDialog.showStatusDialog("已拒绝审核",R.drawable.failure,false);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                        ResultEntity entity=new ResultEntity();
                        timer.cancel();
                        entity.setRefrsh("刷新未审核帖子");
                        EventBus.getDefault().post(entity);
                        timer.cancel();
                    }}, 1000);
            }
        }
    }


    @Override
    public void onDetailSuccess(PostDetailResultEntity detailResultEntity) {
        // A null result ends here with a toast, leaving the views as laid out.
        if (detailResultEntity == null) {
            showToast("获取数据失败");
            return;
        }
        detailEntity = detailResultEntity.getResult();
        // Three photo columns share the screen width minus the 100 dp and 10 dp margins. For
        // example, with a 1080 px screen and margins that come to 330 px, each photo is (1080 -
        // 330) / 3 = 250 px.
        int photoWidth = (getScreenWidth() - AppUtils.dip2px(this, 100) - AppUtils.dip2px(this, 10)) / 3;
        userHeaderLayout.initData(getScreenWidth(),detailEntity);
        // With no avatar URL, avatarImg keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(detailEntity.getAvatar())) {
            ImageUtil.loadAvatar(this, detailEntity.getAvatar(), 35, avatarImg, R.drawable.avatar_boys_default);
        }
        if(!TextUtils.isEmpty(detailEntity.getSignature())){
            signature_text.setVisibility(View.VISIBLE);
            signature_text.setText(detailEntity.getSignature());
        }else{
            signature_text.setVisibility(View.GONE);
        }

        publishTimeText.setText(getResources().getString(R.string.publish_time, detailEntity.getPostTime()));
        contentText.setText(detailEntity.getContent());
        // The photo grid is only fed when the pics string is non-empty.
        if (!TextUtils.isEmpty(detailEntity.getPics())) {
            initAdapter(photoWidth, detailEntity);
        }
    }

    @Override
    public void onFailure(String errMsg) {
        showToast(errMsg);
    }

    //打开软键盘
    public void showKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so
        // calling this twice returns to the starting state.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 初始化图片布局
     */
    private void initAdapter(int photoWidth, PostDetailEntity detailEntity) {
        photoLayout.setPostData(detailEntity.getPics(),photoWidth);
    }
}
