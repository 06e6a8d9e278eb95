/*
 * Backs a list from a data list and one item layout. getView takes a ViewHolder for the row from
 * ViewHolder.get, hands it with the item and position to the subclass's convert, and returns that
 * holder's row view.
 */
package com.brinevik.xyb.ui.common.photochoose.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的单布局适配器, 子类在convert里绑定数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        // Kept as given, not copied, so the caller's later changes show after
        // notifyDataSetChanged.
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    public void setData(List<T> datas) {
        // Replaces the list by reference; null is allowed and shows an empty list because getCount
        // treats it as 0.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
