/*
 * Binds a list of message entities into rows of a list view, each showing a title, the content, a
 * time string and a read-state label. getView inflates a row only when none is recycled and caches
 * its four text views in a ViewHodle stored as the view's tag. initData then fills those views
 * from the item at that position.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.NewMessageEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;

public class NewMessageAdapter extends BaseListAdapter<NewMessageEntity> {

    public NewMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodle viewHodle;
        // A recycled row already carries its ViewHodle tag, so the lookups by id happen only once
        // per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_new_message, parent, false);
            viewHodle = new ViewHodle();
            viewHodle.mContent = convertView.findViewById(R.id.message_content);
            viewHodle.mTimes = convertView.findViewById(R.id.message_times);
            viewHodle.mTitle = convertView.findViewById(R.id.message_title);
            viewHodle.mIsRead = convertView.findViewById(R.id.message_isread);
            convertView.setTag(viewHodle);
        } else {
            viewHodle = (ViewHodle) convertView.getTag();
        }
        initData(getItem(position), viewHodle);
        return convertView;
    }

    private void initData(NewMessageEntity bean, ViewHodle viewHodle) {
        viewHodle.mContent.setText(bean.getContent());
        viewHodle.mTitle.setText(bean.getTitle());
        viewHodle.mTimes.setText(bean.getAddTimeStr());
        // Both branches set the colour and the text, so a recycled row never keeps the read state
        // of the item it showed before.
        if (!bean.isIsRead()) {
            viewHodle.mIsRead.setTextColor(mContext.getResources().getColor(R.color.content_home));
            viewHodle.mIsRead.setText(mContext.getString(R.string.unread_message));
        } else {
            viewHodle.mIsRead.setTextColor(mContext.getResources().getColor(R.color.c808080));
            viewHodle.mIsRead.setText(mContext.getString(R.string.already_read));
        }
    }

    /**
     * Holds the row's views so that rebinding a row skips the findViewById lookups.
     */
    private class ViewHodle {
        private TextView mContent;//消息内容
        private TextView mIsRead;//已读未读
        private TextView mTimes;//发送时间
        private TextView mTitle;//消息标题
    }

}
