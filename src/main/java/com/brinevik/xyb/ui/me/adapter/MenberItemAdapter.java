/*
 * Fills grid cells with a benefit's image and name from a list given at construction, and for type
 * 1 also its member text. getView reuses a recycled cell through the holder stored in its tag,
 * then binds the item at that position.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.me.bean.VipListBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class MenberItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<VipListBean> vipList;
    /**
     * 1 sets and shows the description line; any other value leaves it as the layout defines it.
     */
    private int type;

    public MenberItemAdapter(List<VipListBean> vipList, Context mContext,int type) {
        this.vipList = vipList;
        this.type = type;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return vipList.size();
    }

    @Override
    public Object getItem(int position) {
        return vipList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the grid without attaching, so the grid's layout params apply but
            // the view is not added twice.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_menber_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VipListBean bean = vipList.get(position);
        // The 39 by 44 dp size is converted to pixels for the image loader.
        ImageUtil.loadImage(mContext, bean.getPic(), AppUtils.dip2px(mContext, 39), AppUtils.dip2px(mContext, 44), holder.mImg);
        holder.mName.setText(bean.getName());
        // Only type 1 writes the text; cells from a type-0 adapter keep the layout's own text and
        // visibility.
        if (type == 1) {
            holder.mDec.setText(bean.getMember());
            holder.mDec.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {

        public View rootView;
        public ImageView mImg;
        public TextView mName;
        public TextView mDec;

        public ViewHolder(View itemView) {
            rootView = itemView;
            mImg = (ImageView) itemView.findViewById(R.id.img);
            mName = (TextView) itemView.findViewById(R.id.name);
            mDec = (TextView) itemView.findViewById(R.id.dec);
        }
    }


}
