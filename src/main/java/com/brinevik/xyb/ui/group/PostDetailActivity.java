/*
 * Shows one post with its paged comment list and runs the actions on it: following, favouring,
 * praising, rewarding, commenting, replying, deleting, reporting and sharing. Each user action
 * passes login and null checks, then calls a PostDetailPresenter request, and the matching
 * PostDetailContract.View callback updates the views and cached entities. Click handlers store the
 * target in shared fields (commentId, authId, commentPosition, replyPosition, replyEntity), and
 * later callbacks read those fields back, so each callback applies to the last target chosen.
 * Comment pages go through the refresh and load-more listeners, and pageNo decides whether a page
 * replaces or extends the adapter data and which spinner stops.
 */
package com.brinevik.xyb.ui.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostCommentEntity;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.PostCommentReplyEntity;
import com.brinevik.xyb.entity.PostDetailEntity;
import com.brinevik.xyb.entity.PostDetailResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RewardEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.entity.ShareEntity;
import com.brinevik.xyb.entity.VideoGoodsListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MyOnScrollListener;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.adapter.CommentItemAdapter;
import com.brinevik.xyb.ui.group.contract.PostDetailContract;
import com.brinevik.xyb.ui.group.presenter.PostDetailPresenter;
import com.brinevik.xyb.ui.me.FullScrreenActivity;
import com.brinevik.xyb.ui.me.IngotsActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.util.SNSShareUtil;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.PostDetailHeaderLayout;
import com.brinevik.xyb.view.RewardLayout;
import com.brinevik.xyb.view.ShareActionSheet;
import com.brinevik.xyb.view.UserHeaderLayout;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;
import com.brinevik.xyb.widget.DragFloatActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */

public class PostDetailActivity extends BaseActivity<PostDetailPresenter> implements PostDetailContract.View {

    /**
     * Pull-to-refresh container around listView; putting it in the refreshing state is how the
     * first comment page is loaded.
     */
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;
    private TextView attentionPostText;
    private TextView collectPostText;
    private CommentItemAdapter adapter;
    /**
     * Comment page to request next; 1 means a full reload, and any higher value means an appended
     * page.
     */
    private int pageNo = 1;
    private long postId = -1;//帖子id
    /**
     * Target comment for a reward, reply, delete or complaint; -1 means the post itself, which
     * onRewardSuccess uses to skip the per-comment count.
     */
    private long commentId = -1;//发起评论/表扬 评论id
    /**
     * User who receives the next reward; set from the post author or the tapped comment's author
     * before rewardListRequest.
     */
    private long authId = -1;//发起表扬 作者id
    private long replyUserId = -1;//回复人id
    /**
     * Sort order sent with every comment page request; onRankClick changes it and reloads from
     * page 1.
     */
    private int orderType = 3;//排序方式
    /**
     * Reply being written or deleted; send_btn fills in its text, and onCommentSuccess adds its id
     * and time and appends it to the comment at commentPosition.
     */
    private PostCommentReplyEntity replyEntity;
    private int commentPosition;
    /**
     * Index of the reply within its comment's reply list, used by onDelCommentReplySuccess to
     * remove it.
     */
    private int replyPosition;
    
    /**
     * Panel holding the inline reply box; showInput makes it visible and hideInput hides it.
     */
    private ScrollView scrollView;
    private View outView;
    private EditText contentEdit;
    private DragFloatActionButton refresh_img;
    private RewardLayout rewardLayout;
    
