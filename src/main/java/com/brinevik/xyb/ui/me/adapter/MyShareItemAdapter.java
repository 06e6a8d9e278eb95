/*
 * Shows the user's shared posts: expandable text, photos when present, post time and comment
 * count. Each row's holder sits in its tag. initData rebinds every field for the post at that
 * position, using the context, inflater and getItem from BaseListAdapter.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;

public class MyShareItemAdapter extends BaseListAdapter<PostEntity> {

    /**
     * Handed to the photo layout on each bind; 0 until setImageWidth runs.
     */
    private int imageWidth;

    public MyShareItemAdapter(Context context) {
        super(context);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the list supplies no layout params for the row's
            // root.
            convertView = inflater.inflate(R.layout.my_share_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initData(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initData(final PostEntity entity, ViewHolder holder) {

        MoreTextView.OnOpenClickListener onOpenClickListener = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                // Keeps the expand state on the post so a reused row shows it the way the user
                // left it.
                entity.setOpen(isOpen);
            }
        };
        holder.contentText.setText(entity.getContent(), onOpenClickListener, entity.isOpen());
        // Visibility is set in both branches because rows are reused across posts.
        if (TextUtils.isEmpty(entity.getPics())) {
            holder.photoLayout.setVisibility(View.GONE);
        } else {
            holder.photoLayout.setVisibility(View.VISIBLE);
            holder.photoLayout.setPostData(entity.getPics(), imageWidth);
        }
        holder.timeText.setText(entity.getPostTime());
        // The post's comment count fills the comment_num format string.
        holder.commentNumText.setText(mContext.getString(R.string.comment_num, entity.getCommentNum()));
    }

    protected class ViewHolder {
        private MoreTextView contentText;
        private PostPhotoLayout photoLayout;
        private TextView timeText;
        private TextView commentNumText;

        public ViewHolder(View view) {

            contentText = (MoreTextView) view.findViewById(R.id.more_text);
            photoLayout = (PostPhotoLayout) view.findViewById(R.id.photo_layout);
            timeText = (TextView) view.findViewById(R.id.time_text);
            commentNumText = (TextView) view.findViewById(R.id.comment_num_text);
        }
    }

}
