// Stand-in for RongCloud IM's ConversationListAdapter (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import io.rong.imkit.model.UIConversation;

/**
 * 会话列表的适配器：getView 交给 newView / bindView 两个可重写的步骤。
 */
public class ConversationListAdapter extends ArrayAdapter<UIConversation> {

    public ConversationListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(getContext(), position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, group, false);
    }

    /** UIConversation 在这里不带可显示的内容，条目保持 newView 的样子 */
    protected void bindView(View v, int position, UIConversation data) {
    }
}
