/*
 * A sticky author bar for a post detail page. initData fills the avatar, the name row and the
 * follow text from a PostDetailEntity and keeps the entity for later clicks. Tapping the avatar
 * opens UserCenterActivity for that author with the is_show value. Tapping follow only notifies
 * the listener, and the caller then updates the label through setAttention. Clicks are ignored
 * until initData has run.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostDetailEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.ImageUtil;

/**
 * 帖子详情顶部悬停的作者栏: 头像、名称及头衔、关注按钮. 点头像进作者的个人中心, 点关注交给监听器.
 */
public class UserHeaderLayout extends LinearLayout implements View.OnClickListener {

    private RoundImageView avatarImg;
    private HeadTypeView headTypeView;
    private Button attentionBtn;

    private PostDetailHeaderLayout.OnHeaderClickListener listener;
    private PostDetailEntity detailEntity;
    /**
     * 0 unless setIsShow is called.
     */
    private int is_show;

    public UserHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public UserHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.user_header_layout, this);
        avatarImg = (RoundImageView) findViewById(R.id.user_header_avatar);
        headTypeView = (HeadTypeView) findViewById(R.id.user_header_type_view);
        attentionBtn = (Button) findViewById(R.id.user_header_attention_btn);
        avatarImg.setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
    }

    public void setListener(PostDetailHeaderLayout.OnHeaderClickListener listener) {
        this.listener = listener;
    }

    /**
     * The value goes to UserCenterActivity as "isShow".
     */
    public void setIsShow(int show) {
        this.is_show = show;
    }

    /**
     * @param screenWidth 屏幕宽度 (调用方传入; 名称宽度由 HeadTypeView 自己排)
     * @param entity      帖子详情
     */
    public void initData(int screenWidth, PostDetailEntity entity) {
        // entity must be non-null, since its getters are called right away.
        this.detailEntity = entity;
        ImageUtil.loadAvatar(getContext(), entity.getAvatar(), 30, avatarImg, R.drawable.avatar_boys_default);
        // A non-zero getIsTeacher becomes the teacher flag.
        headTypeView.setData(new UserHeadBean(entity.getUserName(), entity.getIsTeacher() != 0, entity.getUserLevel(),
                TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon()));
        // 0 means not followed; any other value shows as followed.
        attentionBtn.setText(entity.getIsUserFav() == 0 ? "+ 关注" : "已关注");
    }

    /**
     * 0 为未关注, 其它为关注记录 id
     */
    public void setAttention(long isAttention) {
        // Lets the caller update the label after a follow request without reloading the entity; a
        // returned record id such as 57 shows 已关注.
        attentionBtn.setText(isAttention == 0 ? "+ 关注" : "已关注");
    }

    @Override
    public void onClick(View v) {
        // Guards clicks made before initData has supplied an entity.
        if (detailEntity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_header_avatar:
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                intent.putExtra("user_id", detailEntity.getUserId());
                // is_show is passed as is; 0 if setIsShow was never called.
                intent.putExtra("isShow", is_show);
                getContext().startActivity(intent);
                break;
            case R.id.user_header_attention_btn:
                if (listener != null) {
                    // The label is not changed here; the caller reports the result through
                    // setAttention.
                    listener.onAttentionClick();
                }
                break;
        }
    }
}
