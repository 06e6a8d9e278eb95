/*
 * Adapts a list of TypeListBean categories for an AdapterView, one icon-and-label cell per entry.
 * It reuses cell views through a holder stored in each view's tag. getView treats a position equal
 * to the list size as a fixed category cell with a bundled icon. getCount itself returns the list
 * size, or 0 when the list is null.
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
import com.brinevik.xyb.ui.mall.bean.TypeListBean;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class MallTopGrouptAdapter extends BaseAdapter {
    private List<TypeListBean> mList;
    private Context mContext;

    public MallTopGrouptAdapter(List<TypeListBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are offset by one, so the first entry has id 1.
        return position + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created only for newly inflated views; recycled views reuse the holder from
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mall_top_group, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A position equal to the list size is bound with a null bean, which gives the fixed
        // category cell.
        initItem(holder, position == mList.size() ? null : mList.get(position), position);
        return convertView;
    }

    private class ViewHolder {
        public View rootView;
        public ImageView mItemMallTopGroupImg;
        public TextView mItemMallTopGroupText;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mItemMallTopGroupImg = (ImageView) rootView.findViewById(R.id.item_mall_top_group_img);
            this.mItemMallTopGroupText = (TextView) rootView.findViewById(R.id.item_mall_top_group_text);
        }

    }

    /**
     * A null bean gets the bundled icon and a fixed label; otherwise the cell shows the bean's
     * icon URL and name.
     */
    private void initItem(ViewHolder holder, TypeListBean mallTypMallBean, int position) {
        if (mallTypMallBean == null) {
            ImageUtil.loadImage(mContext, R.drawable.icon_mall, holder.mItemMallTopGroupImg);
            holder.mItemMallTopGroupText.setText("分类");
        } else {
            ImageUtil.loadImage(mContext, mallTypMallBean.getIconUrl(), holder.mItemMallTopGroupImg);
            holder.mItemMallTopGroupText.setText(mallTypMallBean.getName());
        }

    }

}
