/*
 * Fills the header of a post-detail screen from a PostDetailEntity and routes taps on its views.
 * initData stores the entity and the OnHeaderClickListener, then chooses the layout. Posts with
 * picTxtFlag 1 load a page into an X5WebView, and the rest show text plus PostPhotoLayout media.
 * Types 2 and 3 show the praise row, and other types fill the invite-user list. onClick serves
 * both the header views and the sort popup built by showPopupWindow, keeping the chosen sort in
 * orderType. It either calls the listener or starts an activity, so initData must run before any
 * click other than the toast path.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebSettings;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostDetailEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.DirectionalRewardActivity;
import com.brinevik.xyb.ui.group.adapter.InviteCommentItemAdapter;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.web.X5WebView;

import java.text.DecimalFormat;

public class PostDetailHeaderLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Callbacks the host screen implements. onInviteCommentClick is not called here but is passed
     * to InviteCommentItemAdapter.
     */
    public interface OnHeaderClickListener {
        void onAttentionClick();

        void onPraiseClick();

        void onRewardClick();

        void onRankClick(int orderType);

        void share();

        void onInviteCommentClick(long userId, int position);
    }

    private TextView titleText;
    private HeadTypeView headTypeView;
    private LinearLayout userInfoLayout;
    private RoundImageView avatarImg;
    private TextView nameText;
    private TextView level_txt;
    private Button attentionBtn;
    private TextView contentText;
    private PostPhotoLayout photoLayout;
    private TextView publishTimeText;
    private TextView rewardNumText;
    private TextView inviteCommentText;
    private LinearLayout operateLayout;
    private TextView praiseText;
    private TextView praiseNumText;
    private TextView directionalRewardText;
    private TextView allCommentText;
    private TextView rankText;
    private ImageView authImg;
    private ImageView medalImg;
    private TextView signature_text;
    private TextView essence_txt;
    private X5WebView webView;

    private LinearLayout inviteLayout;

    private CustomerListView inviteListView;

    private OnHeaderClickListener listener;
    private PostDetailEntity detailEntity;
    private PopupWindow popupWindow;
    /**
     * Sort order for replies: 1 newest, 2 oldest, 3 hot, as set by the popup items in onClick. It
     * starts at 1, which showPopupWindow then highlights.
     */
    private int orderType = 1;
    private InviteCommentItemAdapter inviteCommentItemAdapter;
    private ImageView identityImg;
    private int screenWidth;
    private int is_show;
    /**
     * Kept for toasts and for the getDir calls in initWebView.
     */
    private Context mContext;

    /**
     * The value is passed to UserCenterActivity as the "isShow" extra.
     */
    public void setIsShow(int show){
        this.is_show = show;
    }

    public PostDetailHeaderLayout(Context context) {
        super(context);
        // Assigned before initView because initView calls initWebView, which reads mContext.
        mContext = context;
        initView();
    }

    public PostDetailHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PostDetailHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * A null entity, meaning initData has not run, ends every click with a failure toast before
     * the switch, so the listener is never reached without an entity.
     */
    @Override
    public void onClick(View v) {
        if (detailEntity == null) {
            Toast.makeText(mContext, "获取信息失败", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.user_info_layout:
                if (TextUtils.isEmpty(String.valueOf(detailEntity.getUserId()))) {
                    Toast.makeText(mContext, "获取信息失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(getContext(), UserCenterActivity.class);

                intent.putExtra("user_id", detailEntity.getUserId());
                intent.putExtra("isShow", is_show);
                getContext().startActivity(intent);
                break;
            // listener is set together with detailEntity in initData, so past the null check it
            // holds whatever initData received.
            case R.id.attention_btn:
                listener.onAttentionClick();
                break;
            case R.id.praise_text:
                listener.onPraiseClick();
                break;
            case R.id.directional_reward_text:
                // The extra is 0 when a reward amount exists and 1 when it is zero. For example,
                // "0.00" gives 1 and "5" gives 0. Double.parseDouble throws on null or non-numeric
                // text.
                int type = 1;
                if (Double.parseDouble(detailEntity.getRewardNum()) != 0) {
                    type = 0;
                }
                Intent rewardIntent = new Intent(getContext(), DirectionalRewardActivity.class);
                rewardIntent.putExtra("post_id", detailEntity.getId());
                rewardIntent.putExtra("type", type);
                getContext().startActivity(rewardIntent);
                break;
            case R.id.rank_text:
                showPopupWindow();
                break;
            // These three ids exist only in the popup content, and showPopupWindow assigns
            // popupWindow before registering them, so dismiss has a window to close.
            case R.id.new_text:
                rankText.setText(R.string.order_new_reply);
                orderType = 1;
                popupWindow.dismiss();
                listener.onRankClick(orderType);
                break;
            case R.id.old_text:
                rankText.setText(R.string.order_old_reply);
                orderType = 2;
                popupWindow.dismiss();
                listener.onRankClick(orderType);
                break;
            case R.id.hot_text:
                rankText.setText(R.string.order_hot);
                orderType = 3;
                popupWindow.dismiss();
                listener.onRankClick(orderType);
                break;
            case R.id.invite_comment_text:
                // Tapping the invite text shows or hides the invite list.
                inviteLayout.setVisibility(inviteLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
                break;
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.post_detail_header, this);
        titleText = (TextView) findViewById(R.id.title_text);
        headTypeView = (HeadTypeView) findViewById(R.id.head_type_view);
        userInfoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
        avatarImg = (RoundImageView) findViewById(R.id.avatar_img);
        nameText = (TextView) findViewById(R.id.name_text);
        attentionBtn = (Button) findViewById(R.id.attention_btn);
        contentText = (TextView) findViewById(R.id.content_text);
        photoLayout = (PostPhotoLayout) findViewById(R.id.photo_layout);
        publishTimeText = (TextView) findViewById(R.id.publish_time_text);
        rewardNumText = (TextView) findViewById(R.id.reward_num_text);
        inviteCommentText = (TextView) findViewById(R.id.invite_comment_text);
        operateLayout = (LinearLayout) findViewById(R.id.operate_layout);
        praiseText = (TextView) findViewById(R.id.praise_text);
        praiseNumText = (TextView) findViewById(R.id.praise_num_text);
        directionalRewardText = (TextView) findViewById(R.id.directional_reward_text);
        allCommentText = (TextView) findViewById(R.id.all_comment_text);
        rankText = (TextView) findViewById(R.id.rank_text);
        authImg = (ImageView) findViewById(R.id.auth_img);
        identityImg = (ImageView) findViewById(R.id.identity_img);
        medalImg = (ImageView) findViewById(R.id.medal_img);
        level_txt = (TextView) findViewById(R.id.level_txt);
        signature_text = (TextView) findViewById(R.id.signature_text);
        essence_txt = (TextView) findViewById(R.id.essence_txt);

        inviteLayout = (LinearLayout) findViewById(R.id.invite_layout);
        inviteListView = (CustomerListView) findViewById(R.id.invite_list_view);
        // The web view is configured straight away, though it is only made visible for
        // picture-text posts.
        webView = (X5WebView) findViewById(R.id.web_view);
        initWebView();



        // Only these six header views route here; the popup items are registered in
        // showPopupWindow.
        userInfoLayout.setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
        inviteCommentText.setOnClickListener(this);

        praiseText.setOnClickListener(this);
        directionalRewardText.setOnClickListener(this);
        rankText.setOnClickListener(this);

    }

    /**
     * isTeacher is forwarded through initAdapter to PostPhotoLayout.setPostData as its second
     * argument. The listener is also handed to InviteCommentItemAdapter for non-praise post types.
     */
    public void initData(int is_expert, int isTeacher, final PostDetailEntity entity,
                         final OnHeaderClickListener listener) {
        this.detailEntity = entity;
        this.listener = listener;
        // A title appears only for type 3 posts with non-empty title text; every other case hides
        // it.
        if (entity.getType() == 3) {
            if (TextUtils.isEmpty(entity.getTitle())) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(entity.getTitle());
            }
        } else {
            titleText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            ImageUtil.loadAvatar(getContext(), entity.getAvatar(), 35, avatarImg, R.drawable.avatar_boys_default);
        }

        // The fourth UserHeadBean argument is true when the VIP name is empty.
        headTypeView.setData(new UserHeadBean(entity.getUserName(), entity.getIsTeacher() != 0, entity.getUserLevel(),
                TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon()));

        if (!TextUtils.isEmpty(this.detailEntity.getSignature())){
            signature_text.setVisibility(VISIBLE);
            signature_text.setText(this.detailEntity.getSignature());
        }else{
            signature_text.setVisibility(GONE);
        }


        // With flag 1 the page at getPicTxtUrl replaces both the text and the media views.
        if (this.detailEntity.getPicTxtFlag() == 1){
            webView.setVisibility(VISIBLE);
            contentText.setVisibility(GONE);
            photoLayout.setVisibility(GONE);
            webView.loadUrl(entity.getPicTxtUrl());
            System.out.println("........url.........." + entity.getPicTxtUrl());
        }else{
            contentText.setText(entity.getContent());
            initAdapter(isTeacher, entity);
        }


        publishTimeText.setText(getResources().getString(R.string.publish_time, entity.getPostTime()));


        if (entity.getType() == 3 || entity.getType() == 2) {
            inviteCommentText.setVisibility(View.GONE);
            operateLayout.setVisibility(VISIBLE);

            // A non-zero isLike first sets icon_zan_pre; the check at 525 then swaps in
            // icon_heart_pre when isLike is exactly 1.
            if (this.detailEntity.getIsLike() != 0) {
                praiseText.setTextColor(getContext().getResources().getColor(R.color.blue_nor));
                praiseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_zan_pre, 0, 0);
            }

            // Counts from 1 to 999 show as is. Counts from 1000 to 9999 show in thousands with at
            // most one decimal, so 1530 becomes 1.53, formatted as "1.5K". A count of 0 stays "0".
            int num = entity.getLikeNum();
            String likeNum = "0";
            if (num > 0 && num < 1000) {
                likeNum = String.valueOf(num);
            } else if (num >= 1000 && num < 10000) {
                DecimalFormat decimalFormat=new DecimalFormat("######0.0");
                double a=num;
                double b=a/1000;
                likeNum = decimalFormat.format(b) + "K";
            }
            praiseNumText.setText(likeNum);
            if (detailEntity.getIsLike() == 1) {
                praiseText.setTextColor(getResources().getColor(R.color.blue_nor));
                praiseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_heart_pre, 0, 0);
            }
        } else {
            inviteCommentItemAdapter = new InviteCommentItemAdapter(getContext(),listener);
            inviteCommentItemAdapter.setDataList(entity.getInviteUser());
            inviteListView.setAdapter(inviteCommentItemAdapter);
            // Applies when the post's author id equals the id returned by getUserId_2 for the
            // current user. The label is then chosen by whether the reward amount parses to zero.
            if (entity.getUserId() == XYBApplication.getInstance().getUserId_2()){
                directionalRewardText.setVisibility(View.GONE);
                if (Double.parseDouble(entity.getRewardNum()) == 0){
                    directionalRewardText.setText(R.string.adopt);
                }else{
                    directionalRewardText.setText(R.string.directional_reward);
                }
            }
        }

        if (Double.parseDouble(entity.getRewardNum()) > 0) {
            rewardNumText.setVisibility(GONE);
            rewardNumText.setText(getContext().getString(R.string.reward_money, this.detailEntity.getRewardNum()));
        }
        allCommentText.setText(getContext().getString(R.string.all_reply_num, entity.getCommentNum()));

    }

    /**
     * The second parameter reaches setPostData as its isLargePic argument.
     */
    private void initAdapter(int is_expert, final PostDetailEntity entity) {
        photoLayout.setPostData(entity.getPics(), is_expert);
    }

    /**
     * Requires initData first, since it writes to detailEntity. A value of 0 means not followed.
     */
    public void setAttention(long isAttention) {
        attentionBtn.setText(isAttention == 0 ? "+ 关注" : "已关注");
        detailEntity.setIsUserFav(isAttention);
    }

    /**
     * Adjusts the stored count by one in the chosen direction and shows the raw number without the
     * K format. For example, 1000 liked becomes "1001". Requires initData first.
     */
    public void setPraise(long isPraise) {
        if (isPraise == 0) {
            praiseText.setTextColor(getContext().getResources().getColor(R.color.sub_content));
            praiseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_zan, 0, 0);
        } else {
            praiseText.setTextColor(getContext().getResources().getColor(R.color.blue_nor));
            praiseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_zan_pre, 0, 0);
        }
        detailEntity.setIsLike(isPraise);
        detailEntity.setLikeNum(isPraise == 0 ? detailEntity.getLikeNum() - 1 : detailEntity.getLikeNum() + 1);
        praiseNumText.setText(String.valueOf(detailEntity.getLikeNum()));
    }



    /**
     * inviteCommentItemAdapter exists only after initData has handled a post that is not type 2 or
     * 3. position indexes that adapter's data.
     */
    public void setInviteUser(int position){
        inviteCommentItemAdapter.getItem(position).setChecked(1);
        inviteCommentItemAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new popup on every open, paints all three options white, then paints the current
     * orderType blue. The item clicks come back to onClick, which updates rankText and orderType.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.comment_order_layout, null);

        TextView newText = (TextView) contentView.findViewById(R.id.new_text);
        TextView oldText = (TextView) contentView.findViewById(R.id.old_text);
        TextView hotText = (TextView) contentView.findViewById(R.id.hot_text);

        newText.setOnClickListener(this);
        oldText.setOnClickListener(this);
        hotText.setOnClickListener(this);

        newText.setTextColor(getContext().getResources().getColor(R.color.white));
        oldText.setTextColor(getContext().getResources().getColor(R.color.white));
        hotText.setTextColor(getContext().getResources().getColor(R.color.white));

        switch (orderType) {
            case 1:
                newText.setTextColor(getContext().getResources().getColor(R.color.blue_nor));
                break;
            case 2:
                oldText.setTextColor(getContext().getResources().getColor(R.color.blue_nor));
                break;
            case 3:
                hotText.setTextColor(getContext().getResources().getColor(R.color.blue_nor));
                break;
        }

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Setting a background drawable is what lets a PopupWindow close on outside touches on
        // older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        // Shifted 40dp left of rankText and placed directly below it.
        popupWindow.showAsDropDown(rankText, AppUtils.dip2px(getContext(), -40), 0);
    }

    /**
     * Enables JavaScript, DOM storage, app cache, file access and geolocation for the picture-text
     * page. The cache, database and geolocation paths are private app directories created through
     * getDir with mode 0.
     */
    private void initWebView() {
        WebSettings s = webView.getSettings();
        s.setAllowFileAccess(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(false);
        s.setUseWideViewPort(true);
        s.setSupportMultipleWindows(false);
        s.setAppCacheEnabled(true);
        s.setDomStorageEnabled(true);
        s.setJavaScriptEnabled(true);
        s.setGeolocationEnabled(true);
        s.setAppCacheMaxSize(Long.MAX_VALUE);
        s.setAppCachePath(mContext.getDir("appcache", 0).getPath());
        s.setDatabasePath(mContext.getDir("databases", 0).getPath());
        s.setGeolocationDatabasePath(mContext.getDir("geolocation", 0)
                .getPath());
        s.setPluginState(WebSettings.PluginState.ON_DEMAND);

    }

    /**
     * Delegates to the post's photo layout.
     */
    public String getVideoImagePath() {
        return photoLayout.getVideoImagePath();
    }

    /**
     * Only the label changes; the entity's comment count is not updated.
     */
    public void setNumber(int number) {


        allCommentText.setText(getContext().getString(R.string.all_reply_num, number));
    }
}
