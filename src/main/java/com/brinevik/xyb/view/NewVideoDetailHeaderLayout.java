/*
 * Builds the header shown above a video post's detail page: the constructors inflate
 * video_detail_header into this layout and look up its views, then the host calls initData to fill
 * title, author, body, praise, reward and comment counts from a PostDetailEntity and to store the
 * click listener. onClick sends taps either to that listener or straight to other activities. The
 * setAttention, setPraise and setInviteUser methods redraw state after the host's requests finish,
 * and they write the new values back into the stored entity. The host must call initData first:
 * until then the listener and detailEntity are null. Other public methods fill the goods list and
 * the row of praising users, and a popup picks the comment order.
 */
package com.brinevik.xyb.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostDetailEntity;
import com.brinevik.xyb.entity.PostDetailResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.UserEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.entity.VideoGoodsEntity;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.DirectionalRewardActivity;
import com.brinevik.xyb.ui.group.adapter.InviteCommentItemAdapter;
import com.brinevik.xyb.ui.group.adapter.RecyclerAdapter;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * @Description: 视频详情的头部容器
 */
public class NewVideoDetailHeaderLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Context passed to the constructor. It is used for inflation, image loading, toasts and
     * starting activities.
     */
    private Context mContext;

    private TextView titleText;
    private RoundImageView avatarImg;
    private ImageView authImg;
    private ImageView identityImg;
    private ImageView medalImg;
    private TextView levelText;
    private LinearLayout userInfoLayout;
    private Button attentionBtn;
    private TextView nameText;
    private TextView contentText;
    private PostPhotoLayout photoLayout;
    private LinearLayout lay_imglist;
    private TextView publishTimeText;
    private TextView rewardNumText;
    private TextView inviteCommentText;
    private LinearLayout operateLayout;
    private TextView praiseText;
    private TextView praiseNumText;
    private TextView directionalRewardText;
    private TextView allCommentText;
    private TextView rankText;
    private TextView share_num_text;
    private TextView signature_text;
    private HeadTypeView headTypeView;
    public TextView essence_txt;
    private TextView share_text;
    private RecyclerView re_list;
    public LinearLayout lay_goods;
    private TextView mSpeed1;
    private TextView mSpeed2;
    private TextView mSpeed3;
    public LinearLayout lin;
    private WebView webView;
    public HtmlTextView txt_jianjie;
    private TextView txt_type;
    private CustomerListView list_goods;

    private LinearLayout inviteLayout;
    private CustomerListView inviteListView;
    private InviteCommentItemAdapter inviteCommentItemAdapter;
    /**
     * Post shown by this header. It is null until initData runs, and setAttention and setPraise
     * keep its follow and like fields in step with the UI.
     */
    private PostDetailEntity detailEntity;
    private PostDetailResultEntity detailResultEntity;
    /**
     * Receiver of header actions, set by initData. While it is null, onClick rejects every tap
     * with a toast.
     */
    private PostDetailHeaderLayout.OnHeaderClickListener listener;
    /**
     * Current comment order: 1 is newest reply, 2 is oldest reply, 3 is hot. It starts at 1, and
     * showPopupWindow highlights the matching row.
     */
    private int orderType = 1;
    /**
     * Null until the first showPopupWindow. Each call replaces it, so the order clicks dismiss the
     * most recently shown popup.
     */
    private PopupWindow popupWindow;

    /**
     * Each of the three constructors stores the context before calling initView, because initView
     * inflates through mContext.
     */
    public NewVideoDetailHeaderLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public NewVideoDetailHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public NewVideoDetailHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    /**
     * listgoods must not be null. An empty list hides list_goods; otherwise a new adapter binds
     * one row per goods item, reading fields by position straight from this list.
     */
    public void setHeaderGoodsList(final ArrayList<VideoGoodsEntity> listgoods) {
        if (listgoods.size() == 0) {
            list_goods.setVisibility(GONE);
        } else {
            MyBaseAdapter adapter = new MyBaseAdapter(mContext, listgoods, R.layout.item_video_goods_layout) {
                @Override
                public void convert(ViewHolder holder, Object object, int position, int viewType) {
                    ImageView Img = (ImageView) holder.findViewById(R.id.item_mall_list_img);
                    TextView tv_title = (TextView) holder.findViewById(R.id.txt_title);
                    TextView tv_description = (TextView) holder.findViewById(R.id.txt_des);
                    TextView tv_guige = (TextView) holder.findViewById(R.id.txt_guige);
                    TextView tv_price = (TextView) holder.findViewById(R.id.txt_price);
                    TextView tv_payNum = (TextView) holder.findViewById(R.id.txt_payNum);
                    // Loads the thumbnail at 108 by 108, with the placeholder drawable shown while
                    // it loads or if it fails.
                    ImageUtil.loadImage(mContext, listgoods.get(position).getThumbUrl(), 108, 108, Img, R.drawable.placeholder_defult
                            , true);
                    tv_title.setText(listgoods.get(position).getName());
                    tv_description.setText(listgoods.get(position).getDesc());
                    tv_guige.setText(listgoods.get(position).getSpecification());
                    tv_price.setText("￥" + AppUtils.dealMoney(listgoods.get(position).getSellPrice()));
                    // A sale count of 0 hides the payer label. The text is still set on every
                    // bind, so a recycled row always shows the current item's count.
                    if (listgoods.get(position).getSaleQuantity() == 0) {
                        tv_payNum.setVisibility(GONE);
                    } else {
                        tv_payNum.setVisibility(VISIBLE);
                    }
                    tv_payNum.setText(listgoods.get(position).getSaleQuantity() + "人付款");
                }
            };
            list_goods.setAdapter(adapter);
            list_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    // Opens the goods detail screen with the id of the tapped row, passed as a
                    // String extra named goodsId.
                    mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class).putExtra("goodsId", String.valueOf(listgoods.get(position).getGoodsId())));
                }
            });
            list_goods.setVisibility(VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // The guard applies to every tapped view, so nothing works until initData has supplied a
        // listener.
        if (listener == null) {
            Toast.makeText(mContext, "获取信息失败,请重新进入该见面!", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.attention_btn://关注
                listener.onAttentionClick();
                break;
            case R.id.directional_reward_text:
                // rewardNum must be a numeric string, because Double.parseDouble throws otherwise.
                // "0" gives type 1 and any other value, such as "5.5", gives type 0.
                int type = Double.parseDouble(detailEntity.getRewardNum()) == 0 ? 1 : 0;
                Intent intent = new Intent(getContext(), DirectionalRewardActivity.class);
                intent.putExtra("post_id", detailEntity.getId());
                intent.putExtra("type", type);
                getContext().startActivity(intent);
                break;
            case R.id.rank_text:
                showPopupWindow();
                break;
            // new_text, old_text and hot_text live in the popup that showPopupWindow inflates with
            // this class as their click listener. So popupWindow is already set when these cases
            // run.
            case R.id.new_text:
                rankText.setText(R.string.order_new_reply);
                orderType = 1;
                popupWindow.dismiss();
                // Each order choice updates the label, stores the new orderType, closes the popup
                // and then tells the listener, so the host can reload comments in that order.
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
            case R.id.user_info_layout://个人信息
                // The profile opens only when AppUtils.toNotLogin returns true. The same check
                // gates praise and share below.
                if (AppUtils.toNotLogin(mContext)) {
                    Intent userIntent = new Intent(getContext(), UserCenterActivity.class);
                    userIntent.putExtra("user_id", detailEntity.getUserId());
                    getContext().startActivity(userIntent);
                }
                break;
            // Both back cases cast the context to Activity, so this header must be hosted directly
            // by an Activity.
            case R.id.vod_display_back_portrait://返回
                ((Activity) getContext()).finish();
                break;
            case R.id.vod_display_back_landscape://返回
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.invite_comment_text://邀请回答
                // Toggles the invite list: a tap shows it if it is hidden, and hides it if it is
                // showing.
                inviteLayout.setVisibility(inviteLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
                break;
            case R.id.praise_text://点赞
                if (AppUtils.toNotLogin(mContext)) {
                    listener.onPraiseClick();
                }
                break;
            case R.id.reward_text://打赏
                listener.onRewardClick();
                break;
            case R.id.share_text://分享
                // 前去分享
                if (AppUtils.toNotLogin(mContext)) {
                    listener.share();
                }
                break;
        }
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below search the inflated header.
        LayoutInflater.from(mContext).inflate(R.layout.video_detail_header, this);
        titleText = (TextView) findViewById(R.id.title_text);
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
        lay_imglist = (LinearLayout) findViewById(R.id.lay_imglist);
        praiseText = (TextView) findViewById(R.id.praise_text);
        praiseNumText = (TextView) findViewById(R.id.praise_num_text);
        directionalRewardText = (TextView) findViewById(R.id.directional_reward_text);
        allCommentText = (TextView) findViewById(R.id.all_comment_text);
        rankText = (TextView) findViewById(R.id.rank_text);
        share_num_text = (TextView) findViewById(R.id.share_num_text);
        authImg = (ImageView) findViewById(R.id.auth_img);
        identityImg = (ImageView) findViewById(R.id.identity_img);
        medalImg = (ImageView) findViewById(R.id.medal_img);
        levelText = (TextView) findViewById(R.id.level_txt);
        signature_text = (TextView) findViewById(R.id.signature_text);
        headTypeView = (HeadTypeView) findViewById(R.id.head_type_view);
        essence_txt = (TextView) findViewById(R.id.essence_txt);
        re_list = (RecyclerView) findViewById(R.id.re_list);
        share_text = (TextView) findViewById(R.id.share_text);
        mSpeed1 = (TextView) findViewById(R.id.speed_click1);
        mSpeed2 = (TextView) findViewById(R.id.speed_click2);
        mSpeed3 = (TextView) findViewById(R.id.speed_click3);
        inviteLayout = (LinearLayout) findViewById(R.id.invite_layout);
        inviteListView = (CustomerListView) findViewById(R.id.invite_list_view);
        lin = (LinearLayout) findViewById(R.id.nice_video_speed);
        webView = (WebView) findViewById(R.id.web_view);
        txt_jianjie = (HtmlTextView) findViewById(R.id.txt_jianjie);
        txt_type = (TextView) findViewById(R.id.txt_type);
        list_goods = (CustomerListView) findViewById(R.id.list_goods);
        lay_goods = (LinearLayout) findViewById(R.id.lay_goods);

        // Runs after the lookups because initWebView configures the webView field found above.
        initWebView();
        userInfoLayout.setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
        inviteCommentText.setOnClickListener(this);
        praiseText.setOnClickListener(this);
        directionalRewardText.setOnClickListener(this);
        rankText.setOnClickListener(this);
        share_text.setOnClickListener(this);
        // The speed buttons report to onClick like the other views.
        mSpeed1.setOnClickListener(this);
        mSpeed2.setOnClickListener(this);
        mSpeed3.setOnClickListener(this);

    }

    /**
     * Each call replaces the adapter with a new RecyclerAdapter over list, shown as one horizontal
     * row of users.
     */
    public void setRecyclerView(List<UserEntity> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        re_list.setLayoutManager(manager);
        RecyclerAdapter adapter = new RecyclerAdapter(list, mContext);
        re_list.setAdapter(adapter);
    }

    /**
     * Copies only avatar and userId from each row of bean into new UserEntity objects, then
     * replaces the praise row. Empty rows give an empty row.
     */
    public void initPraise(ResultEntity bean) {
        List<UserEntity> list = new ArrayList<>();
        for (int i = 0; i < bean.getRows().size(); i++) {
            UserEntity s = new UserEntity();
            s.setAvatar(bean.getRows().get(i).getAvatar());
            s.setUserId(bean.getRows().get(i).getUserId());
            list.add(s);
        }
        this.setRecyclerView(list);

    }

    /**
     * Does the same copy as initPraise, taking the rows from a BooleanResultEntity response.
     */
    public void initUnPraise(BooleanResultEntity bean) {
        List<UserEntity> list = new ArrayList<>();
        for (int i = 0; i < bean.getRows().size(); i++) {
            UserEntity s = new UserEntity();
            s.setAvatar(bean.getRows().get(i).getAvatar());
            s.setUserId(bean.getRows().get(i).getUserId());
            list.add(s);
        }
        this.setRecyclerView(list);

    }

    /**
     * Must run before any click or state update, since it stores the entity, the result and the
     * listener that the rest of the class reads. screenWidth is kept in a field; itemPicWidth goes
     * to the photo grid.
     */
    public void initData(int screenWidth, int itemPicWidth, PostDetailEntity entity, PostDetailResultEntity result, PostDetailHeaderLayout.OnHeaderClickListener listener) {
        detailEntity = entity;
        detailResultEntity = result;
        this.listener = listener;
        this.screenWidth = screenWidth;
        List<UserEntity> list = new ArrayList<>();
        // Builds the initial praise row from the result's like-user list, taking avatar and user
        // id from each.
        for (int i = 0; i < result.getResult().getPostLikeUserList().size(); i++) {
            UserEntity s = new UserEntity();
            s.setAvatar(result.getResult().getPostLikeUserList().get(i).getAvatar());
            s.setUserId(result.getResult().getPostLikeUserList().get(i).getUserId());
            list.add(s);
        }
        this.setRecyclerView(list);

        // Only type 3 posts show a title; all other types hide it, and type 3 with an empty title
        // hides it too.
        if (entity.getType() == 3) {
            if (TextUtils.isEmpty(entity.getTitle())) {
                titleText.setVisibility(GONE);
            } else {
                String type = detailEntity.getPostTagName();
                txt_type.setText(type);
                String kong = "";
                // Adds one full-width space per character of the tag name, except at index 5. A
                // 4-character tag gives 4 spaces and a 7-character tag gives 6, while txt_type
                // shows the tag text itself. The tag name must not be null.
                for (int i = 0; i < type.length(); i++) {
                    if (i != 5) {
                        kong += "　";
                    }
                }
                titleText.setText(kong + entity.getTitle());
            }
        } else {
            titleText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(entity.getAvatar())) {
            ImageUtil.loadAvatar(getContext(), entity.getAvatar(), 35, avatarImg, R.drawable.avatar_boys_default);
        }

        // Types 1 and 2 hide the follow button. For other types a non-zero isUserFav changes its
        // label; a zero keeps the layout's label.
        if (entity.getType() == 1 || entity.getType() == 2) {
            attentionBtn.setVisibility(GONE);
        } else {
            attentionBtn.setVisibility(VISIBLE);
            if (entity.getIsUserFav() != 0) {
                attentionBtn.setText("已关注");
            }
        }


        // isTeacher is mapped to true for any non-zero value. The fourth argument is true when the
        // VIP name is empty.
        headTypeView.setData(new UserHeadBean(entity.getUserName(), entity.getIsTeacher() == 0 ? false : true, entity.getUserLevel(), TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon()));

        share_num_text.setText("" + detailEntity.getShareTimes());

        if (!TextUtils.isEmpty(detailEntity.getSignature())) {
            signature_text.setVisibility(VISIBLE);
            signature_text.setText(detailEntity.getSignature());
        } else {
            signature_text.setVisibility(GONE);
        }

        // When picTxtFlag is 1, the body is a page loaded from picTxtUrl, and the plain text and
        // photo grid are hidden. Any other value shows the text and the photo grid.
        if (entity.getPicTxtFlag() == 1) {
            webView.setVisibility(VISIBLE);
            contentText.setVisibility(GONE);
            photoLayout.setVisibility(GONE);
            webView.loadUrl(entity.getPicTxtUrl());
        } else {
            contentText.setText(entity.getContent());
            initAdapter(itemPicWidth, entity);
        }
        publishTimeText.setText(getResources().getString(R.string.publish_time, entity.getPostTime()));

        // Types 2 and 3 get the praise and share bar with no invite link. Other types get the
        // invite list adapter instead, and only that branch creates inviteCommentItemAdapter,
        // which setInviteUser needs.
        if (entity.getType() == 3 || entity.getType() == 2) {
            inviteCommentText.setVisibility(GONE);
            operateLayout.setVisibility(VISIBLE);
            // When isLike is 1 this block and the one below both run, and the later one leaves
            // icon_heart_pre as the drawable. Any other non-zero value keeps icon_zan_pre.
            if (detailEntity.getIsLike() != 0) {
                praiseText.setTextColor(getContext().getResources().getColor(R.color.blue_nor));
                praiseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_zan_pre, 0, 0);
                praiseNumText.setTextColor(getContext().getResources().getColor(R.color.blue_nor));
            }
            int num = entity.getLikeNum();
            String likeNum = "0";
            // Counts from 1 to 999 show as they are. Counts from 1000 to 9999 show in thousands
            // with one decimal, so 1234 gives 1.234, formatted as "1.2K". A count of zero or less
            // leaves "0".
            if (num > 0 && num < 1000) {
                likeNum = String.valueOf(num);
            } else if (num >= 1000 && num < 10000) {
                DecimalFormat df = new DecimalFormat("######0.0");
                likeNum = df.format(num / 1000.0) + "K";
            }
            praiseNumText.setText(likeNum);
            // The praising-user row is shown only when the like count is positive.
            if (num > 0) {
                lay_imglist.setVisibility(VISIBLE);
            } else {
                lay_imglist.setVisibility(GONE);
            }
            if (entity.getIsLike() == 1) {
                praiseText.setTextColor(getResources().getColor(R.color.blue_nor));
                praiseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_heart_pre, 0, 0);
            }
        } else {
            inviteCommentItemAdapter = new InviteCommentItemAdapter(getContext(), listener);
            inviteCommentItemAdapter.setDataList(entity.getInviteUser());
            inviteListView.setAdapter(inviteCommentItemAdapter);
            // Compares the post's author id with the id from XYBApplication.getUserId_2 to detect
            // the current user's own post before changing the reward button.
            if (entity.getUserId() == XYBApplication.getInstance().getUserId_2()) {
                directionalRewardText.setVisibility(GONE);
                if (Double.parseDouble(entity.getRewardNum()) == 0) {
                    directionalRewardText.setText(R.string.adopt);
                } else {
                    directionalRewardText.setText(R.string.directional_reward);
                }
            }
        }

        // rewardNum is parsed again here, so it must be numeric for every post type. Only a
        // positive amount formats the reward text.
        if (Double.parseDouble(entity.getRewardNum()) > 0) {
            rewardNumText.setVisibility(GONE);
            rewardNumText.setText(getContext().getString(R.string.reward_money, detailEntity.getRewardNum()));
        }

        allCommentText.setText(getContext().getString(R.string.all_reply_num, entity.getCommentNum()));

        // The HTML view gets the post content whichever branch above ran.
        txt_jianjie.setHtml(detailEntity.getContent());
    }

    /**
     * Hands the picture list and per-item width to PostPhotoLayout, which lays out the photos.
     */
    private void initAdapter(int itemPicWidth, PostDetailEntity entity) {
        photoLayout.setPostData(entity.getPics(), itemPicWidth);
    }

    /**
     * 设置关注信息
     *
     * @param isFollow 是否关注
     */
    public void setAttention(long isFollow) {
        // A value of 0 shows the follow label and any other value shows followed. Writing isFollow
        // back keeps detailEntity matching the button; detailEntity must already be set by
        // initData.
        attentionBtn.setText(isFollow == 0 ? "+ 关注" : "已关注");
        detailEntity.setIsUserFav(isFollow);
    }

    /**
     * 设置点赞信息
     *
     * @param isPraise 是否点赞
     */
    public void setPraise(long isPraise) {
        // A value of 0 restores the grey icon and colours; any other value applies the highlighted
        // ones.
        if (isPraise == 0) {
            praiseText.setTextColor(getContext().getResources().getColor(R.color.sub_content));
            praiseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_zan, 0, 0);
            praiseNumText.setTextColor(getContext().getResources().getColor(R.color.sub_content));
        } else {
            praiseText.setTextColor(getContext().getResources().getColor(R.color.blue_nor));
            praiseText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_zan_pre, 0, 0);
            praiseNumText.setTextColor(getContext().getResources().getColor(R.color.blue_nor));
        }
        detailEntity.setIsLike(isPraise);
        // Adjusts the stored count by one instead of refetching it. It is shown unformatted, so a
        // count of 1000 that gains a like shows "1001" rather than a "K" value.
        detailEntity.setLikeNum(isPraise == 0 ? detailEntity.getLikeNum() - 1 : detailEntity.getLikeNum() + 1);
        praiseNumText.setText(String.valueOf(detailEntity.getLikeNum()));
        // Parses the number just written back out of the label, so the row of praising users
        // appears only while the count is above zero.
        if (Long.parseLong(praiseNumText.getText().toString()) > 0) {
            lay_imglist.setVisibility(VISIBLE);
        } else {
            lay_imglist.setVisibility(GONE);
        }

    }

    /**
     * 设置邀请回答
     */
    public void setInviteUser(int position) {
        // Marks the invited entry as checked and redraws the list. This needs the adapter that
        // initData creates only for types other than 2 and 3, and a position within its data.
        inviteCommentItemAdapter.getItem(position).setChecked(1);
        inviteCommentItemAdapter.notifyDataSetChanged();
    }

    private void showPopupWindow() {
        // Inflates a new order menu on each call. Its three entries route through onClick, which
        // closes the popup and applies the choice.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comment_order_layout, null);
        TextView newText = (TextView) view.findViewById(R.id.new_text);
        TextView oldText = (TextView) view.findViewById(R.id.old_text);
        TextView hotText = (TextView) view.findViewById(R.id.hot_text);
        newText.setOnClickListener(this);
        oldText.setOnClickListener(this);
        hotText.setOnClickListener(this);

        // Resets all entries to white, then highlights only the one matching orderType. A value
        // outside 1 to 3 leaves all of them white.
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
        // The true flag makes the popup focusable. A background drawable is set so that a touch
        // outside can dismiss it together with setOutsideTouchable.
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        // Shows the popup below rankText, shifted 40dp to the left.
        popupWindow.showAsDropDown(rankText, AppUtils.dip2px(getContext(), -40), 0);
    }

    /**
     * Set by initData from its screenWidth argument.
     */
    private int screenWidth;

    private void initWebView() {
        // JavaScript is enabled for the page that initData loads from picTxtUrl. The page uses
        // UTF-8 as its default text encoding and the single-column layout.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }


    //倍速面板显示时，点击其区域则隐藏面板并拦截该事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches outside the panel, or any touch while the panel is hidden, fall through to the
        // normal dispatch, so the child views still receive them.
        if (lin.getVisibility() == View.VISIBLE) {
            if (inRangeOfView(lin, ev)) {
                lin.setVisibility(GONE);
                // Returning true takes the event away from the child views, so a tap that closes
                // the panel does not also act as a click on a speed button.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 点击事件是否在view范围内
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        // Both the view position from getLocationOnScreen and the raw event coordinates are in
        // screen space, so they can be compared directly. The edges count as inside: for a view at
        // x 100 with width 50, a rawX of 150 is inside and 151 is outside.
        int[] location = new int[2];
        //获取控件当前的位置
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    /**
     * Declares five header callbacks. onInviteCommentClick carries the invited user's id and that
     * user's position in the list.
     */
    public interface OnHeaderClickListener {
        void onAttentionClick();

        void onRewardClick();

        void onPraiseClick();

        void onInviteCommentClick(long friend_id, int position);

        void onRankClick(int orderType);

    }

}
