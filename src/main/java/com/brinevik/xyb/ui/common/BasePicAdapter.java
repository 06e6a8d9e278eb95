/*
 * Backs a picture grid with one list that callers replace or extend. Every change calls
 * notifyDataSetChanged so the grid redraws, and count, item and id all come from that list.
 */
package com.brinevik.xyb.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片宫格的基础适配器, 子类实现getView
 */
public abstract class BasePicAdapter<T> extends BaseAdapter {
    protected Context mContext;
    public LayoutInflater inflater;
    private List<T> mDataList = new ArrayList<>();

    public BasePicAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 保存传入的列表本身(不复制), null时为空列表
     */
    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    public void appendList(List<T> dataList) {
        // Adds to the list last set, which is the caller's own list if one was passed to
        // setDataList. The caller therefore sees the new items too, and an unmodifiable list
        // throws here.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void appendList(int index, List<T> dataList) {
        // index must be from 0 to getCount(), otherwise addAll throws IndexOutOfBoundsException.
        mDataList.addAll(index, dataList);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataList;
    }

    @Override
    public T getItem(int position) {
        // A position past the end gives null instead of throwing; a negative position still
        // throws.
        return position < getCount() ? mDataList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
