/*
 * Base adapter that keeps the item list for a ListView-style view and leaves getView to
 * subclasses. setDataList replaces the list and appendList adds to it, and both notify the view.
 * In video mode a trailing null item is added as a placeholder row, so getView must handle a null
 * item.
 */
package com.brinevik.xyb.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * 列表项数据
     */
    private List<T> mDataList = new ArrayList<>();
    public LayoutInflater inflater;

    private boolean isShowVideo = false;

    public BaseListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list becomes empty. A non-null list is kept by reference, not copied, so later
     * appends change the caller's list.
     */
    public void setDataList(List<T> dataList) {
        if (dataList == null) {
            mDataList = new ArrayList<T>();
        } else {
            mDataList = dataList;
        }
        notifyDataSetChanged();
    }

    //设置播放视频的标志
    public void setDataList(List<T> dataList, boolean isShowVideo) {
        this.isShowVideo = isShowVideo;
        if (dataList == null) {
            mDataList = new ArrayList<T>();
        } else {
            mDataList = dataList;
        }
        if (isShowVideo) {
            // Appends the null placeholder to the given list itself. For example, three items
            // become a count of 4, and getItem(3) returns null.
            mDataList.add(null);
        }
        notifyDataSetChanged();
    }

    public void appendList(List<T> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<T>();
        }
        // dataList must not be null, because addAll throws on a null collection.
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void appendList(int index, List<T> dataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<T>();
        }
        // index must be between 0 and the current size, inclusive. For example, 0 inserts the new
        // items before all existing ones.
        mDataList.addAll(index, dataList);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getItem(int position) {
        // Positions at or beyond getCount return null instead of throwing.
        if (position < getCount()) {
            return mDataList.get(position);
        } else {
            return null;
        }

    }

    public int getCount() {
        if (isShowVideo) {
            return mDataList != null ? mDataList.size() : 1;
        } else {
            return mDataList != null ? mDataList.size() : 0;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

}
