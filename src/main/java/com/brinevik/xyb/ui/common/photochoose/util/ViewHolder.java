/*
 * Inflates a list item layout once and stores itself as the root view's tag, so a recycled
 * convertView hands back the same holder instead of inflating again. Child views are looked up by
 * id on first use and cached in a SparseArray, and the setters go through that cache and return
 * the holder so calls can be chained.
 */
package com.brinevik.xyb.ui.common.photochoose.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 通用的列表项ViewHolder, 缓存按id查找过的子View
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * convertView为空时新建, 否则复用其中的ViewHolder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes every non-null convertView was made by this class; a view with any other tag
        // makes this cast fail.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id is cached as null, so it is searched for again on the next call.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * 加载本地图片路径或网络地址
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().centerCrop()).into(view);
        return this;
    }
}
