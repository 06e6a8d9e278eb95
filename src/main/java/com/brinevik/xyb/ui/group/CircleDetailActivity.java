/*
 * Shows one post's detail screen. onCreate reads the post id from the "position" extra and asks
 * the presenter to load it, and getDataSuccess stores the result in entity, fills every view and
 * wires the click handlers. Taps on like, follow, delete and comment call the presenter, and the
 * contract's success callbacks change entity in place and then redraw their part through
 * setImageHead, setFouce or setComment. Writing a comment is handed to CommentActivity under
 * request code 100, and onActivityResult puts the new comment at the top. Every callback after
 * loading assumes getDataSuccess has already set entity.
 */
package com.brinevik.xyb.ui.group;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.entity.WashFriendsCircleListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.CommentItemEntity;
import com.brinevik.xyb.ui.find.bean.LikeItemEntity;
import com.brinevik.xyb.ui.find.bean.OkEntity;
import com.brinevik.xyb.ui.find.bean.WashFriendsCircleEntity;
import com.brinevik.xyb.ui.group.adapter.CircleCommentAdapter;
import com.brinevik.xyb.ui.group.contract.WashFriendsCircleContract;
import com.brinevik.xyb.ui.group.presenter.WashFriendsCirclePresenter;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.CustomerListView;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * des:帖子详情
 */
