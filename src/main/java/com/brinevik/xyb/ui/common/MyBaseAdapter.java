/*
 * Backs a list with one row layout. getView inflates a row only when no recycled one is given,
 * keeps a ViewHolder in the row's tag, and passes the holder, item, position and current checked
 * position to convert. setCheckItem redraws every row so each can show whether it is the checked
 * one.
 */
package com.brinevik.xyb.ui.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单布局列表适配器, 可记录一个选中项, 子类在convert里绑定数据
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    // 私有字段, 以免匿名子类里同名的外部字段被遮住
    protected final Context mContext;
    /**
     * The caller's list, kept as given; a null list shows as empty because getCount returns 0 for
     * it.
     */
    private final List<T> dataList;
    private final int layoutId;
    /**
     * 选中的位置, -1为没有选中
     */
    private int checkItem = -1;

    public MyBaseAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.dataList = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount this has no null check; an out-of-range position throws.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置选中的位置并刷新列表
     */
    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            // The holder travels with the row, so a recycled row reuses its cached views instead
            // of searching again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position, checkItem);
        return convertView;
    }

    /**
     * @param checkItem 选中的位置, -1为没有选中
     */
    public abstract void convert(ViewHolder holder, T item, int position, int checkItem);

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            // Each id is searched in the row once and then served from the cache. An id missing
            // from the row is searched again every time, since its stored null looks like a miss.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