    /**
     * Post content shown as the list's header view, so it scrolls with the comments.
     */
    private PostDetailHeaderLayout headerLayout;
    /**
     * Compact post header pinned above the list; the scroll listener shows it only once the scroll
     * passes headerHeight.
     */
    private UserHeaderLayout userHeaderLayout;
    private boolean isHeaderShow = false;
    private int headerHeight = 0;//顶部帖子信息高度
    /**
     * Draft text and pictures from CommentActivity, kept so an unfinished comment is filled back
     * in when that screen is opened again.
     */
    private String commentContentCache = "";
    private String commentPicsCache = "";
    /**
     * Latest loaded post; its follow, favourite, like and user-follow flags decide whether a tap
     * sends the add or the cancel request.
     */
    private PostDetailEntity detailEntity;
    private int praisePosition;
    /**
     * Display flag read from the launching intent and passed on to the adapter and both header
     * layouts.
     */
    private int isShow=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // swipeToLoadLayout, userHeaderLayout, adapter and headerLayout are assigned in initView,
        // so they must exist before the lines below use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        createPresenter(new PostDetailPresenter(this));

        isShow = getIntent().getIntExtra("isShow",0);
        System.out.println(".....isShow222....."+isShow);
        // A missing "post_id" extra leaves -1, and that value is still sent to the detail request.
        postId = getIntent().getLongExtra("post_id", -1);
        presenter.detailRequest(postId);
        // No comment request is made directly here; refreshListener answers the refresh state by
        // setting pageNo to 1 and asking for the first page.
        swipeToLoadLayout.setRefreshing(true);

        userHeaderLayout.setIsShow(isShow);
        adapter.setIsShow(isShow);
        headerLayout.setIsShow(isShow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 pairs with the comment_text launch of CommentActivity.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            commentContentCache = data.getStringExtra("comment_content");
            commentPicsCache = data.getStringExtra("comment_pics");
        }