public class CircleDetailActivity extends BaseActivity<WashFriendsCirclePresenter> implements WashFriendsCircleContract.View {
    private TextView intro;
    private TextView comment;
    private TextView praise;
    private TextView praiseNumber;
    private TextView time;
    private TextView focus;
    private ImageView head;
    /**
     * The loaded post, null until getDataSuccess runs; handlers change its fields and lists in
     * place, so the screen matches it only after the matching redraw method is called.
     */
    private WashFriendsCircleEntity entity;
    private LinearLayout mLin;
    private PostPhotoLayout postPhotoLayout;
    private MoreTextView moreTextView;
    private CustomerListView listView;
    private CircleCommentAdapter adapter;
    /**
     * Shown only while both the liker row and the comment list are visible; setImageHead sets
     * this.
     */
    private View mXin;
    private HeadTypeView headTypeView;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        createPresenter(new WashFriendsCirclePresenter(this));
        // A value of -1 means the extra is missing; the presenter is then never asked, so entity
        // stays null and only the toast appears.
        long id = getIntent().getLongExtra("position", -1);
        if (id == -1) {
            showToast("获取信息失败");
            return;
        }
        presenter.getDataInfo(id);
    }

    @Override
    public void initView() {
        intro = (TextView) findViewById(R.id.friend_circle_intro);
        // Here praise is the view with id friend_circle_focus and focus is the level_txt view; the
        // field names follow how the views are used.
        praise = (TextView) findViewById(R.id.friend_circle_focus);
        praiseNumber = (TextView) findViewById(R.id.friend_circle_focus_number);
        time = (TextView) findViewById(R.id.time_text);
        focus = (TextView) findViewById(R.id.level_txt);
        comment = (TextView) findViewById(R.id.friend_circle_comment);
        head = (ImageView) findViewById(R.id.avatar_img);
        mLin = (LinearLayout) findViewById(R.id.friend_circle_lin_img);
        postPhotoLayout = (PostPhotoLayout) findViewById(R.id.photo_layout);
        moreTextView = (MoreTextView) findViewById(R.id.more_text);
        listView = (CustomerListView) findViewById(R.id.friend_circle_listview);
        mXin = findViewById(R.id.friend_lin);
        headTypeView = (HeadTypeView) findViewById(R.id.head_type_view);
    }

    @Override
    public void praiseSuccess(OkEntity okEntity, final int position) {
        showToast("点赞成功");
        List<LikeItemEntity> rows = entity.getLikeRows();
        LikeItemEntity likeItemEntity = new LikeItemEntity();
        XYBApplication xybApplication = XYBApplication.getInstance();
        entity.setLikeNum(entity.getLikeNum() + 1);
        if (entity.getIsLike() == 0) {
            entity.setIsLike(okEntity.getResult());
            likeItemEntity.setId(okEntity.getResult());
            likeItemEntity.setAvatar(xybApplication.getAvatar());
            likeItemEntity.setUserId(xybApplication.getUserId_2());
            rows.add(likeItemEntity);
        }
        praiseNumber.setText(String.valueOf(entity.getLikeNum()));
        setImageHead(entity);
    }

    @Override
    public void noPraiseSuccess(AddOkEntity addOkEntity, int position, long likeId) {
        showToast("取消点赞成功");
        List<LikeItemEntity> rows = entity.getLikeRows();
        entity.setIsLike(0);
        entity.setLikeNum(entity.getLikeNum() - 1);
        int index = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getId() == likeId) {
                index = i;
            }
        }
        if (index != -1) rows.remove(index);
        praiseNumber.setText(String.valueOf(entity.getLikeNum()));
        setImageHead(entity);
    }

    @Override
    public void onDeleteCircleSuccess(String moodId) {

    }

    @Override
    public void focusSuccess(final long position, int pos) {
        showToast("关注成功");
        entity.setIsFollow(position);
        setFouce(entity);
    }

    @Override
    public void unFocusSuccess(final int position) {
        showToast("取消关注成功");
        entity.setIsFollow(0);
        setFouce(entity);
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void onDeleteSuccess(int position, int commentPos) {
        showToast("评论删除成功");
        entity.getCommentRows().remove(commentPos);
        setComment(entity);
    }


    @Override
    public void getListSuccess(WashFriendsCircleListEntity washFriendsCircleListEntity) {

    }

    /**
     * Copies commentRows into a new list and builds a new adapter on each call, so the adapter
     * never shares the entity's list and every change to commentRows needs another call here. A
     * null or empty list hides the list view; mXin is recomputed only in setImageHead.
     */
    private void setComment(WashFriendsCircleEntity washFriendsCircleEntity) {
        List<CommentItemEntity> commentList = new ArrayList<>();
        if (washFriendsCircleEntity.getCommentRows() != null)
            commentList.addAll(washFriendsCircleEntity.getCommentRows());
        adapter = new CircleCommentAdapter(commentList, this, true);
        listView.setAdapter(adapter);
        if (commentList.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the label from isFollow, where 0 means not followed.
     */
    private void setFouce(WashFriendsCircleEntity washFriendsCircleEntity) {
        if (washFriendsCircleEntity.getIsFollow() == 0) {
            focus.setText("+关注");
        } else {
            focus.setText("+已关注");
        }
    }

    /**
     * Switches the like icon on both like views by isLike, then rebuilds the row of liker avatars
     * from likeRows. Each avatar is 30dp wide with a 10dp left margin, so one slot takes 40dp,
     * which is the divisor in size.
     */
    private void setImageHead(final WashFriendsCircleEntity washFriendsCircleEntity) {
        if (washFriendsCircleEntity.getIsLike() != 0) {
            Drawable mine = getResources().getDrawable(R.drawable.icon_zan_pre);
            mine.setBounds(0, 0, mine.getMinimumWidth(), mine.getMinimumHeight());
            praise.setCompoundDrawables(mine, null, null, null);
            praiseNumber.setCompoundDrawables(mine, null, null, null);
        } else {
            Drawable mine = getResources().getDrawable(R.drawable.icon_zan);
            mine.setBounds(0, 0, mine.getMinimumWidth(), mine.getMinimumHeight());
            praise.setCompoundDrawables(mine, null, null, null);
            praiseNumber.setCompoundDrawables(mine, null, null, null);
        }
        mLin.removeAllViews();
        final List<LikeItemEntity> rows = washFriendsCircleEntity.getLikeRows();
        // number of avatars that fit in one row; the last slot becomes a "more" button
        int size = (AppUtils.getDisplayMetrics(this).widthPixels - AppUtils.dip2px(this, 80)) / AppUtils.dip2px(this, 40);
        if (rows == null || rows.size() == 0) {
            mLin.removeAllViews();
            mLin.setVisibility(View.GONE);
            praiseNumber.setVisibility(View.GONE);
        } else {
            mLin.setVisibility(View.VISIBLE);
            praiseNumber.setVisibility(View.VISIBLE);
            // With more likers than slots, size slots are drawn. The first size-1 slots show
            // avatars and the last shows the more icon. For example, a 1080-pixel screen where
            // dip2px gives 240 and 120 has size (1080-240)/120 = 7, so 10 likers become 6 avatars
            // plus the more icon.
            if (rows.size() > size) {
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dip2px(this, 30), AppUtils.dip2px(this, 30));
                    layoutParams.setMargins(AppUtils.dip2px(this, 10), 0, 0, 0);
                    imageView.setLayoutParams(layoutParams);
                    // The last slot opens the full liker list for this post id and shows no
                    // avatar.
                    if (i == size - 1) {
                        imageView.setImageResource(R.drawable.moreandmore);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(CircleDetailActivity.this, FansListActivitu.class).putExtra("position", washFriendsCircleEntity.getId()));
                            }
                        });
                    } else {
                        ImageUtil.loadAvatar(this, rows.get(i).getAvatar(), 30, imageView, R.drawable.avatar_boys_default);
                        // The loop index is copied into a final variable so the anonymous listener
                        // can use it; the listener reads rows when tapped, not when created.
                        final int finalI1 = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(CircleDetailActivity.this, UserCenterActivity.class)
                                        .putExtra("user_id", rows.get(finalI1).getUserId()));
                            }
                        });
                    }
                    mLin.addView(imageView);
                }
            } else {
                // When all likers fit, including exactly size of them, each one gets a tappable
                // avatar and there is no more icon.
                for (int i = 0; i < rows.size(); i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dip2px(this, 30), AppUtils.dip2px(this, 30));
                    layoutParams.setMargins(AppUtils.dip2px(this, 10), 0, 0, 0);
                    imageView.setLayoutParams(layoutParams);
                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(CircleDetailActivity.this, UserCenterActivity.class)
                                    .putExtra("user_id", rows.get(finalI).getUserId()));
                        }
                    });
                    ImageUtil.loadAvatar(this, rows.get(i).getAvatar(), 30, imageView, R.drawable.avatar_boys_default);
                    mLin.addView(imageView);
                }
            }
        }
        // Reads the list view's visibility as setComment last left it, so the divider shows only
        // when there are both likers and comments.
        if (mLin.getVisibility() == View.GONE || listView.getVisibility() == View.GONE) {
            mXin.setVisibility(View.GONE);
        } else {
            mXin.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void getDataSuccess(final WashFriendsCircleEntity washFriendsCircleEntity) {
        // Assigned first because setComment, setImageHead, setFouce and the handlers below all
        // read entity.
        entity = washFriendsCircleEntity;
        setComment(washFriendsCircleEntity);
        intro.setText(washFriendsCircleEntity.getSignature());
        praiseNumber.setText(String.valueOf(washFriendsCircleEntity.getLikeNum()));
        moreTextView.setText(washFriendsCircleEntity.getContent(), new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                washFriendsCircleEntity.setOpen(isOpen);
            }
        }, washFriendsCircleEntity.isOpen());
        // An empty pics string hides the photo grid completely.
        if (TextUtils.isEmpty(washFriendsCircleEntity.getPics())) {
            postPhotoLayout.setVisibility(View.GONE);
        } else {
            // Fits three photos per row after reserving 90dp; for example, 1080 pixels with
            // dip2px(90) at 270 gives 270 pixels per photo.
            int photoWidth = (AppUtils.getDisplayMetrics(this).widthPixels - AppUtils.dip2px(this, 90)) / 3;
            postPhotoLayout.setVisibility(View.VISIBLE);
            postPhotoLayout.setPostData(washFriendsCircleEntity.getPics(), photoWidth);
        }
        time.setText(washFriendsCircleEntity.getAddTimeStr());
        ImageUtil.loadAvatar(this, washFriendsCircleEntity.getAvatar(), AppUtils.dip2px(this, 35), head, R.drawable.avatar_boys_default);
        mLin.removeAllViews();
        setImageHead(washFriendsCircleEntity);
        setFouce(washFriendsCircleEntity);
        // The teacher flag is true for any nonzero isTeacher, and the fourth argument is whether
        // the VIP name is empty.
        UserHeadBean userHeadBean = new UserHeadBean(entity.getUserName(), entity.getIsTeacher() != 0, entity.getUserLevel(), TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon());
        headTypeView.setData(userHeadBean);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CircleDetailActivity.this, UserCenterActivity.class)
                        .putExtra("user_id", entity.getUserId()));
            }
        });
        // To unfollow, it sends the stored isFollow value from focusSuccess. To follow, it sends
        // the author's user id.
        focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getIsFollow() != 0) {
                    presenter.sendUnFocus(washFriendsCircleEntity.getIsFollow(), 1);
                } else {
                    presenter.sendFocus(washFriendsCircleEntity.getUserId(), 1);
                }
            }
        });
        // If isLike is 0, it sends a like for the post id with type 0. Otherwise it sends type 1
        // with the like id saved in praiseSuccess.
        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (washFriendsCircleEntity.getIsLike() == 0) {
                    presenter.sendPraise(0, washFriendsCircleEntity.getId(), 1);
                } else {
                    presenter.sendPraise(1, washFriendsCircleEntity.getIsLike(), 1);
                }
            }
        });
        // Gives the count the same toggle as the like label, so tapping either one likes or
        // unlikes.
        praiseNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (washFriendsCircleEntity.getIsLike() == 0) {
                    presenter.sendPraise(0, washFriendsCircleEntity.getId(), 1);
                } else {
                    presenter.sendPraise(1, washFriendsCircleEntity.getIsLike(), 1);
                }
            }
        });
        // Opens the composer only when toNotLogin returns true. It sends empty content and pics
        // and a position of 1, which is not the -1 that onActivityResult rejects when it reads
        // "position" back.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.toNotLogin(CircleDetailActivity.this)) {
                    Intent intent = new Intent(CircleDetailActivity.this, CommentActivity.class);
                    intent.putExtra("post_id", entity.getId());
                    intent.putExtra("comment_content", "");
                    intent.putExtra("comment_pics", "");
                    intent.putExtra("position", 1);
                    intent.putExtra("choose_type", -2L);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                }
            }
        });
        // The row position indexes commentRows directly; this works because setComment builds the
        // adapter from a copy in the same order. Tapping your own comment offers deletion, and
        // tapping anyone else's starts a reply.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AppUtils.toNotLogin(CircleDetailActivity.this)) {
                    CommentItemEntity commentItemEntity = washFriendsCircleEntity.getCommentRows().get(position);
                    if (commentItemEntity.getUserId() == XYBApplication.getInstance().getUserId_2())
                        showActionSheet(commentItemEntity.getId(), 0, position);//删除
                    else {
                        // Saves the reply target so onActivityResult can mark the new comment as a
                        // reply to this user.
                        clickName = commentItemEntity.getUserName();
                        clickId = commentItemEntity.getUserId();
                        Intent intent = new Intent(CircleDetailActivity.this, CommentActivity.class);
                        intent.putExtra("post_id", washFriendsCircleEntity.getId());
                        intent.putExtra("comment_content", "");
                        intent.putExtra("comment_pics", "");
                        intent.putExtra("position", position);
                        intent.putExtra("type", commentItemEntity.getUserId());
                        intent.putExtra("name_url", commentItemEntity.getUserName());
                        intent.putExtra("choose_type", -2L);
                        startActivityForResult(intent, 100);
                        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    }
                }
            }
        });
    }

    @Override
    public void showH5Dialog(HttpDialogBean httpDialogBean) {
        mDialog.showH5Dialog(httpDialogBean);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The only other button is the delete entry at index 0, so which == 0 is the only action;
     * cancelling or touching outside does nothing. The comment id, the fixed 0 and the row index
     * go to deleteConment unchanged.
     */
    private void showActionSheet(final long id, final int position, final int index) {
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int which) {
                if (which == 0) {
                    presenter.deleteConment(id, position, index);
                }
            }
        };
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("删除该条评论")
                .setCancelableOnTouchOutside(true)
                .setListener(listener).show();
    }

    /**
     * The reply target is set on a row tap and cleared only when a returned comment uses it. Empty
     * and -1 mean a plain comment, and the values last until a successful result uses them.
     */
    private String clickName = "";
    private long clickId = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the composer, started with request code 100, is handled; data is
        // read without a null check.
        if (resultCode == RESULT_OK && requestCode == 100) {
            int position = data.getIntExtra("position", -1);
            String pic = data.getStringExtra("comment_pics");
            String content = data.getStringExtra("comment_content");
            // The "comment_pics" extra is read as the new comment's id and parsed as an int below.
            // Nothing is added unless it is non-empty and "position" came back as something other
            // than -1.
            if (position != -1 && !TextUtils.isEmpty(pic)) {
                List<CommentItemEntity> list = entity.getCommentRows();
                // Creates and stores a list when the post had no comments, so this and later
                // additions go into the entity's own list.
                if (list == null) {
                    list = new ArrayList<>();
                    entity.setCommentRows(list);
                }
                CommentItemEntity item = new CommentItemEntity();
                XYBApplication xybApplication = XYBApplication.getInstance();
                item.setAvatar(xybApplication.getAvatar());
                item.setId(Integer.parseInt(pic));
                item.setAddTimeStr("刚刚");
                item.setUserName(xybApplication.getUserName());
                item.setUserId(xybApplication.getUserId_2());
                item.setContent(content);
                if (!TextUtils.isEmpty(clickName) && clickId != -1) {
                    item.setReplyUserName(clickName);
                    item.setReplyUserId(clickId);
                    clickName = "";
                    clickId = -1;
                }
                // Inserting at index 0 puts the newest comment first and moves every row down one;
                // setComment rebuilds the adapter, so row-tap positions stay in line with
                // commentRows.
                list.add(0, item);
                setComment(entity);
            }
        }
    }
}
