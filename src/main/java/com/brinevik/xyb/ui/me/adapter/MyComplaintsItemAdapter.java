/*
 * Shows the user's complaint posts in a list: text that can expand, optional photos, post time and
 * comment count. It relies on the inflater, context and getItem from BaseListAdapter. A holder
 * cached in each row's tag lets reused rows skip the view lookups.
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

public class MyComplaintsItemAdapter extends BaseListAdapter<PostEntity> {

	/**
	 * Passed to the photo layout on each bind; it stays 0 until setImageWidth is called, so set it
	 * before the list is shown.
	 */
	private int imageWidth;

	public MyComplaintsItemAdapter(Context context) {
		super(context);
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_complaints_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		initializeViews(getItem(position),(ViewHolder) convertView.getTag());
		return convertView;
	}

	private void initializeViews(final PostEntity entity,ViewHolder holder) {

        MoreTextView.OnOpenClickListener onOpenClickListener = new MoreTextView.OnOpenClickListener() {
            @Override
            public void onOpen(boolean isOpen) {
                // The open state is stored on the post, so when a row is reused for it the text
                // opens or stays closed as the user left it.
                entity.setOpen(isOpen);
            }
        };
        holder.contentText.setText(entity.getContent(),onOpenClickListener,entity.isOpen());
		// Posts with no pics hide the photo area; the VISIBLE branch is needed because a reused
		// row may have been hidden by another post.
		if(TextUtils.isEmpty(entity.getPics())){
			holder.photoLayout.setVisibility(View.GONE);
		}else{
			holder.photoLayout.setVisibility(View.VISIBLE);
			holder.photoLayout.setPostData(entity.getPics(),imageWidth);
		}
		holder.timeText.setText(entity.getPostTime());
		holder.commentNumText.setText(mContext.getString(R.string.comment_num,entity.getCommentNum()));
		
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
