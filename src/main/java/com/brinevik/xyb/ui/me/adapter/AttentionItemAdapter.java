/*
 * Binds user rows for a follow list, each showing avatar, name, signature and a follow button
 * whose look depends on whether that user is already followed. Rows are recycled through a
 * ViewHolder kept as the view's tag. Each bind rewires the button so that a click passes the row's
 * position to the listener set with setListener, and the adapter leaves the action to that
 * listener.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.RoundImageView;

public class AttentionItemAdapter extends BaseListAdapter<UserEntity> {
	
	/**
	 * Callback for the follow button. The click handler calls it directly, so set it before the
	 * list can be tapped.
	 */
	private OnAttentionClickListener listener;
	
	public AttentionItemAdapter(Context context) {
		super(context);
	}

	public void setListener(OnAttentionClickListener listener) {
		this.listener = listener;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is passed in. The holder stored as its tag
		// saves repeating the findViewById lookups each time the view is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.attention_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		initializeViews(getItem(position), holder, position);

		return convertView;
	}

	private void initializeViews(UserEntity object, ViewHolder holder, final int position) {
		ImageUtil.loadAvatar(mContext, object.getAvatar(), 35, holder.avatarImg, R.drawable.avatar_boys_default);
		holder.nameText.setText(object.getUserName());
		holder.introText.setText(object.getSignature());
		// Any non-zero getIsFav value counts as followed. Both branches set color, text and
		// background, so a recycled button never keeps the previous user's style.
		if (object.getIsFav() != 0) {
			holder.attentionBtn.setTextColor(mContext.getResources().getColor(R.color.has_attention));
			holder.attentionBtn.setText("已关注");
			holder.attentionBtn.setBackgroundResource(R.drawable.cancel_attention_bg);
		}else {
			holder.attentionBtn.setTextColor(mContext.getResources().getColor(R.color.blue_hor));
			holder.attentionBtn.setText(R.string.add_attention);
			holder.attentionBtn.setBackgroundResource(R.drawable.add_attention_bg);
		}
		// A new listener is attached on every bind so the captured position matches the row now
		// shown, not the one the view was first built for.
		holder.attentionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(position);
			}
		});
	}

	protected class ViewHolder {
		private RoundImageView avatarImg;
		private TextView nameText;
		private TextView introText;
		private Button attentionBtn;

		public ViewHolder(View view) {
			avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
			nameText = (TextView) view.findViewById(R.id.name_text);
			introText = (TextView) view.findViewById(R.id.intro_text);
			attentionBtn = (Button) view.findViewById(R.id.attention_btn);
		}
	}
	
	public interface OnAttentionClickListener {
		public void onClick(int position);
	}
	
}
