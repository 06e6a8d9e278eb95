/*
 * Supplies a grid of home-screen shortcut icons to a RecyclerView. The constructor drops hidden
 * entries from the given list. Each bound cell then shows the entry's name and icon, an optional
 * text colour and at most one of two badges. Taps are forwarded to a single listener passed in at
 * construction, which receives only the tapped view.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AppIconListBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.Iterator;
import java.util.List;

/**
 * //    Describe： 新首页九宫格适配器
 */

public class NewHomeRecyclerAdapter extends RecyclerView.Adapter {
    private int itemwith = 0;

    private List<AppIconListBean> mList;

    private boolean isShowRedot = false;

    private Context mContext;
    private OnItemClickListener mItemClickListener;


    /**
     * Removes every entry whose isShow is 0 from the passed list itself through the iterator. The
     * list must therefore be non-null and modifiable, and the caller's list shrinks too.
     * getListData later returns this same filtered list.
     */
    public NewHomeRecyclerAdapter(List<AppIconListBean> list, Context context, OnItemClickListener mItemClickListener) {
        this.mList = list;
        Iterator<AppIconListBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
            AppIconListBean appIconListBean = iterator.next();
            if (appIconListBean.getIsShow() == 0) {
                iterator.remove();
            }
        }
        this.mContext = context;
        this.mItemClickListener = mItemClickListener;
    }

    public List<AppIconListBean> getListData() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_home_layout, null);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        initViewHodler((ViewHolder) holder, mList.get(position));


    }

    private void initViewHodler(ViewHolder holder, AppIconListBean appIconListBean) {
        holder.txt.setText(appIconListBean.getName());
        // Icons are loaded as a fixed 42dp square, converted to pixels for the current screen.
        int size = AppUtils.dip2px(mContext, 42);
        ImageUtil.loadImage(mContext, appIconListBean.getIcon(), size, size, holder.img, false);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and the
        // colour is applied only when one is given; with none, the text keeps whatever colour the
        // view already had.
        if (!TextUtils.isEmpty(appIconListBean.getColor())) {
            holder.txt.setTextColor(Color.parseColor(appIconListBean.getColor()));
        }

        // Both badges are hidden first so a recycled cell never keeps a badge from an earlier
        // entry; messageType 1 then shows the red dot and 2 shows the message text.
        holder.img_red.setVisibility(View.GONE);
        holder.hasnew.setVisibility(View.GONE);
        if (appIconListBean.getMessageType() == 1) {
            holder.img_red.setVisibility(View.VISIBLE);
        }

        if (appIconListBean.getMessageType() == 2) {
            holder.hasnew.setVisibility(View.VISIBLE);
            holder.hasnew.setText(appIconListBean.getMessage());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so one must be passed to the
                // constructor; it receives the view, not a position or an entry.
                mItemClickListener.onItemClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        TextView hasnew;
        ImageView img;
        ImageView img_red;

        public ViewHolder(View view) {
            super(view);
            txt = (TextView) view.findViewById(R.id.txt);
            hasnew = (TextView) view.findViewById(R.id.text_new);
            img = (ImageView) view.findViewById(R.id.img);
            img_red = (ImageView) view.findViewById(R.id.img_red);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

}
