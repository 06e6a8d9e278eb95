/*
 * Fills a ListView of post search results with the avatar, user name, type label, text, optional
 * photo grid, time, and like and comment counts. Rows are recycled through a ViewHolder tag.
 * initializeViews picks the displayed text from the post type and hands it to MoreTextView
 * together with the post's stored expand state. imageWidth should be set before rows bind, since
 * it sizes the photo grid.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;

public class SearchItemAdapter extends BaseListAdapter<PostEntity> {

    /**
     * Width passed to PostPhotoLayout.setPostData; it is 0 until setImageWidth runs.
     */
    private int imageWidth;

    public SearchItemAdapter(Context context) {
        super(context);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.search_item, null);
            view.setTag(new ViewHolder(view));
        }
        initializeViews(getItem(pos), (ViewHolder) view.getTag());
        return view;
    }

    private void initializeViews(final PostEntity postEntity, ViewHolder holder) {
        ImageUtil.loadAvatar(mContext, postEntity.getAvatar(), 30, holder.avatarImg, R.drawable.avatar_boys_default);
        holder.nameText.setText(postEntity.getUserName());
        // Writes the expanded state back to the entity, so a recycled row rebinds with the same
        // state.
        MoreTextView.OnOpenClickListener listener = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                postEntity.setOpen(isOpen);
            }
        };

        // Visibility is set on both branches so a recycled row does not keep another post's photo
        // grid showing.
        if (TextUtils.isEmpty(postEntity.getPics())) {
            holder.photoLayout.setVisibility(View.GONE);
        } else {
            holder.photoLayout.setVisibility(View.VISIBLE);
            holder.photoLayout.setPostData(postEntity.getPics(), imageWidth);
        }
        //判断帖子类型（1：求助贴  3：分享贴   2：吐槽贴）
        String content = postEntity.getContent();
        // Type 3 posts show their title instead of their content, and types 1 and 2 show the
        // content. For any other type the content is shown but typeText is not set, so it keeps
        // the recycled row's label.
        switch (postEntity.getType()) {
            case 1:
                holder.typeText.setText("求助");
                break;
            case 2:
                holder.typeText.setText("吐槽");
                break;
            case 3:
                holder.typeText.setText("分享");
                content = postEntity.getTitle();
                break;
        }
        // The listener and isOpen are passed together, so an expand or collapse updates the same
        // entity that supplies the state.
        holder.contentText.setText(content, listener, postEntity.isOpen());
        holder.timeText.setText(postEntity.getPostTime());
        holder.praiseText.setText(mContext.getString(R.string.praise_num, postEntity.getLikeNum()));
        holder.commentText.setText(mContext.getString(R.string.comment_num, postEntity.getCommentNum()));
    }

    protected class ViewHolder {

        private RoundImageView avatarImg;
        private TextView nameText;
        private MoreTextView contentText;
        private PostPhotoLayout photoLayout;
        private TextView typeText;
        private TextView timeText;
        private TextView praiseText;
        private TextView commentText;

        public ViewHolder(View view) {
            avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
            nameText = (TextView) view.findViewById(R.id.name_text);
            contentText = (MoreTextView) view.findViewById(R.id.more_text);
            photoLayout = (PostPhotoLayout) view.findViewById(R.id.photo_layout);
            typeText = (TextView) view.findViewById(R.id.type_text);
            timeText = (TextView) view.findViewById(R.id.time_text);
            praiseText = (TextView) view.findViewById(R.id.praise_text);
            commentText = (TextView) view.findViewById(R.id.comment_text);
        }
    }
}
