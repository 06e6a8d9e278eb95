/*
 * Shows a RecyclerView list of help posts awaiting review, or placeholder rows with an empty-state
 * message. onCreateViewHolder picks the layout from getItemViewType, onBindViewHolder fills only
 * post rows through initData, and tapping a row or the photo grid's nullClick callback opens
 * PostDetailCheckActivity with the post id under the "post_id" extra. The showNull flag is shared
 * state that drives both the item count and the view type. imageWidth should be set before binding
 * because the photo grid is sized from it.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.me.PostDetailCheckActivity;
import com.brinevik.xyb.ui.shopping.bean.NoCommentGoodsEntity;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;

import java.util.List;

/**
 * 求助帖展示
 */
public class PostCheckAdapter extends RecyclerView.Adapter {

    /**
     * When true, getItemCount adds one row and getItemViewType reports type 1 for every position,
     * so the list shows placeholder rows instead of posts.
     */
    private boolean showNull = false;
    private LayoutInflater from;
    private Context mContext;
    /**
     * Posts are read by position from the list passed to the constructor, so changes to that list
     * must be followed by a notify call on the adapter.
     */
    List<PostEntity> list;

    /**
     * Width handed to PostPhotoLayout.setPostData; it stays 0 until setImageWidth is called.
     */
    private int imageWidth;

    public PostCheckAdapter(Context context, List<PostEntity> data) {
        from = LayoutInflater.from(context);
        list = data;
        mContext = context;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the post row and type 1 the empty-state row; getItemViewType produces
        // only these two values.
        switch (viewType) {
            case 0:
                return new ViewItemHodle(from.inflate(R.layout.new_help_item, parent, false));
            case 1:
                return new NullHodler(from.inflate(R.layout.adapter_null_imageandtext, parent, false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Placeholder rows need no binding because NullHodler sets its text when it is created.
        if (holder instanceof ViewItemHodle) {
            ViewItemHodle typeViewHolder = (ViewItemHodle) holder;
            initData(typeViewHolder, list.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, three posts with showNull set give four rows.
        return list.size() + isShowNull();
    }

    @Override
    public int getItemViewType(int position) {
        if (showNull) {
            return 1;
        }
        return 0;
    }

    private int isShowNull() {
        return showNull ? 1 : 0;
    }

    /**
     * The adapter is not notified here, so the caller has to refresh it before the new count and
     * view types take effect.
     */
    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
    }

    /**
     * Holds the views of one post row, looked up once at inflation so rebinding avoids repeated
     * findViewById calls.
     */
    public class ViewItemHodle extends RecyclerView.ViewHolder {

        private HeadTypeView headTypeView;
        private TextView number;
        private RoundImageView avatarImg;
        private ImageView authImg;
        private ImageView identityImg;
        private ImageView medalImg;
        private TextView rewardText;
        private TextView statusText;
        private MoreTextView contentText;
        private PostPhotoLayout photoLayout;
        private TextView tagText;
        private TextView timeText;
        private TextView commentNumText;
        private TextView level_txt;
        private TextView essence_txt;
        private TextView title;

        public ViewItemHodle(View itemView) {
            super(itemView);
            headTypeView = itemView.findViewById(R.id.head_type_view);
            number = (TextView) itemView.findViewById(R.id.txt_new);
            avatarImg = (RoundImageView) itemView.findViewById(R.id.avatar_img);
            authImg = (ImageView) itemView.findViewById(R.id.auth_img);
            identityImg = (ImageView) itemView.findViewById(R.id.identity_img);
            medalImg = (ImageView) itemView.findViewById(R.id.medal_img);
            rewardText = (TextView) itemView.findViewById(R.id.reward_text);
            statusText = (TextView) itemView.findViewById(R.id.status_text);
            contentText = (MoreTextView) itemView.findViewById(R.id.more_text);
            photoLayout = (PostPhotoLayout) itemView.findViewById(R.id.photo_layout);
            tagText = (TextView) itemView.findViewById(R.id.tag_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
            commentNumText = (TextView) itemView.findViewById(R.id.comment_num_text);
            level_txt = itemView.findViewById(R.id.level_txt);
            essence_txt = itemView.findViewById(R.id.essence_txt);
            title=itemView.findViewById(R.id.user_title);
        }
    }

    /**
     * 设置资料
     */
    private void initData(final ViewItemHodle viewItemHodle, final PostEntity postEntity, final int position) {

        // The avatar loads at size 30, with avatar_boys_default passed along as the fallback
        // drawable.
        ImageUtil.loadAvatar(mContext, postEntity.getAvatar(), 30, viewItemHodle.avatarImg,R.drawable.avatar_boys_default);

        // Only an isEssence value of exactly 1 shows the essence badge; every other value hides
        // it, which also clears a badge left over from a recycled row.
        if (postEntity.getIsEssence() == 1) {
            viewItemHodle.essence_txt.setVisibility(View.VISIBLE);
        } else {
            viewItemHodle.essence_txt.setVisibility(View.GONE);
        }

        // The expand state is written back into the entity, so when this row is recycled and
        // rebound, setText restores the post as opened or collapsed.
        MoreTextView.OnOpenClickListener listener = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                postEntity.setOpen(isOpen);
            }
        };
        viewItemHodle.contentText.setText(postEntity.getContent(), listener, postEntity.isOpen());
        // Visibility is set on both branches so a recycled row does not keep a photo grid from
        // another post.
        if (TextUtils.isEmpty(postEntity.getPics())) {
            viewItemHodle.photoLayout.setVisibility(View.GONE);
        } else {
            viewItemHodle.photoLayout.setVisibility(View.VISIBLE);
            viewItemHodle.photoLayout.setPostData(postEntity.getPics(), imageWidth);
            // The grid's nullClick callback opens the same detail screen as tapping the row,
            // passing the same post id.
            viewItemHodle.photoLayout.setNullClick(new PostPhotoLayout.nullClick() {
                @Override
                public void nullClick() {
                    Intent intent = new Intent(mContext, PostDetailCheckActivity.class);
                    intent.putExtra("post_id", postEntity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
        viewItemHodle.tagText.setText(postEntity.getPostTagName());
        viewItemHodle.timeText.setText(postEntity.getPostTime());
        // The answer count is formatted through the answer_num string resource.
        viewItemHodle.commentNumText.setText(mContext.getString(R.string.answer_num, postEntity.getCommentNum()));
        // Any nonzero isTeacher value becomes true here, and the fourth argument is true when the
        // post has no vip name.
        UserHeadBean userHeadBean = new UserHeadBean(postEntity.getUserName(),
                postEntity.getIsTeacher() != 0, postEntity.getUserLevel(), TextUtils.isEmpty(postEntity.getVipName()), postEntity.getVipIcon());
        viewItemHodle.headTypeView.setData(userHeadBean);

        viewItemHodle.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostDetailCheckActivity.class);
                intent.putExtra("post_id", postEntity.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 添加外部点击事件
     */

    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void itemClick(String type, NoCommentGoodsEntity entity, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Empty-state row whose message is fixed in the constructor, so binding never touches it.
     */
    private class NullHodler extends RecyclerView.ViewHolder {//空数据提示

        private TextView txt_content;

        public NullHodler(@NonNull View itemView) {
            super(itemView);
            txt_content = itemView.findViewById(R.id.txt_content);
            txt_content.setText("暂无需审核的求助帖");
        }
    }
}
