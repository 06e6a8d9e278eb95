/*
 * Shows the author header of a post in a video list: avatar, a name, level and VIP row drawn by
 * HeadTypeView, an optional signature and a button. initView inflates user_info_layout into this
 * RelativeLayout and wires the clicks once. initData must then be called with a PostEntity before
 * any click, because onClick reads the stored post to open UserCenterActivity with its user id.
 * setAttention can later rewrite the button text as a follow state, and setListener stores a
 * callback.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostDetailEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.ImageUtil;

public class VideoListUserHeaderLayout extends RelativeLayout implements View.OnClickListener {

    private PostEntity data;
    private Button attentionBtn;


    //视频详情用户头部
    private LinearLayout userInfoLayout;
    private RoundImageView avatarImg;//用户头像
    private ImageView authImg;//身份认证图标
    private ImageView identityImg;//身份图标
    private ImageView medalImg;//勋章图标
    private TextView level_txt, signature_text;
    /**
     * List position of the bound post, kept from the last initData call.
     */
    private int postion;
    private HeadTypeView headTypeView;
    private PostDetailEntity detailEntity;
    private OnAttentionClickListener listener;

    public VideoListUserHeaderLayout(Context context) {
         this(context,null);
    }

    /**
     * Constructor used by XML inflation; the one-argument form delegates here with null
     * attributes, so initView runs exactly once either way.
     */
    public VideoListUserHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates with this view as the attached root, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.user_info_layout, this);
        userInfoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
        avatarImg = (RoundImageView) findViewById(R.id.avatar_img);
        attentionBtn = (Button) findViewById(R.id.attention_btn);
        authImg = (ImageView) findViewById(R.id.auth_img);
        identityImg = (ImageView) findViewById(R.id.identity_img);
        medalImg = (ImageView) findViewById(R.id.medal_img);
        level_txt = (TextView) findViewById(R.id.level_txt);
        signature_text = (TextView) findViewById(R.id.signature_text);
       headTypeView = (HeadTypeView) findViewById(R.id.head_type_view);
        // Only the avatar and the button get this view as their click handler, and onClick picks
        // the action by view id.
        avatarImg.setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both cases open UserCenterActivity with the post's user id under the key user_id; a view
        // id with no case does nothing.
        switch (v.getId()) {
            case R.id.avatar_img:
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                intent.putExtra("user_id", data.getUserId());
                getContext().startActivity(intent);
                break;
            case R.id.name_text:
                Intent userintent = new Intent(getContext(), UserCenterActivity.class);
                userintent.putExtra("user_id", data.getUserId());
                getContext().startActivity(userintent);
                break;
        }
    }


    /**
     * Binds one post and records its list position. The avatar is loaded only for a non-empty URL,
     * so with an empty one the view keeps whatever image it already had.
     */
    public void initData(int resourceable, PostEntity data, int postion) {
        this.postion = postion;
        this.data = data;
        if (!TextUtils.isEmpty(data.getAvatar())) {
            ImageUtil.loadAvatar(getContext(), data.getAvatar(), 35, avatarImg, R.drawable.avatar_boys_default);
        }

        // Post types 1 and 2 hide the button; any other type shows it, for example type 0 or 3.
        if (data.getType() == 1 || data.getType() == 2) {
            attentionBtn.setVisibility(View.GONE);
        } else {
            attentionBtn.setVisibility(View.VISIBLE);
        }

        // The teacher flag is true for any non-zero isTeacher, and the fourth argument is true
        // when the VIP name is empty.
        UserHeadBean bean = new UserHeadBean(data.getUserName(), data.getIsTeacher() != 0, data.getUserLevel(), TextUtils.isEmpty(data.getVipName()), data.getVipIcon());
        headTypeView.setData(bean);
        // An empty signature sets the text view to GONE, so it takes no space in the header.
        if (!TextUtils.isEmpty(data.getSignature())) {
            signature_text.setVisibility(VISIBLE);
            signature_text.setText(data.getSignature());
        } else {
            signature_text.setVisibility(GONE);
        }
        // The button first shows the post's tag name; setAttention later replaces it with a follow
        // label.
        attentionBtn.setText(data.getPostTagName());

    }


    public void setListener(OnAttentionClickListener listener) {
        this.listener = listener;
    }


    /**
     * fav 0 means not followed; any other value shows as followed. detailEntity is never assigned
     * here, so while it is null only the button text is updated.
     */
    public void setAttention(long fav) {
        attentionBtn.setText(fav == 0 ? "+ 关注" : "已关注");
        if (detailEntity != null) {
            detailEntity.setIsUserFav(fav);
        }
    }


    public interface OnAttentionClickListener {
        void onAttentionClick(int postion);
    }
}
