/*
 * Shows specification options as text pills in an AdapterView, highlighting at most one. setData
 * stores the chosen position and refreshes, and each getView compares its position with it to pick
 * the highlighted or plain background.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.bean.ChildListBean;

import java.util.List;

public class SpecificationsAdapter extends BaseAdapter {
    private List<ChildListBean> list;
    private Context mContext;

    public SpecificationsAdapter(List<ChildListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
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

    /**
     * Highlighted position; -1 matches no row, so nothing is highlighted.
     */
    private int index = -1;

    /**
     * A value outside the list is accepted and leaves no pill highlighted.
     */
    public void setData(int positon) {
        this.index = positon;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and tags a holder only for new views; recycled views reuse their tagged holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_text, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        initItem((ViewHolder) convertView.getTag(), list.get(position), position);


        return convertView;
    }

    private void initItem(ViewHolder holder, ChildListBean bean, int position) {
        holder.mItemSelectText.setText(bean.getPropertyName());
        // Both branches set a background, so a recycled view never keeps an old highlight.
        if (index == position) {
            holder.mItemSelectText.setBackgroundResource(R.drawable.fill_26aaff_180);
        } else {
            holder.mItemSelectText.setBackgroundResource(R.drawable.fill_f2f2f2_180);
        }
    }


    public class ViewHolder {

        TextView mItemSelectText;
        View rootView;

        ViewHolder(View v) {
            rootView = v;
            mItemSelectText = v.findViewById(R.id.item_select_text);
        }
    }
}
