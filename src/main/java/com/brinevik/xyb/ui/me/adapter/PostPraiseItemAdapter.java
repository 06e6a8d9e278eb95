/*
 * Binds post entities into list rows showing the author's avatar and name, expandable text,
 * optional photos, a type label, the time, and like and comment counts. getView reuses rows
 * through a ViewHolder tag, and initializeViews fills them. Per-row UI state lives on the entity
 * itself: the expanded state of the text and the chosen flag are written back to it, so rows keep
 * that state when their views are recycled. An edit mode, switched by setEdit, shows a choose
 * image on each row; tapping it flips the entity's flag and notifies the registered listener.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;

public class PostPraiseItemAdapter extends BaseListAdapter<PostEntity> {
    /**
     * When false, the choose images are hidden and the entities' chosen flags are not drawn.
     */
    private boolean isEdit = false;
    /**
     * Passed to each photo layout. It stays 0 until setImageWidth is called, so it should be set
     * before any rows bind.
     */
    private int imageWidth;
    private OnChooseChangeListener listener;

    public PostPraiseItemAdapter(Context context) {
        super(context);
    }

    public void setImageWidth(int width) {
        imageWidth = width;
    }

    public void setListener(OnChooseChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Refreshes the whole list so that every visible row shows or hides its choose image at the
     * same time.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean getEdit() {
        return isEdit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.post_praise_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        PostEntity item = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        initializeViews(item, holder);
        return convertView;
    }

    private void initializeViews(final PostEntity entity, ViewHolder holder) {
        holder.chooseImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            holder.chooseImg.setImageResource(entity.isChoose() ? R.drawable.selected : R.drawable.notselected);
        }
        ImageUtil.loadAvatar(mContext, entity.getAvatar(), 30, holder.avatarImg, R.drawable.avatar_boys_default);
        holder.nameText.setText(entity.getUserName());
        // The listener stores the expanded state on the entity, and the third argument restores
        // that state when the row is bound again.
        MoreTextView.OnOpenClickListener openClickListener = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                entity.setOpen(isOpen);
            }
        };
        holder.contentText.setText(entity.getContent(), openClickListener, entity.isOpen());
        // An empty or null pics string hides the photo area; otherwise the layout is filled using
        // imageWidth.
        if (TextUtils.isEmpty(entity.getPics())) {
            holder.photoLayout.setVisibility(View.GONE);
        } else {
            holder.photoLayout.setVisibility(View.VISIBLE);
            holder.photoLayout.setPostData(entity.getPics(), imageWidth);
        }
        // Only types 1, 2 and 3 set a label.
        switch (entity.getType()) {
            case 1:
                holder.typeText.setText("求助");
                break;
            case 2:
                holder.typeText.setText("吐槽");
                break;
            case 3:
                holder.typeText.setText("分享");
                break;
        }
        holder.timeText.setText(entity.getPostTime());
        holder.praiseText.setText(mContext.getString(R.string.praise_num, entity.getLikeNum()));
        holder.commentText.setText(mContext.getString(R.string.comment_num, entity.getCommentNum()));
        // A tap flips the chosen flag, redraws the list so the selected or not-selected image
        // updates, and then calls the listener's onChange.
        holder.chooseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entity.setChoose(!entity.isChoose());
                notifyDataSetChanged();
                listener.onChange();
            }
        });
    }

    public interface OnChooseChangeListener {
        void onChange();
    }

    protected class ViewHolder {
        private ImageView chooseImg;
        private RoundImageView avatarImg;
        private TextView nameText;
        private MoreTextView contentText;
        private PostPhotoLayout photoLayout;
        private TextView typeText;
        private TextView timeText;
        private TextView praiseText;
        private TextView commentText;

        public ViewHolder(View view) {
            chooseImg = view.findViewById(R.id.choose_img);
            avatarImg = view.findViewById(R.id.avatar_img);
            nameText = view.findViewById(R.id.name_text);
            contentText = view.findViewById(R.id.more_text);
            photoLayout = view.findViewById(R.id.photo_layout);
            typeText = view.findViewById(R.id.type_text);
            timeText = view.findViewById(R.id.time_text);
            praiseText = view.findViewById(R.id.praise_text);
            commentText = view.findViewById(R.id.comment_text);
        }
    }
}
