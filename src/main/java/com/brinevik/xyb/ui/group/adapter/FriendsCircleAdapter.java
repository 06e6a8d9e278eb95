/*
 * Binds a list of circle posts into RecyclerView rows. Each row shows the author header,
 * expandable text, a photo grid, a strip of like avatars and a nested comment list.
 * onBindViewHolder hands each entity to initItemHead, which rebuilds the nested comment adapter
 * and the like strip on every bind, because a recycled holder still carries the previous row's
 * views. Taps are forwarded to the onItemClick listener with the row position, so the listener has
 * to be set before rows are bound. Each row's expanded-text state is written back to its entity so
 * it survives recycling.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.find.bean.CommentItemEntity;
import com.brinevik.xyb.ui.find.bean.LikeItemEntity;
import com.brinevik.xyb.ui.find.bean.WashFriendsCircleEntity;
import com.brinevik.xyb.ui.group.FansListActivitu;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerListView;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendsCircleAdapter extends RecyclerView.Adapter<FriendsCircleAdapter.ItemViewHodler> {

    private static final String TAG = "FriendsCircleAdapter";
    private Context mContext;
    private List<WashFriendsCircleEntity> mList;
    private onItemClick onItemClick;
    /**
     * Passed unchanged to every CircleCommentAdapter created in initItemHead.
     */
    private boolean isShowAll = false;

    /**
     * Only read during binding, so rows already on screen keep the old check-image visibility
     * until they are bound again.
     */
    public void setShowImage(boolean showImage) {
        isShowImage = showImage;
    }

    private boolean isShowImage = false;

    public FriendsCircleAdapter(Context context, List<WashFriendsCircleEntity> list, boolean isShowAll) {
        mContext = context;
        mList = list;
        this.isShowAll = isShowAll;
    }


    @Override
    public ItemViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_friends_circle, parent, false);
        return new ItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(FriendsCircleAdapter.ItemViewHodler holder, int position) {
        // The entity is fetched once here; initItemHead still reads mList by position for the
        // comment rows and the check state.
        initItemHead(holder, position, mList.get(position));
    }

    /**
     * Fills every view in the holder from one entity. It must reset each state it touches, such as
     * visibility, icons and child views, because the holder may have shown another post before.
     */
    private void initItemHead(final ItemViewHodler holder, final int position, final WashFriendsCircleEntity washFriendsCircleEntity) {
        //设置评论
        final List<CommentItemEntity> list = new ArrayList<>();
        // Copies the comment rows into a fresh list, so the nested adapter and the click listener
        // share this snapshot. A null list is treated the same as an empty one.
        if (mList.get(position).getCommentRows() != null)
            list.addAll(mList.get(position).getCommentRows());
        CircleCommentAdapter circleCommentAdapter = new CircleCommentAdapter(list, mContext, isShowAll);
        holder.listView.setAdapter(circleCommentAdapter);

        // With no comments the list is hidden, and no item-click listener is attached on that
        // bind.
        if (list.size() == 0) {
            holder.listView.setVisibility(View.GONE);
        } else {
            holder.listView.setVisibility(View.VISIBLE);
            // position is the post's adapter position captured at bind time, and position1 is the
            // index inside the snapshot list. Both are passed along with the commenter's id and
            // name.
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (onItemClick != null)
                        onItemClick.commentNameClick(position, list.get(position1).getUserId(), list.get(position1).getUserName(), position1);
                }
            });

        }


        holder.intro.setText(washFriendsCircleEntity.getSignature());
        holder.praiseNumber.setText(String.valueOf(washFriendsCircleEntity.getLikeNum()));
        // The MoreTextView is given the stored open state, and its callback saves any toggle back
        // into the entity, so a row scrolled away and back keeps its expanded or collapsed text.
        holder.moreTextView.setText(washFriendsCircleEntity.getContent(), new MoreTextView.OnOpenClickListener() {
                    @Override
                    public void onOpen(boolean isOpen) {
                        washFriendsCircleEntity.setOpen(isOpen);
                    }
                }
                , washFriendsCircleEntity.isOpen());

        if (TextUtils.isEmpty(washFriendsCircleEntity.getPics())) {
            holder.postPhotoLayout.setVisibility(View.GONE);
        } else {
            DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(mContext);
            // The photo width is the screen width less 90 dp, split into three columns. For
            // example, on a 1080 px screen where dip2px(90) gives 270, each photo is (1080 - 270)
            // / 3 = 270 px.
            int imageWidth = (displayMetrics.widthPixels - AppUtils.dip2px(mContext, 90)) / 3;
            holder.postPhotoLayout.setVisibility(View.VISIBLE);
            holder.postPhotoLayout.setPostData(washFriendsCircleEntity.getPics(), imageWidth);
        }

        holder.time.setText(washFriendsCircleEntity.getAddTimeStr());

        ImageUtil.loadAvatar(mContext, washFriendsCircleEntity.getAvatar(), AppUtils.dip2px(mContext, 35), holder.head, R.drawable.avatar_boys_default);

        // Clears avatars left from a previous bind before the like strip is rebuilt below.
        holder.mLin.removeAllViews();

        // 设置赞图标
        if (washFriendsCircleEntity.getIsLike() != 0) {
            // Any non-zero isLike value selects the filled icon.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_zan_pre);
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The same drawable is set on both the praise label and the like count, so the two
            // views always show the same state.
            holder.praise.setCompoundDrawables(drawable, null, null, null);
            holder.praiseNumber.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_zan);
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praise.setCompoundDrawables(drawable, null, null, null);
            holder.praiseNumber.setCompoundDrawables(drawable, null, null, null);
        }

        //朋友圈图标
        int displayItem = (AppUtils.getDisplayMetrics(mContext).widthPixels - AppUtils.dip2px(mContext, 80)) / AppUtils.dip2px(mContext, 40);

        // displayItem, computed just above, is the number of 40 dp slots that fit in the screen
        // width less 80 dp, rounded down by integer division. For example, with 1080 px,
        // dip2px(80) = 240 and dip2px(40) = 120, it gives (1080 - 240) / 120 = 7.
        final List<LikeItemEntity> likeRows = washFriendsCircleEntity.getLikeRows();
        // With no likes, both the avatar strip and the count are hidden. That also hides the
        // divider in the check further down.
        if (likeRows == null || likeRows.size() == 0) {
            holder.mLin.removeAllViews();
            holder.mLin.setVisibility(View.GONE);
            holder.praiseNumber.setVisibility(View.GONE);
        } else {
            holder.mLin.setVisibility(View.VISIBLE);
            holder.praiseNumber.setVisibility(View.VISIBLE);
            // On overflow, exactly displayItem views are built and the last one is the "more"
            // icon. For example, 10 likes with displayItem 7 give 6 avatars plus the more icon.
            if (likeRows.size() > displayItem) {
                for (int i = 0; i < displayItem; i++) {
                    ImageView view = new ImageView(mContext);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(AppUtils.dip2px(mContext, 30), AppUtils.dip2px(mContext, 30));
                    ll.setMargins(AppUtils.dip2px(mContext, 10), 0, 0, 0);
                    view.setLayoutParams(ll);
                    if (i == displayItem - 1) {
                        view.setImageResource(R.drawable.moreandmore);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Navigation happens only when AppUtils.toNotLogin returns true.
                                if (AppUtils.toNotLogin(mContext)) {
                                    // The "position" extra carries the post id, not the row index.
                                    mContext.startActivity(new Intent(mContext, FansListActivitu.class).putExtra("position", washFriendsCircleEntity.getId()));
                                }
                            }
                        });
                    } else {
                        ImageUtil.loadAvatar(mContext, likeRows.get(i).getAvatar(), 30, view, R.drawable.avatar_boys_default);
                        // Copies the loop index into a final local so the click listener can use
                        // it.
                        final int num = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AppUtils.toNotLogin(mContext)) {
                                    mContext.startActivity(new Intent(mContext, UserCenterActivity.class).putExtra("user_id", likeRows.get(num).getUserId()));
                                }
                            }
                        });
                    }
                    holder.mLin.addView(view);
                }
            } else {
                // When all likes fit, there is one avatar per like and no "more" icon.
                for (int i = 0; i < likeRows.size(); i++) {
                    ImageView view = new ImageView(mContext);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(AppUtils.dip2px(mContext, 30), AppUtils.dip2px(mContext, 30));
                    ll.setMargins(AppUtils.dip2px(mContext, 10), 0, 0, 0);
                    view.setLayoutParams(ll);
                    final int num = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.toNotLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, UserCenterActivity.class).putExtra("user_id", likeRows.get(num).getUserId()));
                            }
                        }
                    });
                    ImageUtil.loadAvatar(mContext, likeRows.get(i).getAvatar(), 30, view, R.drawable.avatar_boys_default);
                    holder.mLin.addView(view);
                }
            }
        }

        // The divider is shown only when both the like strip and the comment list are visible.
        if (holder.mLin.getVisibility() != View.GONE && holder.listView.getVisibility() != View.GONE)

        {
            holder.mXin.setVisibility(View.VISIBLE);
        } else {
            holder.mXin.setVisibility(View.GONE);
        }

        // An isFollow of 0 shows the follow label; any other value shows the followed label.
        if (washFriendsCircleEntity.getIsFollow() == 0)

        {
            holder.focus.setText("+关注");
        } else

        {
            holder.focus.setText("+已关注");
        }

        if (isShowImage) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        // The teacher flag is true for any non-zero isTeacher. The fourth argument is true when
        // the VIP name is empty.
        holder.headTypeView.setData(new UserHeadBean(washFriendsCircleEntity.getUserName(), washFriendsCircleEntity.getIsTeacher() != 0
                , washFriendsCircleEntity.getUserLevel(), TextUtils.isEmpty(washFriendsCircleEntity.getVipName()), washFriendsCircleEntity.getVipIcon()));
        // With no listener set at bind time, none of the row, avatar, follow, praise, comment or
        // check-image click handlers are attached on this bind.
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler reports the position captured when the row was bound.
                    onItemClick.onItemClick(position);
                }
            });

            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.avatarClick(position);
                }
            });

            holder.focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.focusClick(position);
                }
            });

            holder.praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.praiseClick(position);
                }
            });

            holder.praiseNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.praiseClick(position);
                }
            });

            holder.comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.commentClick(position);
                }
            });

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.ImageViewClick(position);
                }
            });
        }
        // The check icon follows the entity's isCheck flag and is only updated while the check
        // image is visible.
        if (holder.imageView.getVisibility() == View.VISIBLE) {
            if (mList.get(position).isCheck()) {
                holder.imageView.setImageResource(R.drawable.selected);
            } else {
                holder.imageView.setImageResource(R.drawable.notselected);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's child views once per inflated layout. The praise label uses the id
     * friend_circle_focus, and the follow label uses level_txt.
     */
    public class ItemViewHodler extends RecyclerView.ViewHolder {
        private TextView name, intro, praise, praiseNumber, time, focus, comment;
        private HeadTypeView headTypeView;
        private ImageView head, imageView;
        private LinearLayout mLin;
        private View mXin;
        private PostPhotoLayout postPhotoLayout;
        private MoreTextView moreTextView;
        private CustomerListView listView;

        public ItemViewHodler(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.friend_circle_check);
            headTypeView = (HeadTypeView) itemView.findViewById(R.id.head_type_view);
            name = (TextView) itemView.findViewById(R.id.name_text);
            intro = (TextView) itemView.findViewById(R.id.friend_circle_intro);
            praise = (TextView) itemView.findViewById(R.id.friend_circle_focus);
            praiseNumber = (TextView) itemView.findViewById(R.id.friend_circle_focus_number);
            time = (TextView) itemView.findViewById(R.id.time_text);
            focus = (TextView) itemView.findViewById(R.id.level_txt);
            comment = (TextView) itemView.findViewById(R.id.friend_circle_comment);
            head = (ImageView) itemView.findViewById(R.id.avatar_img);
            mLin = (LinearLayout) itemView.findViewById(R.id.friend_circle_lin_img);
            mXin = itemView.findViewById(R.id.friend_lin);
            postPhotoLayout = (PostPhotoLayout) itemView.findViewById(R.id.photo_layout);
            moreTextView = (MoreTextView) itemView.findViewById(R.id.more_text);
            listView = (CustomerListView) itemView.findViewById(R.id.friend_circle_listview);
        }
    }


    /**
     * This must be called before rows are bound, because initItemHead attaches the click handlers
     * only when a listener is present.
     */
    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    //RecyclerView拆分代理
    public interface onItemClick {

        void onItemClick(int position);

        void avatarClick(int position);

        void focusClick(int position);

        void praiseClick(int position);

        void commentClick(int position);

        void ImageViewClick(int position);

        void onBottomClick(LikeItemEntity likeRowsBean, int position);

        /**
         * The first argument is the post's position; commentPosition is the comment's index within
         * that post's comment list.
         */
        void commentNameClick(int position, long userId, String userName, int commentPosition);

        void mDeleteComment(CommentItemEntity commentItemEntity, int position, int position1);
    }

}
