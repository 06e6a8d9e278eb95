/*
 * Lists users for directional reward or adoption in a ListView-style adapter, each row with
 * avatar, name, signature and a check mark. Rows are recycled through a ViewHolder kept in the
 * view's tag. The checked state lives on each UserEntity, so a toggle survives row recycling. A
 * toggle is redrawn through notifyDataSetChanged before the OnChangeListener is told.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.RoundImageView;

/**
 * 定向打赏/采纳的用户列表: 每行可勾选 (checked 1 为选中), 勾选变化时通知 OnChangeListener.
 */
public class DirectionalRewardItemAdapter extends BaseListAdapter<UserEntity> {

    private OnChangeListener listener;

    public DirectionalRewardItemAdapter(Context context, OnChangeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when there is none to recycle, and its holder goes into the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.directional_reward_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final UserEntity entity, ViewHolder holder) {
        //头像
        ImageUtil.loadAvatar(mContext, entity.getAvatar(), 35, holder.avatarImg, R.drawable.avatar_boys_default);
        //用户名
        holder.nameText.setText(entity.getUserName());
        //签名
        holder.signatureText.setText(entity.getSignature());
        //是否选中
        holder.chooseImg.setImageResource(entity.getChecked() == 1 ? R.drawable.selected : R.drawable.notselected);
        // The listener is set again on every bind, so a recycled row always toggles the entity it
        // currently shows, not the one it was first built for.
        holder.chooseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1 counts as unchecked: a user with checked 0 (or 2) becomes
                // 1, and 1 becomes 0.
                entity.setChecked(entity.getChecked() == 1 ? 0 : 1);
                notifyDataSetChanged();
                // This runs after the entity was updated, so the listener can read the new checked
                // values from the list items.
                listener.onChanged();
            }
        });
    }

    /**
     * 勾选变化监听
     */
    public interface OnChangeListener {
        void onChanged();
    }

    protected class ViewHolder {
        private ImageView chooseImg;           //是否选中
        private RoundImageView avatarImg;      //头像
        private TextView nameText;             //姓名
        private TextView signatureText;        //个人签名

        public ViewHolder(View view) {
            chooseImg = (ImageView) view.findViewById(R.id.choose_img);
            avatarImg = (RoundImageView) view.findViewById(R.id.avatar_img);
            nameText = (TextView) view.findViewById(R.id.name_text);
            signatureText = (TextView) view.findViewById(R.id.signature_text);
        }
    }
}
