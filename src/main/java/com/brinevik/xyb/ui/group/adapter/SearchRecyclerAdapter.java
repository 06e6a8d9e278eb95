/*
 * Shows a list of posts in three row layouts, chosen per post by getItemViewType from its postType
 * and type fields: a recommend row with a thumbnail, a video row with a user header, and a default
 * help row with author badges and expandable text. onCreateViewHolder inflates the layout for a
 * view type and hooks the row-wide click to OnItemClickListener. onBindViewHolder sends each post
 * to the fill method for its type and tags the row with the post id. setImageWidth and
 * setScreenWidth hold sizes that the fill methods and the help holder read, so callers should set
 * them before rows are created or bound.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.ui.me.AuthActivity;
import com.brinevik.xyb.ui.me.CompanyAuthActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;
import com.brinevik.xyb.view.VideoListUserHeaderLayout;
import com.brinevik.xyb.widget.dialog.AuthDialog;
import com.brinevik.xyb.widget.dialog.SelectAuthDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组详情适配器
 */

public class SearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for every position; setDataList and appendList replace or grow it and then
     * request a full refresh.
     */
    private List<PostEntity> mDataList = new ArrayList<>();
    private Context mContext;
    /**
     * Width handed to PostPhotoLayout when a help post has pictures; stays 0 until setImageWidth
     * is called.
     */
    private int imageWidth;
    private VideoListUserHeaderLayout.OnAttentionClickListener listener;
    private OnItemClickListener mItemClickListener;
    /**
     * Position of the most recent onBindViewHolder call, overwritten on each bind.
     */
    int pop;

    /**
     * Read when each CommentHelpHolder is built to cap the name width, and passed to the video
     * user header on every bind.
     */
    private int screenWidth;

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to it are
     * seen here.
     */
    public SearchRecyclerAdapter(List<PostEntity> dataList, Context mContext, VideoListUserHeaderLayout.OnAttentionClickListener listener, OnItemClickListener mItemClickListener) {
        this.mDataList = dataList;
        this.mContext = mContext;
        this.listener = listener;
        this.mItemClickListener = mItemClickListener;

    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of failing; otherwise
     * the caller's list is kept as is.
     */
    public void setDataList(List<PostEntity> dataList) {
        if (dataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList = dataList;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the end of the current list, creating it first if it is null, then redraws every row
     * rather than only the new ones.
     */
    public void appendList(List<PostEntity> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Inserts the posts starting at index i, moving later posts down; i must be between 0 and the
     * current size, or List.addAll throws.
     */
    public void appendList(int i, List<PostEntity> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(i, dataList);
        notifyDataSetChanged();
    }

    public List<PostEntity> getData() {
        return mDataList;
    }

    /**
     * getItemViewType returns only 0, 1 or 2, so one of the three branches always creates a holder
     * before the click listener is attached.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {//招聘帖
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item, parent, false);
            viewHolder = new CommentRecommendHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
            viewHolder = new CommentVideoHolder(view);
        } else if (viewType == 2) {//帮帖
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_item, parent, false);
            viewHolder = new CommentHelpHolder(view);
        }
        // The listener is attached once per holder and survives recycling; it passes only the row
        // view, and onBindViewHolder puts the post id in that view's tag. mItemClickListener is
        // called without a null check, so the constructor must be given one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v);
            }
        });
        return viewHolder;
    }

    /**
     * The view type is computed again from the same position, so each holder's cast matches the
     * class that onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.pop = position;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                final CommentRecommendHolder recommendHolder = (CommentRecommendHolder) holder;
                initData(mDataList.get(position), recommendHolder);
                break;
            case 1:
                final CommentVideoHolder commentVideoHolder = (CommentVideoHolder) holder;
                initData(mDataList.get(position), commentVideoHolder, position);
                break;
            case 2:
                final CommentHelpHolder commentHelpHolder = (CommentHelpHolder) holder;
                initializeViews(mDataList.get(position), commentHelpHolder);
                break;
        }
        // Tagging the row with the post id on every bind keeps the tag correct after the holder is
        // recycled for another post.
        holder.itemView.setTag(mDataList.get(position).getId());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 数据模型
     */
    @Override
    public int getItemViewType(int position) {
        // For example postType 1 with type 3 gives 0 (recommend row), postType 2 with type 3 gives
        // 1 (video row), and postType 1 with type 1, or any type other than 3, falls through to 2
        // (help row).
        if (mDataList.get(position).getPostType() == 1 && mDataList.get(position).getType() == 3) {//用户招聘类型或用户干货类型
            return 0;
        } else if (mDataList.get(position).getPostType() == 2 && mDataList.get(position).getType() == 3) {
            return 1;
        } else {//默认返回帮帖类型
            return 2;
        }
    }

    /**
     * Fills a help row: avatar and name, essence mark, a verification icon from userLevel, medal
     * and level text from scoreLevel, expandable content, optional photos, tag, time and comment
     * count, plus a tap on the verification icon that opens the verification dialogs.
     */
    private void initializeViews(final PostEntity entity, CommentHelpHolder holder) {
        ImageUtil.loadAvatar(mContext, entity.getAvatar(), 30, holder.avatarImg, R.drawable.avatar_boys_default);
        holder.nameText.setText(entity.getUserName());
        if (entity.getIsEssence() == 1) {//显示精，1:是 0:否
            holder.essence_txt.setVisibility(View.VISIBLE);
        } else {
            holder.essence_txt.setVisibility(View.GONE);
        }
        // Levels 1 to 3 all show the same red icon and level 4 shows the group icon; only these
        // five values are handled.
        switch (entity.getUserLevel()) {
            case 0:
                holder.authImg.setVisibility(View.GONE);
                break;
            case 1:
                holder.authImg.setVisibility(View.VISIBLE);
                holder.authImg.setImageResource(R.drawable.icon_v_red);//普通认证
                break;
            case 2:
                holder.authImg.setVisibility(View.VISIBLE);
                holder.authImg.setImageResource(R.drawable.icon_v_red);//顾问
                break;
            case 3:
                holder.authImg.setVisibility(View.VISIBLE);
                holder.authImg.setImageResource(R.drawable.icon_v_red);//专家
                break;
            case 4:
                holder.authImg.setVisibility(View.VISIBLE);
                holder.authImg.setImageResource(R.drawable.group_level);//团长
                break;
        }
        // Three bands: below 6 the identity icon is hidden and a brown medal with level text
        // appears only for levels above 0; 6 to 10 use gray icons; 11 and up use yellow. For
        // example score 7 shows the gray teacher icon, a gray medal and "lv7", while score 0 hides
        // all three views.
        if (entity.getScoreLevel() < 6) {
            holder.identityImg.setVisibility(View.GONE);
            holder.medalImg.setVisibility(View.GONE);
            holder.level_txt.setVisibility(View.GONE);
            if (entity.getScoreLevel() > 0) {
                holder.medalImg.setVisibility(View.VISIBLE);
                holder.level_txt.setVisibility(View.VISIBLE);
                holder.medalImg.setImageResource(R.drawable.icon_medal_brown);
                holder.level_txt.setTextColor(mContext.getResources().getColor(R.color.cF5BB8A));
                holder.level_txt.setText("lv" + entity.getScoreLevel());
            }
        } else {
            if (entity.getScoreLevel() < 11) {
                holder.identityImg.setVisibility(View.VISIBLE);
                holder.medalImg.setVisibility(View.VISIBLE);
                holder.level_txt.setVisibility(View.VISIBLE);
                holder.identityImg.setImageResource(R.drawable.icon_teacher_gray);
                holder.medalImg.setImageResource(R.drawable.icon_medal_gray);
                holder.level_txt.setTextColor(mContext.getResources().getColor(R.color.cB6B6B7));
                holder.level_txt.setText("lv" + entity.getScoreLevel());
            } else {
                holder.identityImg.setVisibility(View.VISIBLE);
                holder.medalImg.setVisibility(View.VISIBLE);
                holder.level_txt.setVisibility(View.VISIBLE);
                holder.identityImg.setImageResource(R.drawable.icon_teacher_yellow);
                holder.medalImg.setImageResource(R.drawable.icon_medal_yellow);
                holder.level_txt.setTextColor(mContext.getResources().getColor(R.color.cE1A546));
                holder.level_txt.setText("lv" + entity.getScoreLevel());
            }
        }
        // Writing the open state back into the post means the next bind passes entity.isOpen(), so
        // an expanded text stays expanded after scrolling away and back.
        MoreTextView.OnOpenClickListener onOpenClickListener = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                entity.setOpen(isOpen);
            }
        };
        holder.contentText.setText(entity.getContent(), onOpenClickListener, entity.isOpen());
        // An empty or null pics string hides the photo grid; otherwise the pics string and
        // imageWidth are passed to PostPhotoLayout to lay out the images.
        if (TextUtils.isEmpty(entity.getPics())) {
            holder.photoLayout.setVisibility(View.GONE);
        } else {
            holder.photoLayout.setVisibility(View.VISIBLE);
            holder.photoLayout.setPostData(entity.getPics(), imageWidth);
        }
        holder.tagText.setText(entity.getPostTagName());
        holder.timeText.setText(entity.getPostTime());
        holder.commentNumText.setText(mContext.getString(R.string.answer_num, entity.getCommentNum()));
        // Two dialogs in a row: when AuthDialog completes, SelectAuthDialog lets the user choose
        // personal or company verification, each opening its own activity.
        holder.authImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthDialog authDialog = new AuthDialog(mContext, new AuthDialog.OnClickListener() {
                    @Override
                    public void onComplete() {
                        SelectAuthDialog selectDialog = new SelectAuthDialog(mContext, new SelectAuthDialog.OnClickListener() {
                            @Override
                            public void onClickPersonage() {
                                mContext.startActivity(new Intent(mContext, AuthActivity.class));
                            }

                            @Override
                            public void onClickCompany() {
                                mContext.startActivity(new Intent(mContext, CompanyAuthActivity.class));
                            }
                        });
                        selectDialog.show();
                    }
                });
                authDialog.show();
            }
        });
    }

    /**
     * getItemViewType sends only type 3 posts here, so in this adapter the share label always
     * comes from the type 3 branch.
     */
    private void initData(final PostEntity data, CommentRecommendHolder holder) {
        ImageUtil.loadImageWithDip(mContext, data.getRecommendPic(), 100, 100, holder.postImg);
        holder.postNameText.setText(data.getTitle());
        if (data.getType() == 1) {
            holder.shareText.setText("求助");
        } else if (data.getType() == 3) {
            holder.shareText.setText("分享");
        } else if (data.getType() == 2) {
            holder.shareText.setText("吐槽");
        }
        holder.timeText.setText(data.getPostTime());
        holder.praiseText.setText(mContext.getString(R.string.praise_num, data.getLikeNum()));
        holder.commendText.setText(mContext.getString(R.string.comment_num, data.getCommentNum()));

//        招聘
        if (TextUtils.isEmpty(data.getRecommendPic())) {
            holder.postImageLayout.setVisibility(View.GONE);
        } else {
            holder.postImageLayout.setVisibility(View.VISIBLE);
            // A recommendPic pointing to a video shows the play overlay and loads a frame as
            // thumbnail; any other file hides the overlay and loads a 90 by 70 dip image.
            if (AppUtils.isVideoFile(data.getRecommendPic())) {
                holder.playImg.setVisibility(View.VISIBLE);
                ImageUtil.loadVideoImage(data.getRecommendPic(), holder.postImg);
            } else {
                holder.playImg.setVisibility(View.GONE);
                ImageUtil.loadImageWithDip(mContext, data.getRecommendPic(), 90, 70, holder.postImg);
            }
        }
        holder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.playVideo(mContext, data.getRecommendPic());
            }
        });
        holder.postImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This previews the recommend pic shown in the image.
                String[] photo = {data.getRecommendPic()};
                ArrayList<String> photos_list = new ArrayList<>();
                for (String temp : photo) {
                    photos_list.add(temp);
                }
                Intent it = new Intent(mContext, PhotoPreviewActivity.class);
                // PhotoPreviewActivity reads the list under the "photos_path" key, here always a
                // one-item list.
                it.putStringArrayListExtra("photos_path", photos_list);
                mContext.startActivity(it);
            }
        });
    }

    /**
     * Fills a video row; the user header gets screenWidth and the adapter position, and follow
     * clicks in it go straight to the listener passed to the constructor.
     */
    private void initData(final PostEntity entity, CommentVideoHolder holder, int position) {
        ImageUtil.loadImage(mContext, entity.getRecommendPic(), holder.img_bg);
        holder.userHeaderLayout.initData(screenWidth, entity, position);
        holder.txt_content.setText(entity.getTitle());
        holder.txt_palyNum.setText(mContext.getString(R.string.play_num, entity.getPlayTimes()));
        holder.txt_lable.setText(entity.getPostTagName());
        holder.userHeaderLayout.setListener(listener);
        holder.txt_playTime.setText(entity.getVideoTimes());
    }

    /**
     * 小组详情 招聘解析
     */
    public class CommentRecommendHolder extends RecyclerView.ViewHolder {//解析招聘帖
        /**
         * Views of the recommend row, looked up once in the constructor and reused on every bind.
         */
        private RelativeLayout postImageLayout;
        private RoundedImageView postImg;
        private ImageView playImg;
        private TextView postNameText;
        private TextView shareText;
        private TextView timeText;
        private TextView praiseText;
        private TextView commendText;
        private TextView essence_txt;

        public CommentRecommendHolder(View view) {
            super(view);
            postImageLayout = view.findViewById(R.id.post_img_layout);
            postImg = view.findViewById(R.id.post_img);
            playImg = view.findViewById(R.id.play_img);
            postNameText = view.findViewById(R.id.post_name_text);
            shareText = view.findViewById(R.id.share_text);
            timeText = view.findViewById(R.id.time_text);
            praiseText = view.findViewById(R.id.praise_text);
            commendText = view.findViewById(R.id.commend_text);
            essence_txt = view.findViewById(R.id.essence_txt);
        }
    }

    /**
     * 小组详情 视频解析
     */
    public class CommentVideoHolder extends RecyclerView.ViewHolder {//解析视频帖
        private ImageView img_play, img_bg;
        private LinearLayout lay_bg;
        private TextView txt_lable, txt_content, txt_palyNum, txt_playTime;
        private VideoListUserHeaderLayout userHeaderLayout;

        public CommentVideoHolder(View view) {
            super(view);
            userHeaderLayout = view.findViewById(R.id.user_header_layout);
            img_play = view.findViewById(R.id.img_play);
            img_bg = view.findViewById(R.id.img_bg);
            txt_content = view.findViewById(R.id.txt_content);
            txt_palyNum = view.findViewById(R.id.txt_playNum);
            txt_playTime = view.findViewById(R.id.txt_playTime);
            txt_lable = view.findViewById(R.id.txt_lable);
        }
    }

    /**
     * 小组详情 帮帖解析
     */
    public class CommentHelpHolder extends RecyclerView.ViewHolder {//解析帮帖
        private RoundImageView avatarImg;
        private TextView nameText, essence_txt;
        private ImageView authImg, medalImg, identityImg;
        private TextView rewardText;
        private TextView statusText;
        private MoreTextView contentText;
        private PostPhotoLayout photoLayout;
        private TextView tagText;
        private TextView timeText;
        private TextView commentNumText;
        private TextView level_txt;

        public CommentHelpHolder(View view) {
            super(view);
            avatarImg = view.findViewById(R.id.avatar_img);
            nameText = view.findViewById(R.id.name_text);
            authImg = view.findViewById(R.id.auth_img);
            identityImg = view.findViewById(R.id.identity_img);
            medalImg = view.findViewById(R.id.medal_img);
            rewardText = view.findViewById(R.id.reward_text);
            statusText = view.findViewById(R.id.status_text);
            contentText = view.findViewById(R.id.more_text);
            photoLayout = view.findViewById(R.id.photo_layout);
            tagText = view.findViewById(R.id.tag_text);
            timeText = view.findViewById(R.id.time_text);
            commentNumText = view.findViewById(R.id.comment_num_text);
            level_txt = view.findViewById(R.id.level_txt);
            essence_txt = view.findViewById(R.id.essence_txt);
            // The name width cap is computed once when the holder is built, from screenWidth minus
            // 168 dip; calls to setScreenWidth made after holders exist do not change it.
            nameText.setMaxWidth(screenWidth - AppUtils.dip2px(mContext, 168));
        }
    }

    /**
     * Receives the clicked row view; the post id is read from its tag, set in onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
