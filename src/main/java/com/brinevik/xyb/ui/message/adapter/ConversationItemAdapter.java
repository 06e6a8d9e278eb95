/*
 * Binds conversation rows with an avatar picked by conversation type, the user name, the content,
 * the time and an unread badge. Rows are recycled, so the block view, the text lines and the badge
 * get their visibility set again on every bind.
 */
package com.brinevik.xyb.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ConversationEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.RoundImageView;

public class ConversationItemAdapter extends BaseListAdapter<ConversationEntity> {

    public ConversationItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.conversation_item, null);
        }
        // The holder is built again from the row on every call, with no tag stored, so the views
        // are looked up each time.
        ViewHolder viewHolder = new ViewHolder(convertView);
        initializeViews(getItem(position), viewHolder);

        return convertView;
    }

    private void initializeViews(ConversationEntity object, ViewHolder holder) {
        // blockView is hidden first so that a recycled row which showed it for type 2 loses it.
        holder.blockView.setVisibility(View.GONE);
        holder.blockView.setVisibility(View.GONE);
        ConversationEntity entity = object;
        // Types 1 to 3 use bundled images; any other type loads the avatar URL at size 40 and
        // falls back to the default avatar.
        if (entity.getType() == 1) {
            holder.avatarImg.setImageResource(R.drawable.icon1);
        } else if (entity.getType() == 2) {
            holder.avatarImg.setImageResource(R.drawable.icon2);
            holder.blockView.setVisibility(View.VISIBLE);
        }else if (entity.getType() == 3) {
            holder.avatarImg.setImageResource(R.mipmap.customerservice);
        }
        else {
            ImageUtil.loadAvatar(mContext, entity.getAvatar(), 40, holder.avatarImg, R.drawable.avatar_boys_default);
        }
        holder.nameText.setText(entity.getUserName());

        if (TextUtils.isEmpty(entity.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(entity.getContent());
        }
        if (TextUtils.isEmpty(entity.getAddTime())) {
            holder.timeText.setVisibility(View.GONE);
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(entity.getAddTime());
        }

        // A positive unread count shows the badge and replaces the content line, making it visible
        // even if empty content hid it above; for example, 3 unread gives "您有3条未读消息，请点击查看！".
        if (entity.getUnMessage() > 0) {
            holder.unReadMessage.setVisibility(View.VISIBLE);
            holder.unReadMessage.setText(String.valueOf(entity.getUnMessage()));
            //消息列表中最后一条消息内容修改为：您有N条未读消息，请点击查看！
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText("您有" + entity.getUnMessage() + "条未读消息，请点击查看！");
        } else {
            holder.unReadMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views looked up by id; a view missing from the layout stays null.
     */
    protected class ViewHolder {
        private TextView unReadMessage;
        private RoundImageView avatarImg;
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;
        private View blockView;
        public ViewHolder(View convertView) {
            unReadMessage = (TextView) convertView.findViewById(R.id.unread_message);
            avatarImg = (RoundImageView) convertView.findViewById(R.id.avatar_img);
            nameText = (TextView) convertView.findViewById(R.id.name_text);
            contentText = (TextView) convertView.findViewById(R.id.content_text);
            timeText = (TextView) convertView.findViewById(R.id.time_text);
            blockView = convertView.findViewById(R.id.view);
        }

    }

}
