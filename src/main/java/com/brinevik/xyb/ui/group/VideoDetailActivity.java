/*
 * Shows one video post: a header with the video, the author, the text and the linked goods,
 * followed by a paged comment list that supports replies, likes and complaints. onCreate requests
 * the detail and the goods once. Comments are loaded page by page through the refresh and
 * load-more listeners. pageNo decides whether a page replaces or extends the list, and which
 * spinner to stop. Every presenter request answers through a PostDetailContract.View callback
 * here. Post-level state (follow, like, favorite and their counts) is kept in detailEntity and
 * re-rendered locally after each answer. Tapping a comment or a reply stores commentId and
 * replyUserId, which the send button then uses.
 */
package com.brinevik.xyb.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostCommentEntity;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.PostCommentReplyEntity;
import com.brinevik.xyb.entity.PostDetailEntity;
import com.brinevik.xyb.entity.PostDetailResultEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.entity.VideoGoodsEntity;
import com.brinevik.xyb.entity.VideoGoodsListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.group.adapter.CommentItemAdapter;
import com.brinevik.xyb.ui.group.contract.PostDetailContract;
import com.brinevik.xyb.ui.group.presenter.PostDetailPresenter;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.CustomerListView;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

/**
 * 视频详情: the video post given by the "post_id" extra, its linked goods and its comments.
 */
public class VideoDetailActivity extends BaseActivity<PostDetailPresenter> implements PostDetailContract.View {

    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;
    private CommentItemAdapter adapter;
    private View replyLayout;
    private EditText contentEdit;
    private TextView praiseText;
    private TextView collectText;
    //头部
    private ImageView playImg;
    private TextView titleText;
    private RoundImageView avatarImg;
    private TextView nameText;
    private Button attentionBtn;
    private TextView contentText;
    private TextView publishTimeText;
    private CustomerListView goodsListView;
    private TextView allCommentText;

    private long postId = -1;//帖子id
    private PostDetailEntity detailEntity;
    /**
     * Set only by onDetailSuccess from the post's pics. It stays null until a .mp4 entry is found,
     * and the play button reports that case as a failure.
     */
    private String videoUrl;
    private int pageNo = 1;
    /**
     * Sent unchanged with every page request, so all pages share one order.
     */
    private int orderType = 3;//排序方式
    private long commentId = -1;//回复的评论id
    private long replyUserId = -1;//回复人id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        createPresenter(new PostDetailPresenter(this));
        titleBar.setTitleContent("视频详情");
        postId = getIntent().getLongExtra("post_id", -1);
        presenter.detailRequest(postId);
        presenter.getGoodsList(postId);
        // The comment list is requested only from refreshListener, so starting the refresh here is
        // what loads the first page of comments.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used to open CommentActivity. RESULT_OK means a comment was
        // posted, so the comments reload from page 1. The draft returned on cancel is not kept.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        replyLayout = findViewById(R.id.reply_layout);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        praiseText = (TextView) findViewById(R.id.praise_text);
        collectText = (TextView) findViewById(R.id.collect_text);

        // Inflated against listView without attaching it, so the header gets list layout
        // parameters. It is added as a header before setAdapter is called.
        View header = LayoutInflater.from(this).inflate(R.layout.video_detail_info, listView, false);
        playImg = (ImageView) header.findViewById(R.id.play_img);
        titleText = (TextView) header.findViewById(R.id.title_text);
        avatarImg = (RoundImageView) header.findViewById(R.id.avatar_img);
        nameText = (TextView) header.findViewById(R.id.name_text);
        attentionBtn = (Button) header.findViewById(R.id.attention_btn);
        contentText = (TextView) header.findViewById(R.id.content_text);
        publishTimeText = (TextView) header.findViewById(R.id.publish_time_text);
        goodsListView = (CustomerListView) header.findViewById(R.id.list_goods);
        allCommentText = (TextView) header.findViewById(R.id.all_comment_text);
        listView.addHeaderView(header);

