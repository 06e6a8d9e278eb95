// Stand-in for Sobot customer-service SDK's SobotMsgCenterAdapter (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.util.List;

/**
 * 消息中心列表：每行是客服平台名（带未读数）和最后一条消息。
 */
public class SobotMsgCenterAdapter extends BaseAdapter {
    private final Context context;
    private final List<SobotMsgCenterModel> list;

    public SobotMsgCenterAdapter(Context context, List<SobotMsgCenterModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SobotMsgCenterModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the platform's stock two-line row with just title and last message; Sobot's
            // adapter inflates its own message-center row.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SobotMsgCenterModel model = list.get(position);
        String title = model.getName();
        if (model.getUnreadCount() > 0) {
            title = title + " (" + model.getUnreadCount() + ")";
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(model.getLastMsg());
        return convertView;
    }
}
