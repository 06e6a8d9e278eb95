/*
 * Binds draft posts. The author avatar and name come from the application singleton rather than
 * the post, while body text, photos and selection state come from each PostEntity. Edit mode works
 * as in CollectItemAdapter: setEdit shows the selection images, and a tap flips the post's choose
 * flag, redraws the list and calls onChange on the listener.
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
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.MoreTextView;
import com.brinevik.xyb.view.PostPhotoLayout;
import com.brinevik.xyb.view.RoundImageView;

public class DraftItemAdapter extends BaseListAdapter<PostEntity> {
	
	/**
	 * Passed to setPostData on each bind. It stays 0 until setImageWidth is called.
	 */
	private int imageWidth;
	private PostPraiseItemAdapter.OnChooseChangeListener listener;
	private boolean isEdit = false;
	
	public DraftItemAdapter(Context context) {
		super(context);
	}
	
	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public void setListener(PostPraiseItemAdapter.OnChooseChangeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Redraws all rows so the selection images show or hide together.
	 */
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
			convertView = inflater.inflate(R.layout.draft_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		initializeViews(getItem(position), holder);

		return convertView;
	}

	private void initializeViews(final PostEntity object, ViewHolder holder) {
		holder.chooseImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		if (isEdit) {
			holder.chooseImg.setImageResource(object.isChoose() ? R.drawable.selected : R.drawable.notselected);
		}
		// With no stored avatar nothing is loaded, so the image view keeps whatever image it
		// already held.
		if (!TextUtils.isEmpty(XYBApplication.getInstance().getAvatar())) {
			ImageUtil.loadAvatar(mContext, XYBApplication.getInstance().getAvatar(), 30, holder.avatarImg, R.drawable.avatar_boys_default);
		}
		// Every row shows the same name, read from XYBApplication.
		holder.nameText.setText(XYBApplication.getInstance().getUserName());
		// Writing the open state back to the post lets a recycled row show it expanded or
		// collapsed, as the user left it.
		MoreTextView.OnOpenClickListener openListener = new MoreTextView.OnOpenClickListener() {
			@Override
			public void onOpen(boolean isOpen) {
				object.setOpen(isOpen);
			}
		};
		holder.contentText.setText(object.getContent(), openListener, object.isOpen());
		// Null or empty pictures hide the photo layout. Otherwise the layout is shown and
		// refilled.
		if (TextUtils.isEmpty(object.getPics())) {
			holder.photoLayout.setVisibility(View.GONE);
		}else {
			holder.photoLayout.setVisibility(View.VISIBLE);
			holder.photoLayout.setPostData(object.getPics(), imageWidth);
		}
		holder.chooseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is flipped first so notifyDataSetChanged draws the new image. The
				// listener must already be set, because it is called without a check.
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
		private MoreTextView contentText;
		private PostPhotoLayout photoLayout;

		public ViewHolder(View view) {
			chooseImg = (ImageView) view.findViewById(R.id.choose_img);
			avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
			nameText = (TextView) view.findViewById(R.id.name_text);
			contentText = (MoreTextView) view.findViewById(R.id.more_text);
			photoLayout = (PostPhotoLayout) view.findViewById(R.id.photo_layout);
		}
	}

}
