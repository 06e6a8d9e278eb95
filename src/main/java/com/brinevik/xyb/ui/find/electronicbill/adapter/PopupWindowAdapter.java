/*
 * Feeds a dropdown list of earlier entries for the name, phone and address fields: each row is one
 * string from the list held by the adapter, shown in a recycled TextView row.
 */
package com.brinevik.xyb.ui.find.electronicbill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.xyb.R;

import java.util.List;

/**
 * 收衣单输入姓名、电话、地址时的联想列表: 每行一条以前填过的
 */
public class PopupWindowAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    private List<String> mList;
    private Context mContext;

    public PopupWindowAdapter(List<String> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position is the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no row to recycle, and the cast below needs item_text's
            // root view to be a TextView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position));
        return convertView;
    }
}
