/*
 * Binds comment rows, each showing avatar, author name, optional text and optional photos. Edit
 * mode follows the same pattern as CollectItemAdapter: setEdit toggles a selection image on each
 * row, and a tap flips the comment's choose flag, redraws the list and calls the shared
 * OnChooseChangeListener. Empty text or empty pictures hide their views rather than leaving blank
 * space.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostCommentEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CommentPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;

public class CommentPraiseItemAdapter extends BaseListAdapter<PostCommentEntity> {
	
	/**
	 * Width handed to CommentPhotoLayout.setData for each row. It stays 0 until setImageWidth is
	 * called.
	 */
	private int imageWidth;
	private PostPraiseItemAdapter.OnChooseChangeListener listener;
	private boolean isEdit = false;
	
	public CommentPraiseItemAdapter(Context context) {
		super(context);
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public void setListener(PostPraiseItemAdapter.OnChooseChangeListener listener) {
		this.listener = listener;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}
	
	public boolean getEdit() {
		return isEdit;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_praise_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		initializeViews(getItem(position), holder);

		return convertView;
	}

	private void initializeViews(final PostCommentEntity object, ViewHolder holder) {
		// Unlike CollectItemAdapter, this method has no null check on the item, so every position
		// must hold a comment.
		ImageUtil.loadAvatar(mContext, object.getAvatar(), 30, holder.avatarImg, R.drawable.avatar_boys_default);
		holder.chooseImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		if (isEdit) {
			holder.chooseImg.setImageResource(object.isChoose() ? R.drawable.selected : R.drawable.notselected);
		}
		holder.nameText.setText(object.getUserName());
		// Both content branches set visibility, because a recycled row may still carry the
		// previous comment's state.
		if (TextUtils.isEmpty(object.getContent())) {
			holder.contentText.setVisibility(View.GONE);
		}else {
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(object.getContent());
		}
		// TextUtils.isEmpty treats null and "" alike, so either value hides the photo layout.
		if (!TextUtils.isEmpty(object.getPics())) {
			holder.photoLayout.setVisibility(View.VISIBLE);
			holder.photoLayout.setData(object.getPics(), imageWidth);
		}else {
			holder.photoLayout.setVisibility(View.GONE);
		}
		holder.chooseImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag is flipped before notifyDataSetChanged so the redraw picks up the new
				// selection image.
				object.setChoose(!object.isChoose());
				notifyDataSetChanged();
				listener.onChange();
			}
		});
	}

	protected class ViewHolder {
		private ImageView chooseImg;
		private RoundImageView avatarImg;
		private TextView nameText;
		private TextView contentText;
		private CommentPhotoLayout photoLayout;

		public ViewHolder(View view) {
			chooseImg = (ImageView) view.findViewById(R.id.choose_img);
			avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
			nameText = (TextView) view.findViewById(R.id.name_text);
			contentText = (TextView) view.findViewById(R.id.content_text);
			photoLayout = (CommentPhotoLayout) view.findViewById(R.id.photo_layout);
		}
	}

}
