/*
 * Binds a list of label beans to a list-style view, one text row per label, showing each label's
 * name. The constructor keeps the list reference it was given rather than copying it, so changes
 * the caller makes to that list appear once the view is told the data changed.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.bean.LabelListBean;

import java.util.List;

/**
 * 商城首页的标签栏
 */
public class MallTopTextAdapter extends BaseAdapter {
    private List<LabelListBean> mList;
    private Context mContext;

    public MallTopTextAdapter(List<LabelListBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the host view draws nothing instead of failing;
        // getItem and getView skip this check because the view only asks for positions below this
        // count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a null convertView inflates a new one;
        // passing false for attach leaves adding the row to the adapter view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_mall_top_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_mall_top_text)).setText(mList.get(position).getName());
        return convertView;
    }
}
