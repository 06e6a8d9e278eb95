/*
 * Binds skill tag entities into list rows, using the same single-text label layout as the
 * profession list. Rows are reused through a ViewHolder tag. The entity's checked flag picks
 * between a highlighted background with blue text and a normal background with sub-content text.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.SkillTagEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;

public class SkillTagAdapter extends BaseListAdapter<SkillTagEntity> {

    public SkillTagAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.label_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        SkillTagEntity item = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        initializeViews(item, holder);
        return convertView;
    }

    private void initializeViews(SkillTagEntity entity, ViewHolder holder) {
        // Both branches set the background and the colour, so a recycled row shows only the
        // current item's checked state.
        if (entity.isChecked()) {
            holder.labelBtn.setBackgroundResource(R.drawable.label_hor_bg);
            holder.labelBtn.setTextColor(mContext.getResources().getColor(R.color.blue_hor));
        } else {
            holder.labelBtn.setBackgroundResource(R.drawable.label_nor_bg);
            holder.labelBtn.setTextColor(mContext.getResources().getColor(R.color.sub_content));
        }
        holder.labelBtn.setText(entity.getTagName());
    }

    protected class ViewHolder {
        /**
         * Cached once per inflated row so that rebinding skips the findViewById lookup.
         */
        private TextView labelBtn;

        public ViewHolder(View view) {
            labelBtn = view.findViewById(R.id.label_text);
        }
    }
}
