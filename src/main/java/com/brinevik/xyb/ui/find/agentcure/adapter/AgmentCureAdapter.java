/*
 * Shows one row per AgmentCureEntity with its cover image, title, shop name, province and city,
 * deal count, score and comment count. getView reuses recycled row views through a ViewHolder kept
 * in the view's tag, then initViewData fills that holder from the item at the position. The
 * inflater, mContext and getItem it uses come from BaseListAdapter.
 */
package com.brinevik.xyb.ui.find.agentcure.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.find.bean.AgmentCureEntity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.bumptech.glide.Glide;

public class AgmentCureAdapter extends BaseListAdapter<AgmentCureEntity> {

    public AgmentCureAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_agment_cure_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AgmentCureEntity item = getItem(position);
        initViewData(holder, item, position);
        return convertView;
    }
    /**
     * Every field is set on every call because a recycled row still shows the previous item's
     * values. Clearing the image through Glide also stops a late load for the old item from
     * landing in this row.
     */
    private void initViewData(ViewHolder holder, AgmentCureEntity itemEntity, final int position) {
        // The cover is loaded into a 105x105 dp box only when a URL is present; otherwise the
        // image view is cleared.
        if(!TextUtils.isEmpty(itemEntity.getCover()))
            ImageUtil.loadImage(mContext, itemEntity.getCover(), AppUtils.dip2px(mContext,105),AppUtils.dip2px(mContext,105),holder.img_pucture);
        else
            Glide.with(mContext).clear(holder.img_pucture);
        holder.txt_adress.setText("地址："+itemEntity.getProvince()+itemEntity.getCity());
        holder.txt_skilful.setText(itemEntity.getTitle());
        holder.txt_CompanyName.setText(itemEntity.getShopName());
        holder.txt_adress.setText(itemEntity.getProvince()+" "+itemEntity.getCity());
        // Each fixed label is put before the raw number, so a deal count of 12 shows as 交易:12.
        holder.txt_transation.setText("交易:"+itemEntity.getDealNum());
        holder.txt_score.setText("评分:"+itemEntity.getScore());
        holder.txt_comment.setText("评价:"+itemEntity.getCommentNum());
    }

    /**
     * Caches the child views of one row so getView can refill them without searching the layout
     * again. img_pucture is looked up under R.id.img_picture.
     */
    protected class ViewHolder {
        private TextView txt_skilful,
                        txt_CompanyName,
                        txt_score,txt_transation,txt_comment,txt_adress;
                        ImageView img_pucture;

        public ViewHolder(View view) {
            txt_skilful=(TextView)view.findViewById(R.id.txt_skilful);
            txt_CompanyName=(TextView)view.findViewById(R.id.txt_CompanyName);
            txt_score=(TextView)view.findViewById(R.id.txt_score);
            txt_transation=(TextView)view.findViewById(R.id.txt_transation);
            txt_comment=(TextView)view.findViewById(R.id.txt_comment);
            txt_adress=(TextView)view.findViewById(R.id.txt_adress);
            img_pucture=(ImageView)view.findViewById(R.id.img_picture);
        }
    }
}
