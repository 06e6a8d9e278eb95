/*
 * Lists users with their avatar, name and signature, and opens a user's center when the avatar is
 * tapped. getView inflates attention_item once per recycled row, caches a ViewHolder in its tag
 * and then binds the user.
 */
package com.brinevik.xyb.ui.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.RoundImageView;

public class MyFridesAdapter extends BaseListAdapter<UserEntity> {

    private OnAttentionClickListener listener;
    private Context context;

    public MyFridesAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(OnAttentionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.attention_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(final UserEntity object, ViewHolder holder, int position) {
        // The avatar is loaded at size 35, with the default image as fallback.
        ImageUtil.loadAvatar(mContext, object.getAvatar(), 35, holder.avatarImg, R.drawable.avatar_boys_default);
        holder.nameText.setText(object.getUserName());
        holder.introText.setText(object.getSignature());

        // The follow button in the layout is hidden for every row.
        holder.attentionBtn.setVisibility(View.GONE);
        // A new listener on each bind captures this row's user, so a recycled row opens the right
        // profile; the user id is passed under "user_id".
        holder.avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("user_id", object.getId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Callback that receives the position of a row.
     */
    public interface OnAttentionClickListener {
        void onClick(int position);
    }

    protected class ViewHolder {
        private RoundImageView avatarImg;
        private TextView nameText;
        private TextView introText;
        private Button attentionBtn;

        public ViewHolder(View converView) {
            avatarImg = (RoundImageView) converView.findViewById(R.id.avatar_img);
            nameText = (TextView) converView.findViewById(R.id.name_text);
            introText = (TextView) converView.findViewById(R.id.intro_text);
            attentionBtn = (Button) converView.findViewById(R.id.attention_btn);
        }

    }

}
