/*
 * Shows a list of strings with one TextView per row. The row at checkItemPosition is colored
 * blue_nor and every other row is colored content.
 */
package com.brinevik.xyb.ui.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.xyb.R;

import java.util.List;

/**
 * 下拉筛选菜单的选项列表，选中的一项换色
 */
public class GirdDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first row is highlighted before any call to setCheckItem.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Redraws all rows so the old highlight clears and the new one shows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, parent, false);
        }
        // Looked up on every call, because the recycled row stores no holder.
        TextView text = convertView.findViewById(R.id.text);
        text.setText(list.get(position));
        text.setTextColor(context.getResources().getColor(checkItemPosition == position ? R.color.blue_nor : R.color.content));
        return convertView;
    }
}
