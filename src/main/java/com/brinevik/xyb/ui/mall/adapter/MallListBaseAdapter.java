/*
 * Feeds MallBean rows into a list widget. getView inflates adapter_list_item only when no recycled
 * row is passed in, and stores a ViewHolder of the row's child views as the row's tag. Later calls
 * reuse that holder and pass it, with the bean at that position, to initView.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.bean.MallBean;

import java.util.List;

public class MallListBaseAdapter extends android.widget.BaseAdapter {

    private List<MallBean> mList;
    private Context mContext;

    public MallListBaseAdapter(List<MallBean> mList, Context mContext) {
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
        // The position doubles as the id, so ids are stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A non-null convertView is a recycled row whose tag was already set here, so the cast
        // below always finds a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        MallBean bean = mList.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        initView(holder, bean);

        return convertView;
    }

    private void initView(ViewHolder holder, MallBean bean) {

    }

    /**
     * Caches the image, name, content and money views so that each bind skips the findViewById
     * lookups.
     */
    private class ViewHolder {
        private View view;
        private ImageView img;
        private TextView mName;
        private TextView mContent;
        private TextView mMoney;

        private ViewHolder(View view) {
            this.view = view;
            img = view.findViewById(R.id.item_mall_list_img);
            mName = view.findViewById(R.id.item_mall_list_name);
            mContent = view.findViewById(R.id.item_mall_list_content);
            mMoney = view.findViewById(R.id.item_mall_list_money);
        }
    }
}
