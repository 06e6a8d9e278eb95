/*
 * Binds saved posts to rows showing author avatar and name, expandable body text, a photo grid, a
 * post-type label, time, and like and comment counts. An edit mode, switched with setEdit, shows a
 * selection image on each row. Tapping it flips the post's choose flag, redraws the list and calls
 * the listener's onChange so the screen can react to the new selection. Each PostEntity keeps its
 * own expanded or collapsed state, so that state survives view recycling.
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

public class CollectItemAdapter extends BaseListAdapter<PostEntity> {

	/**
	 * Passed to the photo layout on each bind. It stays 0 until setImageWidth is called.
	 */
	private int imageWidth;
	private PostPraiseItemAdapter.OnChooseChangeListener listener;
	private boolean isEdit = false;
	
	public CollectItemAdapter(Context context) {
		super(context);
	}
	
	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public void setListener(PostPraiseItemAdapter.OnChooseChangeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * notifyDataSetChanged redraws every visible row, so the selection images appear or vanish
	 * together.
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.collect_post_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		initializeViews(getItem(position), holder);

		return convertView;
	}

	private void initializeViews(final PostEntity object, ViewHolder holder) {
		// A null item returns before any view is touched, so the row keeps what it last showed.
		if (object == null) {
			return;
		}
		// The selection image is set only in edit mode, because outside it the view is hidden.
		holder.chooseImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		if (isEdit) {
			holder.chooseImg.setImageResource(object.isChoose() ? R.drawable.selected : R.drawable.notselected);
		}
		ImageUtil.loadAvatar(mContext, object.getAvatar(), 30, holder.avatarImg, R.drawable.avatar_boys_default);
		holder.nameText.setText(object.getUserName());
		// The open listener writes the expand state back to the post. isOpen is passed in so a
		// recycled row shows that post's own state.
		MoreTextView.OnOpenClickListener openListener = new MoreTextView.OnOpenClickListener() {
			@Override
			public void onOpen(boolean isOpen) {
				object.setOpen(isOpen);
			}
		};
		holder.contentText.setText(object.getContent(), openListener, object.isOpen());
		if (TextUtils.isEmpty(object.getPics())) {
			holder.photoLayout.setVisibility(View.GONE);
		} else {
			holder.photoLayout.setVisibility(View.VISIBLE);
			holder.photoLayout.setPostData(object.getPics(), imageWidth);
		}
		// Types 1, 2 and 3 each get a fixed label. Any other type leaves the label text unchanged.
		switch (object.getType()) {
		case 1:
			holder.typeText.setText("求助");
			break;
		case 2:
			holder.typeText.setText("吐槽");
			break;
		case 3:
			holder.typeText.setText("分享");
			break;
		default:
			break;
		}
		holder.timeText.setText(object.getPostTime());
		// Both counts are formatted into string resources, with the number as the argument.
		holder.praiseText.setText(mContext.getString(R.string.praise_num, object.getLikeNum()));
		holder.commentText.setText(mContext.getString(R.string.comment_num, object.getCommentNum()));
		holder.chooseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is flipped before notifying so the redraw shows the new image. The
				// listener is then told that a selection changed.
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
		private TextView typeText;
		private TextView timeText;
		private TextView praiseText;
		private TextView commentText;

		public ViewHolder(View view) {
			chooseImg = (ImageView) view.findViewById(R.id.choose_img);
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
