/*
 * Binds system and forum messages to list rows showing title, content and time. Rows are inflated
 * only when the list passes no recycled view. The ViewHolder kept as the view's tag caches the
 * three text views, so reuse skips the lookups.
 */
package com.brinevik.xyb.ui.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BaseMessageEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;

/**
 * 系统通知、论坛消息的列表项: 标题、内容、时间
 */
public class SystemMessageItemAdapter extends BaseListAdapter<BaseMessageEntity> {

    public SystemMessageItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout params but leaves
            // attaching it to the list.
            convertView = inflater.inflate(R.layout.item_system_message, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // The item is read fresh on every call, so a reused view always shows the data for the
        // current position.
        BaseMessageEntity entity = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.title_text.setText(entity.getTitle());
        holder.content_text.setText(entity.getContent());
        holder.time_text.setText(entity.getTime());
        return convertView;
    }

    private class ViewHolder {
        private TextView title_text;
        private TextView content_text;
        private TextView time_text;

        ViewHolder(View convertView) {
            title_text = (TextView) convertView.findViewById(R.id.title_text);
            content_text = (TextView) convertView.findViewById(R.id.content_text);
            time_text = (TextView) convertView.findViewById(R.id.time_text);
        }
    }
}
