/*
 * Shows one order row per AgmentCureEntity: picture, a name, order time and number, order state,
 * clothing count, review state and treatment state. getView reuses row views through a ViewHolder
 * stored in the tag, and initViewData turns the integer codes into fixed Chinese labels. The name
 * shown depends on group, and setGroup only affects rows bound after it is called.
 */
package com.brinevik.xyb.ui.find.agentcure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.find.bean.AgmentCureEntity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

public class MyAgmentCureAdapter extends BaseListAdapter<AgmentCureEntity> {
    /**
     * Chooses the name column: 1 shows the shop name, and any other value, including the default
     * 0, shows the user name.
     */
    private int group;
    public MyAgmentCureAdapter(Context context,int type) {
        super(context);
    }
    public void setGroup(int group){
    this.group=group;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_myagmentcure_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AgmentCureEntity item = getItem(position);
        initViewData(holder, item, position);
        return convertView;
    }
    private void initViewData(ViewHolder holder, AgmentCureEntity itemEntity, final int position) {
        // The picture is requested at 137x127 dp, converted to pixels for the device's density.
        ImageUtil.loadImage(mContext, itemEntity.getPic(), AppUtils.dip2px(mContext,137),AppUtils.dip2px(mContext,127),holder.img_picture);
        if(group==1){
            holder.txt_name.setText(itemEntity.getShopName());
        }else if(group==2){
            holder.txt_name.setText(itemEntity.getUserName());
        }else {
            holder.txt_name.setText(itemEntity.getUserName());
        }
        holder.txt_orderTime.setText("订单时间:"+itemEntity.getAddTime());
        holder.txt_orderNum.setText("订单编号:"+itemEntity.getOrderId());
        // Order state codes map to labels: -1 refunded, 0 closed, 1 awaiting payment, 2 paid, 3
        // completed.
        if(itemEntity.getOrderState()==-1){
            holder.txt_receiveTime.setText("订单状态:已退款");
        }else if(itemEntity.getOrderState()==0){
            holder.txt_receiveTime.setText("订单状态:已关闭");

        }else if(itemEntity.getOrderState()==1){
            holder.txt_receiveTime.setText("订单状态:待付款");
        }else if(itemEntity.getOrderState()==2){
            holder.txt_receiveTime.setText("订单状态:已支付");
        }else if(itemEntity.getOrderState()==3){
            holder.txt_receiveTime.setText("订单状态:已完成");
        }
        holder.txt_num.setText("衣物件数:"+itemEntity.getClothesNum());
        // Only 0 means not yet reviewed; any other value shows as reviewed.
        if(itemEntity.getIsComment()==0){
            holder.txt_evaluate.setText("评价状态:未评价");
        }else {
            holder.txt_evaluate.setText("评价状态:已评价");
        }
        // Treatment state codes map to labels: 1 not received, 2 under treatment, 3 sent back.
        if(itemEntity.getTreatState()==1){
            holder.txt_status.setText("救治状态:未收到");
        }else if(itemEntity.getTreatState()==2){
            holder.txt_status.setText("救治状态:救治中");
        }else if(itemEntity.getTreatState()==3){
            holder.txt_status.setText("救治状态:已寄回");
        }
    }



    /**
     * Caches the child views of one order row so getView can refill them without looking them up
     * again.
     */
    protected class ViewHolder {
        private TextView txt_name,txt_orderNum,
                        txt_orderTime,txt_receiveTime,
                        txt_num,txt_status,txt_evaluate;
                        ImageView img_picture;

        public ViewHolder(View view) {
            txt_name=(TextView) view.findViewById(R.id.txt_name);
            txt_orderNum=(TextView)view.findViewById(R.id.txt_orderNum);
            txt_orderTime=(TextView)view.findViewById(R.id.txt_orderTime);
            txt_receiveTime=(TextView)view.findViewById(R.id.txt_receiveTime);
            txt_num=(TextView)view.findViewById(R.id.txt_num);
            txt_status=(TextView)view.findViewById(R.id.txt_status);
            txt_evaluate=(TextView)view.findViewById(R.id.txt_evaluate);
            img_picture=(ImageView)view.findViewById(R.id.img_picture);
        }
    }
}