        // With RESULT_OK both blocks run, so the copy above is overwritten and the draft ends up
        // cleared, followed by a reload of comments to show the new one. With result 0 (cancelled)
        // the returned draft is kept for the next launch.
        if (requestCode == 100) {
            if (resultCode == 0 && data != null) {
                commentContentCache = data.getStringExtra("comment_content");
                commentPicsCache = data.getStringExtra("comment_pics");
            } else if (resultCode == RESULT_OK) {
                commentContentCache = "";
                commentPicsCache = "";
                swipeToLoadLayout.setRefreshing(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        attentionPostText = (TextView) findViewById(R.id.attention_text);
        collectPostText = (TextView) findViewById(R.id.collect_text);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        outView = findViewById(R.id.out_view);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        refresh_img = (DragFloatActionButton) findViewById(R.id.refresh_img);
        rewardLayout= (RewardLayout) findViewById(R.id.reward_layout);
        userHeaderLayout = (UserHeaderLayout) findViewById(R.id.user_header_layout);

        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
        userHeaderLayout.setListener(headerClickListener);
        listView.setOnItemClickListener(commentItemClickListener);
        listView.setOnScrollListener(new MyOnScrollListener(scrollListener));
        
        // Header view is added before setAdapter, so it sits at list position 0 ahead of every
        // comment row.
        headerLayout = new PostDetailHeaderLayout(this);
        listView.addHeaderView(headerLayout);
        adapter = new CommentItemAdapter(this, commentOnClickListener);
        // Three thumbnails per row after a 110dp margin; if dip2px(110) gives 330 on a 1080px
        // screen, each image is (1080-330)/3 = 250px.
        int imageWidth = (getScreenWidth() - AppUtils.dip2px(this, 110)) / 3;
        adapter.setImageWidth(imageWidth);
        listView.setAdapter(adapter);
        
        // Guide image opens whenever the preference "show_te_prompt1" reads false, including when
        // it was never stored; nothing here writes it.
        if (!SharedPreferenceUtils.getBoolean("show_te_prompt1", this, false)){
            startActivity(new Intent(this, FullScrreenActivity.class).putExtra("drawable", R.drawable.detailsofthepost));
        }
    }

    @Override
    public void bindEvent() {
        // The title bar's right image and the floating refresh button route to onClick; its other
        // cases are matched by view id.
        titleBar.setRightImgOnClickListener(this);
        refresh_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attention_text://关注帖子
                if (AppUtils.toNotLogin(this)) {
                    if (detailEntity == null) {
                        return;
                    }
                    // A zero flag means not followed, so the post is followed; any other value is
                    // passed as-is to the cancel request.
                    if (detailEntity.getIsFollow() == 0) {
                        presenter.attentionPostRequest(detailEntity.getId());
                    } else {
                        presenter.cancelAttentionPostRequest(detailEntity.getIsFollow());
                    }
                }
                break;
            case R.id.collect_text://收藏帖子
                if (AppUtils.toNotLogin(this)) {
                    if (detailEntity == null) {
                        return;
                    }
                    // Same add-or-cancel choice as following, driven by the favourite flag and
                    // passing the stored non-zero value to cancel.
                    if (detailEntity.getIsFav() == 0) {
                        presenter.collectPostRequest(detailEntity.getId());
                    } else {
                        presenter.cancelCollectPostRequest(detailEntity.getIsFav());
                    }
                }
                break;
            case R.id.comment_text://评论
                if (AppUtils.toNotLogin(this)) {
                    if (detailEntity == null) {
                        return;
                    }
                    // Current draft text and pictures go along so CommentActivity can restore
                    // them; the result comes back to onActivityResult under code 100.
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("post_id", detailEntity.getId());
                    intent.putExtra("comment_content", commentContentCache);
                    intent.putExtra("comment_pics", commentPicsCache);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                }
                break;

            case R.id.right_img:// 分享
                if (detailEntity == null) {
                    showToast("获取信息异常请退出重试");
                    return;
                }
                final ShareEntity entity = new ShareEntity();
                // Share title is the post title; when it is empty, types 1 and 2 get a fixed tag
                // text and other types keep the empty title.
                String content = detailEntity.getTitle();
                if (TextUtils.isEmpty(content)) {
                    if (detailEntity.getType() == 1) {
                        content = "#洗衣通#求助";
                    } else if (detailEntity.getType() == 2) {
                        content = "#洗衣通#吐槽";
                    }
                }
                String desc;
                // Type 3 shares a recommendation line built from the title; every other type
                // shares its body cut to at most 200 characters, so a 350-character body sends
                // characters 0 to 199.
                if (detailEntity.getType() == 3) {//通告
                    desc = "强烈推荐#洗衣通#的文章《" + detailEntity.getTitle() + "》";
                } else {
                    desc = detailEntity.getContent();
                    if (desc.length() > 200) {
                        desc = desc.substring(0, 200);
                    }
                }

                entity.setUrl(detailEntity.getShareUrl());
                System.out.println(".......getShareUrl....."+detailEntity.getShareUrl());
                entity
                        .setTitle(content);
                entity.setContent(desc);

                // Only the first comma-separated entry of pics is used. For a video (.mp4 or .MP4)
                // the header's local frame image is shared as a scaled bitmap and path, and only
                // if that file exists and is non-empty; otherwise the picture URL is shared
                // directly.
                if (!TextUtils.isEmpty(detailEntity.getPics())) {
                    String picUrl = detailEntity.getPics().split(",")[0];
                    if (picUrl.endsWith(".MP4") || picUrl.endsWith(".mp4")) {
                        String imaPath = headerLayout.getVideoImagePath();
                        File file = new File(imaPath);
                        if (file.exists() && file.length() > 0) {
                            Bitmap bitmap = ImageUtil.zoomBitmap(imaPath, 200);
                            entity.setBitmap(bitmap);
                            entity.setImageUrl(imaPath);
                        }
                    } else {
                        entity.setImageUrl(picUrl);
                    }
                }

                // Share sheet callbacks hand the same ShareEntity to SNSShareUtil, and the report
                // item opens the post report sheet.
                ShareActionSheet.OnShareClickListener listener = new ShareActionSheet.OnShareClickListener() {
                    @Override
                    public void shareToWeiXin(int p) {
                        SNSShareUtil.getInstance(PostDetailActivity.this).shareToWeiXin(entity,
                                p, 0);
                    }

                    @Override
                    public void shareToQQ(boolean b) {
                        SNSShareUtil.getInstance(PostDetailActivity.this).shareToQQ(PostDetailActivity.this, entity, b);
                    }

                    @Override
                    public void report() {
                        showReportActionSheet();
                    }
                };

                ShareActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelableOnTouchOutside(true)
                        .bindData(entity)
                        .setShareClickListener(listener)
                        .show();
                break;

            case R.id.refresh_img:// 刷新
                // Moving into the refreshing state reloads from page 1 through refreshListener.
                swipeToLoadLayout.setRefreshing(true);
                break;

            case R.id.out_view:// 关闭评论框
                hideInput();
                break;
            case R.id.send_btn:// 发送评论
                if (AppUtils.toNotLogin(this)) {
                    // Trimmed text is stored on replyEntity before the request, because
                    // onCommentSuccess appends this same object to the list. For a top-level reply
                    // built in onCliklisener the reply user id sent is -1.
                    replyEntity.setContent(contentEdit.getText().toString().trim());
                    presenter.commentRequest(contentEdit.getText().toString().trim(), postId, commentId, replyEntity.getReplyUserId());
                }
                break;
            default:
                break;
        }
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reset first so setCommentAdapter replaces the list and endCommentListRequest stops
            // the refresh spinner.
            pageNo = 1;
            commentListRequest();
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo is advanced before the request; on failure it is rolled back, so the next
            // load-more asks for that page again.
            pageNo++;
            commentListRequest();
        }
    };

    
    /**
     * Handlers for taps inside the post headers; each one needs a logged-in user and a loaded
     * detailEntity before it sends a request.
     */
    private PostDetailHeaderLayout.OnHeaderClickListener headerClickListener = new PostDetailHeaderLayout.OnHeaderClickListener() {
        @Override
        public void onAttentionClick() {//关注
            if (AppUtils.toNotLogin(PostDetailActivity.this)) {
                if (detailEntity == null) {
                    showToast("获取信息异常请退出重试");
                    return;
                }

                // A zero user-follow flag sends a follow for the author; otherwise the stored
                // value is sent to cancel.
                if (detailEntity.getIsUserFav() == 0) {//0 未关注
                    presenter.attentionUserRequest(detailEntity.getUserId());
                } else {
                    presenter.cancelAttentionUserRequest(detailEntity.getIsUserFav());
                }
            }
        }

        @Override
        public void onPraiseClick() {//赞
            if (AppUtils.toNotLogin(PostDetailActivity.this)) {
                if (detailEntity == null) {
                    showToast("获取信息异常请退出重试");
                    return;
                }

                // A praise carries both the author id and the post id; cancelling sends the stored
                // like value.
                if (detailEntity.getIsLike() == 0) {//0 未点赞
                    presenter.praisePostRequest(detailEntity.getUserId(), detailEntity.getId());
                } else {
                    presenter.cancelPraisePostRequest(detailEntity.getIsLike());
                }
            }
        }

        @Override
        public void onInviteCommentClick(long userId, int type) {//邀请回答
            if (AppUtils.toNotLogin(PostDetailActivity.this)) {
                presenter.inviteRequest(userId, postId, type);
            }
        }

        @Override
        public void onRewardClick() {//表扬
            if (AppUtils.toNotLogin(PostDetailActivity.this)) {
                if (detailEntity == null) {
                    showToast("获取信息异常请退出重试");
                    return;
                }
                // commentId is reset to -1 so this reward goes to the post, and onRewardSuccess
                // then leaves comment counts alone.
                authId = detailEntity.getUserId();
                commentId = -1;
                presenter.rewardListRequest();
            }
        }

        @Override
        public void onRankClick(int type) {//排序
            if (AppUtils.toNotLogin(PostDetailActivity.this)) {
                // Choosing the current order does nothing; a new order is stored before the
                // refresh so page 1 is requested sorted by it.
                if (orderType == type) {
                    return;
                }
                orderType = type;
                swipeToLoadLayout.setRefreshing(true);
            }
        }

        @Override
        public void share() {

        }
    };

