/*
 * Fills the menu grid on the "me" screen, one cell per MeFragmenItemEntity, reusing each cell's
 * views through a ViewHolder kept in the view tag. Badges come from an OrderInfo supplied through
 * setData, which also redraws the grid. Positions 0 to 2 show wait-pay, wait-ship and wait-receive
 * counts, capped at "99+". Position 3 shows an evaluate image when comments are pending. Until
 * setData is called, or when it is given null, no badges are shown.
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
import com.brinevik.xyb.entity.MeFragmenItemEntity;
import com.brinevik.xyb.entity.OrderInfo;

import java.util.List;

/*
 * Description : 我的Fragment菜单适配器
 * File : MeFragmentGridViewAdapter.java
 */
public class MeFragmentGridViewAdapter extends BaseAdapter {
    private List<MeFragmenItemEntity> list;
    private Context mContext;
    /**
     * Null until setData is called; while it is null, both badge views stay hidden.
     */
    private OrderInfo data;
    public MeFragmentGridViewAdapter(List<MeFragmenItemEntity> list, Context mContext) {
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
        // The position itself serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v;
        // Views are looked up only when a new cell is inflated, and recycled cells get their
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mefragment_item, parent, false);
            v = new ViewHolder();
            v.mIcon = convertView.findViewById(R.id.mefragment_item_icon);
            v.mName = convertView.findViewById(R.id.mefragment_item_name);
            v.type = convertView.findViewById(R.id.type_number);
            v.tishi = convertView.findViewById(R.id.mefragment_item_tishi);
            v.img_evaluate = convertView.findViewById(R.id.img_evaluate);
            convertView.setTag(v);
        } else {
            v = (ViewHolder) convertView.getTag();
        }
        if(data!=null){
            // Count badge starts visible, and each branch below hides it or fills it for its
            // position.
            v.type.setVisibility(View.VISIBLE);
            if(position==0){
                if(data.getWaitPayCount()==0){
                    v.type.setVisibility(View.GONE);
                }else {
                    // Counts up to 99 are drawn at text size 9 and larger ones at 7. For example,
                    // 5 shows "5" at size 9, and 120 shows "99+" at size 7.
                    v.type.setTextSize(data.getWaitPayCount()<=99?9:7);
                    // String.valueOf receives either the boxed count or the "99+" string, and both
                    // print as expected.
                    v.type.setText(String.valueOf(data.getWaitPayCount()<=99?data.getWaitPayCount():"99+"));
                    v.type.setVisibility(View.VISIBLE);
                }

            }else if(position==1){
                if(data.getWaitShipCount()==0){
                    v.type.setVisibility(View.GONE);
                }else {
                    v.type.setTextSize(data.getWaitShipCount()<=99?9:7);
                    v.type.setText(String.valueOf(data.getWaitShipCount()<=99?data.getWaitShipCount():"99+"));
                    v.type.setVisibility(View.VISIBLE);
                }
            }else if(position==2){
                if(data.getWaitReceiveCount()==0){
                    v.type.setVisibility(View.GONE);
                }else {
                    v.type.setTextSize(data.getWaitReceiveCount()<=99?9:7);
                    v.type.setText(String.valueOf(data.getWaitReceiveCount()<=99?data.getWaitReceiveCount():"99+"));
                    v.type.setVisibility(View.VISIBLE);
                }
            }else {
                // Positions after 2 never show a numeric count.
                v.type.setVisibility(View.GONE);
            }
            // Position 3 uses an image marker instead of a number, shown whenever any comment is
            // pending.
            if(position==3){
                if(data.getWaitCommentCount()==0){
                    v.img_evaluate.setVisibility(View.GONE);
                }else {
                    v.img_evaluate.setVisibility(View.VISIBLE);
                }
            }else {
                v.img_evaluate.setVisibility(View.GONE);
            }
        }else {
            // Both badges are hidden explicitly, because a recycled cell may still show them from
            // an earlier bind.
            v.type.setVisibility(View.GONE);
            v.img_evaluate.setVisibility(View.GONE);
        }

        MeFragmenItemEntity entity = list.get(position);
        v.mIcon.setImageResource(entity.getDrawable());
        v.mName.setText(entity.getName());
        // The invite hint is chosen by matching the cell's name text, not by its position.
        if(entity.getName().equals("邀请好友")){
            v.tishi.setVisibility(View.VISIBLE);
        }else{
            v.tishi.setVisibility(View.GONE);
        }

        return convertView;
    }
    /**
     * Replaces the order counts and redraws every cell so the badges update.
     */
    public void setData( OrderInfo data){
        this.data=data;
        notifyDataSetChanged();
    }
    private class ViewHolder {
        TextView mName,type,tishi;
        ImageView mIcon,img_evaluate;
    }
}
