/*
 * Shows post tags as selectable labels with a single selected index, where -1 means none.
 * setChooseIndex redraws only when the index changes, and getLabelId turns the selection into the
 * tag id, or -1. While rows are bound with nothing selected, the tag named "其它" selects itself.
 * This default is therefore set only once that row has been drawn, and getLabelId returns -1 until
 * then.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.LabelEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;

/**
 * 发帖标签
 */
public class LabelAdapter extends BaseListAdapter<LabelEntity> {
    /**
     * Index into the adapter's items, not a tag id. It changes through setChooseIndex and through
     * the default rule during binding.
     */
    private int chooseIndex = -1; //被选中的标签

    public LabelAdapter(Context context) {
        super(context);
    }

    public void setChooseIndex(int chooseIndex) {
        // Skips the refresh when the same index is set again.
        if (chooseIndex == this.chooseIndex) {
            return;
        }

        //设置新的标签Index
        this.chooseIndex = chooseIndex;
        //刷新列表
        notifyDataSetChanged();
    }

    public int getChooseIndex() {
        return chooseIndex;
    }

    public long getLabelId() {
        if (chooseIndex == -1) {
            return -1;
        }

        // Assumes chooseIndex is within the current items. Replacing the data with a shorter list
        // can leave it out of range.
        return getItem(chooseIndex).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.label_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        //绑定列表数据
        initializeViews(getItem(position), holder, position);
        return convertView;
    }

    private void initializeViews(LabelEntity entity, ViewHolder holder, int position) {
        //设置该标签选中或未选中样式
        if (chooseIndex == position) {
            holder.labelBtn.setBackgroundResource(R.drawable.label_hor_bg);
            holder.labelBtn.setTextColor(mContext.getResources().getColor(R.color.blue_hor));
        } else {
            holder.labelBtn.setBackgroundResource(R.drawable.label_nor_bg);
            holder.labelBtn.setTextColor(mContext.getResources().getColor(R.color.sub_content));
        }

        //处理默认标签
        if (chooseIndex == -1 && entity.getTagName().equals("其它")) {
            chooseIndex = position;
            holder.labelBtn.setBackgroundResource(R.drawable.label_hor_bg);
            holder.labelBtn.setTextColor(mContext.getResources().getColor(R.color.blue_hor));
        }

        //标签名称
        holder.labelBtn.setText(entity.getTagName());
    }

    /**
     * Cached label view for one row, kept in the row's tag.
     */
    protected class ViewHolder {
        private TextView labelBtn;  //帖子标签

        public ViewHolder(View view) {
            labelBtn = (TextView) view.findViewById(R.id.label_text);
        }
    }
}