    /**
     * Handlers for taps inside comment rows; they record the comment and position that later
     * presenter callbacks act on.
     */
    private CommentItemAdapter.CommentOnClickListener commentOnClickListener
            = new CommentItemAdapter.CommentOnClickListener() {

        @Override
        public void onPraise(int commentPosition, long commentId, long likeId) {//点赞
            if (AppUtils.toNotLogin(PostDetailActivity.this)) {
                praisePosition = commentPosition;
                PostCommentEntity entity = adapter.getItem(commentPosition);
                // The adapter item's like flag picks the request: zero praises the comment,
                // otherwise the stored like value is sent to cancel. The position travels with the
                // request so onPraiseCommentSuccess updates the same row.
                if (entity.getIsLike() == 0) {
                    presenter.praiseCommentRequest(
                            commentPosition, commentId, postId, likeId);
                } else {
                    presenter.cancelPraiseCommentRequest(commentPosition, entity.getIsLike());
                }
            }
        }

        @Override
        public void onReward(long commentId, long userId, int position) {//表扬
            if (AppUtils.toNotLogin(PostDetailActivity.this)) {
                // Outer fields are set through PostDetailActivity.this because the parameters have
                // the same names and would otherwise hide them.
                PostDetailActivity.this.commentId = commentId;
                authId = userId;
                commentPosition = position;
                presenter.rewardListRequest();
            }
        }

        @Override
        public void onMsg(long userId, String content) {
        }

        @Override
        public void onComment(PostCommentReplyEntity replyEntity,
                              long commentId, int commentPosition, int replyPosition) {//回复
            if (AppUtils.toNotLogin(PostDetailActivity.this)) {
                PostDetailActivity.this.commentId = commentId;
                PostDetailActivity.this.replyEntity = replyEntity;
                PostDetailActivity.this.commentPosition = commentPosition;
                PostDetailActivity.this.replyPosition = replyPosition;
                // A reply whose target user is the current user opens the delete sheet instead of
                // the input box; otherwise the box opens, with the target's name as hint when
                // there is one.
                if (PostDetailActivity.this.replyEntity.getReplyUserId()
                        == XYBApplication.getInstance().getUserId_2()) {//本人回复本人
                    showDelActionSheet();
                } else {
                    if (!TextUtils.isEmpty(replyEntity.getReplyUserName())) {
                        showInput("发送给" + replyEntity.getReplyUserName());
                    } else {
                        showInput("");
                    }
                }
            }
        }

        @Override
        public void onComplaints(long commentId) {//投诉评论
            // Complaints need no login check here; the stored commentId is sent from the sheet's
            // button handler.
            PostDetailActivity.this.commentId = commentId;
            showComplaintsActionSheet();
        }

        @Override
        public void onCliklisener(int position) {//评论
            if (AppUtils.toNotLogin(PostDetailActivity.this)) {
                // Replying to the comment itself: a new reply entity is authored by the current
                // user with target -1, and replyUserId is reset to -1.
                commentId = adapter.getItem(position).getId();
                commentPosition = position;
                replyUserId = -1;
                replyEntity = new PostCommentReplyEntity();
                replyEntity.setUserId(XYBApplication.getInstance().getUserId_2());
                replyEntity.setUserName(XYBApplication.getInstance().getUserName());
                replyEntity.setReplyUserId(-1);
                showInput("");
            }
        }
    };
    