        adapter = new CommentItemAdapter(this, commentOnClickListener);
        // Fits three images per row in the width left after 110dp. For example, if the screen is
        // 1080px and 110dp is 330px, each image is (1080 − 330) / 3 = 250px.
        adapter.setImageWidth((getScreenWidth() - AppUtils.dip2px(this, 110)) / 3);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
        playImg.setOnClickListener(this);
        avatarImg.setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
        praiseText.setOnClickListener(this);
        collectText.setOnClickListener(this);
        findViewById(R.id.comment_text).setOnClickListener(this);
        findViewById(R.id.send_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_img://播放
                // videoUrl is empty until the detail has arrived and contained a .mp4 entry.
                if (TextUtils.isEmpty(videoUrl)) {
                    showToast("视频地址获取失败");
                    return;
                }
                startActivity(new Intent(this, VideoPlayerActivity.class).putExtra(VideoPlayerActivity.KEY_URL, videoUrl));
                break;
            case R.id.avatar_img://个人信息
                if (detailEntity != null) {
                    startActivity(new Intent(this, UserCenterActivity.class).putExtra("user_id", detailEntity.getUserId()));
                }
                break;
            case R.id.attention_btn://关注作者
                // Acts only when AppUtils.toNotLogin returns true and the detail has loaded. An
                // isUserFav of 0 means not followed. Any other value is passed unchanged to the
                // cancel request.
                if (AppUtils.toNotLogin(this) && detailEntity != null) {
                    if (detailEntity.getIsUserFav() == 0) {
                        presenter.attentionUserRequest(detailEntity.getUserId());
                    } else {
                        presenter.cancelAttentionUserRequest(detailEntity.getIsUserFav());
                    }
                }
                break;
            case R.id.praise_text://点赞
                if (AppUtils.toNotLogin(this) && detailEntity != null) {
                    // Likes follow the same pattern: 0 sends a like, and otherwise the stored
                    // isLike value goes to the cancel request.
                    if (detailEntity.getIsLike() == 0) {
                        presenter.praisePostRequest(detailEntity.getUserId(), detailEntity.getId());
                    } else {
                        presenter.cancelPraisePostRequest(detailEntity.getIsLike());
                    }
                }
                break;
            case R.id.collect_text://收藏
                if (AppUtils.toNotLogin(this) && detailEntity != null) {
                    // Favorites follow the same pattern, using isFav.
                    if (detailEntity.getIsFav() == 0) {
                        presenter.collectPostRequest(detailEntity.getId());
                    } else {
                        presenter.cancelCollectPostRequest(detailEntity.getIsFav());
                    }
                }
                break;
            case R.id.comment_text://评论
                if (AppUtils.toNotLogin(this)) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("post_id", postId);
                    // Always opens with an empty draft, because the draft returned on cancel is
                    // not stored by this screen.
                    intent.putExtra("comment_content", "");
                    intent.putExtra("comment_pics", "");
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.send_btn://回复评论
                // Before any comment or reply has been tapped, commentId and replyUserId are both
                // -1.
                presenter.commentRequest(contentEdit.getText().toString().trim(), postId, commentId, replyUserId);
                break;
            default:
                break;
        }
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh always restarts at page 1, which onCommentListSuccess treats as a
            // replacement of the list.
            pageNo = 1;
            presenter.commentListRequest(pageNo, orderType, postId);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo is advanced before the request. onCommentListFailure steps it back, so the
            // next load-more retries the same page.
            pageNo++;
            presenter.commentListRequest(pageNo, orderType, postId);
        }
    };

    private CommentItemAdapter.CommentOnClickListener commentOnClickListener = new CommentItemAdapter.CommentOnClickListener() {
        @Override
        public void onPraise(int position, long userId, long commentId) {//评论点赞
            PostCommentEntity entity = adapter.getItem(position);
            // The like state comes from the adapter's item at this position. The position is
            // passed on so that onPraiseCommentSuccess updates the same row.
            if (entity.getIsLike() == 0) {
                presenter.praiseCommentRequest(position, userId, postId, commentId);
            } else {
                presenter.cancelPraiseCommentRequest(position, entity.getIsLike());
            }
        }

        @Override
        public void onComment(PostCommentReplyEntity entity, long id, int position, int i) {//回复
            // Replying to a reply targets that reply's author, whose name then appears in the
            // hint.
            showReply(id, entity.getReplyUserId(), entity.getReplyUserName());
        }

        @Override
        public void onComplaints(long id) {//投诉评论
            showComplaintsActionSheet(id);
        }

        @Override
        public void onReward(long id, long id2, int score) {
        }

        @Override
        public void onMsg(long id, String name) {
        }

        @Override
        public void onCliklisener(int position) {//评论
            // Replying to the comment itself sends replyUserId -1 and leaves the hint empty.
            showReply(adapter.getItem(position).getId(), -1, null);
        }
    };

    private void showReply(long commentId, long replyUserId, String replyUserName) {
        // Only stores the target and opens the input row. The request is sent later, when send_btn
        // is tapped.
        this.commentId = commentId;
        this.replyUserId = replyUserId;
        contentEdit.setHint(TextUtils.isEmpty(replyUserName) ? "" : "发送给" + replyUserName);
        replyLayout.setVisibility(View.VISIBLE);
        contentEdit.requestFocus();
    }

    private void showComplaintsActionSheet(final long commentId) {
        // The chosen reason's text, not its index, is sent along with the post id, the comment id
        // and type 2.
        final String[] reasons = {"垃圾信息", "广告推广", "政治敏感", "内容涉黄"};
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(reasons)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        presenter.complaintsRequest(postId, commentId, reasons[index], 2);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }
                }).show();
    }

    @Override
    public void onDetailSuccess(PostDetailResultEntity result) {
        // A missing result leaves detailEntity and the header as they were.
        if (result == null || result.getResult() == null) {
            showToast("获取数据失败");
            return;
        }
        detailEntity = result.getResult();
        // The first .mp4 entry of pics is the video.
        if (!TextUtils.isEmpty(detailEntity.getPics())) {
            for (String pic : detailEntity.getPics().split(",")) {
                // Both letter cases are accepted. Example: pics "a.jpg,b.mp4,c.mp4" gives b.mp4.
                // With no .mp4 entry, videoUrl keeps its previous value.
                if (pic.endsWith(".mp4") || pic.endsWith(".MP4")) {
                    videoUrl = pic;
                    break;
                }
            }
        }
        titleText.setText(detailEntity.getTitle());
        if (!TextUtils.isEmpty(detailEntity.getAvatar())) {
            // Without an avatar URL the image view keeps what the layout shows.
            ImageUtil.loadAvatar(this, detailEntity.getAvatar(), 35, avatarImg, R.drawable.avatar_boys_default);
        }
        nameText.setText(detailEntity.getUserName());
        setAttention(detailEntity.getIsUserFav());
        contentText.setText(detailEntity.getContent());
        publishTimeText.setText(getString(R.string.publish_time, detailEntity.getPostTime()));
        allCommentText.setText(getString(R.string.all_reply_num, String.valueOf(detailEntity.getCommentNum())));
        setPraise();
        setCollect();
    }

    @Override
    public void onGoodsListSuccess(final VideoGoodsListEntity data) {
        // A null or empty list hides the whole goods section.
        if (data == null || data.getRows() == null || data.getRows().isEmpty()) {
            goodsListView.setVisibility(View.GONE);
            return;
        }
        goodsListView.setAdapter(new MyBaseAdapter<VideoGoodsEntity>(this, data.getRows(), R.layout.item_video_goods_layout) {
            @Override
            public void convert(ViewHolder holder, VideoGoodsEntity item, int position, int checkItem) {
                ImageUtil.loadImage(VideoDetailActivity.this, item.getThumbUrl(), 108, 108,
                        (ImageView) holder.findViewById(R.id.item_mall_list_img), R.drawable.placeholder_defult, true);
                ((TextView) holder.findViewById(R.id.txt_title)).setText(item.getName());
                ((TextView) holder.findViewById(R.id.txt_des)).setText(item.getDesc());
                ((TextView) holder.findViewById(R.id.txt_guige)).setText(item.getSpecification());
                ((TextView) holder.findViewById(R.id.txt_price)).setText("￥" + AppUtils.dealMoney(item.getSellPrice()));
                ((TextView) holder.findViewById(R.id.txt_payNum)).setText(item.getSaleQuantity() + "人付款");
            }
        });
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click reads the same rows that were given to the adapter, so the positions
                // match. goodsId is passed as a String.
                startActivity(new Intent(VideoDetailActivity.this, NewMallInfoActivity.class)
                        .putExtra("goodsId", String.valueOf(data.getRows().get(position).getGoodsId())));
            }
        });
        goodsListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCommentListSuccess(PostCommentListEntity result) {
        // The spinner is stopped first, and which one depends on pageNo.
        endCommentListRequest();
        adapter.setPostInfo(result.getPostType(), result.getIsBest());
        List<PostCommentEntity> list = result.getRows();
        // Page 1 replaces the list, while later pages are appended after the rows already shown.
        if (pageNo == 1) {
            adapter.setDataList(list);
        } else {
            adapter.appendList(list);
        }
        // Load-more stays enabled until the adapter holds the server's total. For example, a count
        // of 25 with 20 rows loaded keeps it on, and a further page of 5 turns it off.
        if (adapter.getCount() >= result.getCount()) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onCommentListFailure(String msg) {
        showToast(msg);
        endCommentListRequest();
        // Page 1 is never stepped back, so a failed refresh retries page 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    private void endCommentListRequest() {
        // Page 1 is shown by the refresh spinner, and later pages by the load-more footer.
        if (pageNo == 1) {
            swipeToLoadLayout.setRefreshing(false);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onAttentionUserSuccess(long result) {
        // A result of 0 means unfollowed. A nonzero result is stored as isUserFav, and a later
        // unfollow sends that value.
        showToast(result == 0 ? "取消关注成功" : "关注成功");
        detailEntity.setIsUserFav(result);
        setAttention(result);
    }

    @Override
    public void onPraisePostSuccess(long result, ResultEntity entity) {
        showToast("点赞成功");
        detailEntity.setIsLike(result);
        // The count is adjusted locally instead of reloading the detail.
        detailEntity.setLikeNum(detailEntity.getLikeNum() + 1);
        setPraise();
    }

    @Override
    public void onUnPraisePostSuccess(long result, BooleanResultEntity resultEntity) {
        showToast("取消点赞成功");
        // Clearing isLike to 0 makes the next tap send a like again.
        detailEntity.setIsLike(0);
        detailEntity.setLikeNum(detailEntity.getLikeNum() - 1);
        setPraise();
    }

    @Override
    public void onCollectPostSuccess(long result) {
        showToast(result == 0 ? "取消收藏成功" : "收藏成功");
        detailEntity.setIsFav(result);
        setCollect();
    }

    @Override
    public void onPraiseCommentSuccess(int position, long likeId) {
        // position is the one passed to onPraise, so the change lands on the row that was tapped.
        // A likeId of 0 means the like was removed.
        PostCommentEntity entity = adapter.getData().get(position);
        entity.setIsLike(likeId);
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
    public void onCommentSuccess(long replyId, String addTimeStr) {
        showToast("评论成功");
        contentEdit.setText("");
        replyLayout.setVisibility(View.GONE);
        // Starting the refresh reloads page 1, so the new reply shows up in the list.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onComplaintsSuccess(ResultEntity result, int type) {
        showToast("投诉成功");
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void onInviteSuccess(int type) {
    }

    @Override
    public void onAttentionPostSuccess(long postId) {
    }

    @Override
    public void onDelCommentReplySuccess() {
    }

    @Override
    public void onRewardListSuccess(RewardListEntity entity) {
    }

    @Override
    public void onRewardSuccess() {
    }

    @Override
    public void onRewardFailure(String code, String msg) {
    }

    @Override
    public void onAddCommentSuccess() {
    }

    private void setAttention(long isFollow) {
        // 0 shows the follow label; any other value shows the followed label.
        attentionBtn.setText(isFollow == 0 ? "+ 关注" : "已关注");
    }

    private void setPraise() {
        // Needs detailEntity. Every call reaches here only after onDetailSuccess has set it.
        praiseText.setText(getString(R.string.praise_num, String.valueOf(detailEntity.getLikeNum())));
        praiseText.setTextColor(getResources().getColor(detailEntity.getIsLike() == 0 ? R.color.sub_content : R.color.blue_nor));
    }

    private void setCollect() {
        collectText.setText(detailEntity.getIsFav() == 0 ? "收藏" : "已收藏");
        collectText.setTextColor(getResources().getColor(detailEntity.getIsFav() == 0 ? R.color.sub_content : R.color.blue_nor));
    }
}