    private AdapterView.OnItemClickListener commentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            
        }
    };

    /**
     * Sends the chosen amount using authId and commentId stored by the reward click that opened
     * the layout.
     */
    private RewardLayout.OnRewardListener rewardListener = new RewardLayout.OnRewardListener() {
        @Override
        public void onReward(String money) {
            presenter.addRewardRequest(authId, commentId, postId, money);
        }

        @Override
        public void onDismiss() {

        }
    };

    private MyOnScrollListener.OnScrollListener scrollListener = new MyOnScrollListener.OnScrollListener() {

        @Override
        public void onScrollStart(boolean isScroll) {

        }

        @Override
        public void onScrollPosition(int i) {

        }

        // Visibility changes only when the scroll value crosses headerHeight, and isHeaderShow
        // keeps repeated scroll events from setting the same state again.
        @Override
        public void onScroll(long l) {
            if (l > headerHeight) {
                if (!isHeaderShow) {
                    isHeaderShow = true;
                    userHeaderLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (isHeaderShow) {
                    isHeaderShow = false;
                    userHeaderLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onDetailSuccess(PostDetailResultEntity result) {
        if (result == null) {
            return;
        }
        // detailEntity and headerLayout get the result before the null check below, so a null
        // inner result also reaches the header layout.
        detailEntity = result.getResult();
        int trips = 3;//每行显示多少图
        // Three images per row after 100dp plus 10dp of margins; on a 1080px screen where those
        // come to 300px and 30px, each is (1080-330)/3 = 250px.
        int imgWidth = (getScreenWidth() - AppUtils.dip2px(this, 100) - AppUtils.dip2px(this, 10)) / trips;
        headerLayout.initData(getScreenWidth(), imgWidth, result.getResult(), headerClickListener);
        if (result.getResult() == null) {
            showToast("获取数据失败");
            return;
        }

        userHeaderLayout.initData(getScreenWidth(), result.getResult());

        // Only non-zero flags change the bottom bar; zero keeps the layout's default colour and
        // icon.
        if (result.getResult().getIsFollow() != 0) {//0 未关注
            attentionPostText.setTextColor(getResources().getColor(R.color.blue_nor));
            attentionPostText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_attention_pre, 0, 0);
        }

        if (result.getResult().getIsFav() != 0) {//0 未收藏
            collectPostText.setTextColor(getResources().getColor(R.color.blue_nor));
            collectPostText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_heart_pre, 0, 0);
        }
    }

    @Override
    public void onAttentionUserSuccess(long result) {
        // A zero result means the follow was removed; both header layouts receive the same value
        // so they stay in step.
        if (result == 0) {//取消关注
            showToast("取消关注成功");
        } else {
            showToast("关注成功");
        }
        headerLayout.setAttention(result);
        userHeaderLayout.setAttention(result);
    }

    @Override
    public void onAttentionPostSuccess(long result) {
        if (result == 0) {//取消关注
            showToast("取消关注成功");
            attentionPostText.setTextColor(getResources().getColor(R.color.sub_content));
            attentionPostText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_attention, 0, 0);
        } else {
            showToast("关注成功");
            attentionPostText.setTextColor(getResources().getColor(R.color.blue_nor));
            attentionPostText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_attention_pre, 0, 0);
        }
        // Storing the result makes the next tap choose follow or cancel correctly.
        detailEntity.setIsFollow(result);
    }

    @Override
    public void onPraisePostSuccess(long result, ResultEntity entity) {
        if (result == 0) {//取消赞
            showToast("取消点赞成功");
        } else {
            showToast("点赞成功");
        }
        // Both praise callbacks pass the result to the header, where zero means not praised.
        headerLayout.setPraise(result);
    }

    @Override
    public void onUnPraisePostSuccess(long result, BooleanResultEntity entity) {
        if (result == 0) {//取消赞
            showToast("取消点赞成功");
        } else {
            showToast("点赞成功");
        }
        headerLayout.setPraise(result);
    }

    @Override
    public void onCollectPostSuccess(long result) {
        if (result == 0) {//取消收藏
            showToast("取消收藏成功");
            collectPostText.setTextColor(getResources().getColor(R.color.sub_content));
            collectPostText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_heart, 0, 0);
        } else {
            showToast("收藏成功");
            collectPostText.setTextColor(getResources().getColor(R.color.blue_nor));
            collectPostText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_heart_pre, 0, 0);
        }
        // Stored for the same add-or-cancel choice as in onAttentionPostSuccess.
        detailEntity.setIsFav(result);
    }

    @Override
    public void onRewardSuccess() {
        showToast("打赏成功");
        //打赏数+1
        if (commentId != -1) {//表扬评论
            int number = adapter.getData().get(commentPosition).getRewardNum();
            adapter.getData().get(commentPosition).setRewardNum(number + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRewardListSuccess(RewardListEntity entity) {
        ArrayList<RewardEntity> list = new ArrayList<>();
        // Each integer in rows becomes one amount option, written as a string in RewardEntity.
        for (Integer i : entity.getRows()) {
            RewardEntity rewardEntity = new RewardEntity();
            rewardEntity.setMonty(String.valueOf(i));
            list.add(rewardEntity);
        }
        rewardLayout.setVisibility(View.VISIBLE);
        // The user's coin balance is shown with the options, and the chosen amount comes back
        // through rewardListener.
        rewardLayout.setData(entity.getCoins(), list, rewardListener);
    }

    @Override
    public void onPraiseCommentSuccess(int commentPosition, long likeId) {
        PostCommentEntity entity = adapter.getData().get(commentPosition);
        // The returned like id is stored as the row's flag, so a later tap on the same row takes
        // the cancel path with that id.
        entity.setIsLike(likeId);
        // Zero means the like was removed, so the count goes down by one; any other id means it
        // was added, so the count goes up by one.
        if (likeId == 0) {//取消赞
            showToast("取消点赞成功");
            entity.setLikeNum(entity.getLikeNum() - 1);
        } else {
            showToast("点赞成功");
            entity.setLikeNum(entity.getLikeNum() + 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInviteSuccess(int type) {
        showToast("邀请成功");
        headerLayout.setInviteUser(type);
    }

    @Override
    public void onAddCommentSuccess() {

    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void onCommentSuccess(long replyId, String addTimeStr) {
        showToast("评论成功");
        // Clearing the text and closing the box comes first; the reply then gets its server id and
        // time before being shown under its comment.
        contentEdit.setText("");
        hideInput();
        replyEntity.setId(replyId);
        replyEntity.setAddTimeStr(addTimeStr);
        // The reply is added to the list held by the entity; when that list is null, a new one
        // is given to the entity first.
        List<PostCommentReplyEntity> list = adapter.getData().get(commentPosition).getCommentReply();
        if (list == null) {
            list = new ArrayList<PostCommentReplyEntity>();
            adapter.getData().get(commentPosition).setCommentReply(list);
        }
        list.add(replyEntity);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentListSuccess(PostCommentListEntity result) {
        // Stops the spinner for the current page type before the data is applied.
        endCommentListRequest();
        adapter.setPostInfo(result.getPostType(), result.getIsBest());
        setCommentAdapter(result.getRows());//评论
        headerLayout.setNumber(result.getCount());//回复数和查看数

        // Load-more stays on while fewer comments are held than the reported total: with a total
        // of 25, 20 loaded keeps it on, and after a page of 5 it turns off.
        if (adapter.getCount() >= result.getCount()) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onCommentListFailure(String msg) {
        showToast(msg);
        // The spinner is stopped before pageNo is rolled back; a failed page 2 must end load-more,
        // not refresh, and decrementing first would pick the wrong one.
        endCommentListRequest();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onComplaintsSuccess(ResultEntity result, int type) {
        // Type 1 is a post report from showReportActionSheet and type 2 a comment complaint from
        // showComplaintsActionSheet.
        if (type == 1) {
            showToast("举报成功");
        } else {
            showToast("投诉成功");
        }
    }

    @Override
    public void onRewardFailure(String msg, String code) {
        // Only the one failure code checked here opens the recharge dialog; every other failure
        // shows the server message.
        if (!TextUtils.isEmpty(code) && "10006".equals(code)) {
            showRechargeDialog();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onDelCommentReplySuccess() {
        // Removes the reply chosen in onComment, using the comment and reply positions stored
        // there.
        adapter.getItem(commentPosition).getCommentReply().remove(replyPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGoodsListSuccess(VideoGoodsListEntity videoGoodsListEntity) {

    }

    /**
     * Every page request carries the current pageNo and orderType, so both must be set before this
     * is called.
     */
    private void commentListRequest() {
        presenter.commentListRequest(pageNo, orderType, postId);
    }

    private void endCommentListRequest() {
        // Page 1 was started by refresh and any later page by load-more, so pageNo picks which
        // spinner to stop.
        if (pageNo == 1) {
            swipeToLoadLayout.setRefreshing(false);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void setCommentAdapter(List<PostCommentEntity> list) {
        // A first page replaces all rows and a later page appends, so pageNo must already be
        // advanced or reset.
        if (pageNo == 1) {
            adapter.setDataList(list);
        } else {
            adapter.appendList(list);
        }
    }

    private void showComplaintsActionSheet() {
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Button indexes follow the title order below; each complaint sends the stored
                // commentId with type 2.
                switch (index) {
                    case 0:
                        presenter.complaintsRequest(postId, commentId, "垃圾信息", 2);
                        break;
                    case 1:
                        presenter.complaintsRequest(postId, commentId, "广告推广", 2);
                        break;
                    case 2:
                        presenter.complaintsRequest(postId, commentId, "政治敏感", 2);
                        break;
                    case 3:
                        presenter.complaintsRequest(postId, commentId, "内容涉黄", 2);
                        break;
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        };


        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("垃圾信息", "广告推广", "政治敏感", "内容涉黄")
                .setCancelableOnTouchOutside(true).setListener(listener).show();
    }

    private void showRechargeDialog() {
        // Tapping the recharge text closes the dialog and opens IngotsActivity; the close image
        // only dismisses it.
        final Dialog dialog = new Dialog(PostDetailActivity.this, R.style.Dialog);
        dialog.setContentView(R.layout.recharge_dialog);
        TextView ingotsTv = (TextView) dialog.findViewById(R.id.recharge_text);
        ImageView close = (ImageView) dialog.findViewById(R.id.close_img);

        ingotsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(PostDetailActivity.this, IngotsActivity.class));
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 删除
     */
    public void showDelActionSheet() {
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    // The only button, index 0, deletes by the id of the reply stored in
                    // replyEntity.
                    presenter.delCommentReplyRequest(replyEntity.getId());
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }
        };

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("删除")
                .setCancelableOnTouchOutside(true).setListener(listener).show();
    }

    private void showInput(String hint) {
        // The hint names the user being replied to, or is empty for a reply to the comment itself.
        contentEdit.setHint(hint);
        scrollView.setVisibility(View.VISIBLE);
        contentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) contentEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though the focus change came from code.
        imm.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
    }

    private void hideInput() {
        // The Handler belongs to the calling thread's looper, so the hiding runs 100ms later on
        // that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contentEdit.clearFocus();
                InputMethodManager imm = (InputMethodManager) contentEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the panel is removed.
                imm.hideSoftInputFromWindow(
                        contentEdit.getApplicationWindowToken(), 0);
                scrollView.setVisibility(View.GONE);
            }
        }, 100);

    }

    private void showReportActionSheet() {

        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                String str = "";
                // Indexes map to the titles in order; an index outside 0 to 3 would send an empty
                // reason.
                switch (index) {
                    case 0:
                        str = "垃圾信息";
                        break;
                    case 1:
                        str = "广告推广";
                        break;
                    case 2:
                        str = "政治敏感";
                        break;
                    case 3:
                        str = "内容涉黄";
                        break;
                }
                // A post report sends -1 as the comment id and type 1, which onComplaintsSuccess
                // shows as a report.
                presenter.complaintsRequest(postId, -1, str, 1);
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean b) {

            }
        };

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("垃圾信息", "广告推广", "政治敏感", "内容涉黄")
                .setCancelableOnTouchOutside(true)
                .setListener(listener).show();
    }

}
