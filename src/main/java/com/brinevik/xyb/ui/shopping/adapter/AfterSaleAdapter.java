/*
 * Binds after-sale rows for a list of ordered goods, or a single empty-state row when showNull is
 * set. Each row's state code decides which status text and action button appear, and the button's
 * label then decides which screen a tap opens. Click handling is attached only after
 * setOnItemClickListener has been called, and each handler keeps the position from the moment the
 * row was bound.
 */
package com.brinevik.xyb.ui.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.shopping.ApplyAfterSaleActivity;
import com.brinevik.xyb.ui.shopping.InputLogisticsInfoActivity;
import com.brinevik.xyb.ui.shopping.LogisticsActivity;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleEntity;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class AfterSaleAdapter extends RecyclerView.Adapter {

    private LayoutInflater from;
    /**
     * When true, getItemCount adds one row and getItemViewType returns the placeholder type for
     * every position.
     */
    private boolean showNull = false;


    public  AfterSaleAdapter(Context context, List<AfterSaleEntity> list){
        this.from = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a data row and type 1 the empty placeholder; any other type leaves
        // holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0: //数据
                holder = new ViewItemHodle(from.inflate(R.layout.item_sale_layout, parent, false));
                break;
            case 1: //null
                holder = new NullHodler(from.inflate(R.layout.adapter_null_imageandtext, parent, false));
                break;
            default:
                break;
        }
        return holder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewItemHodle) {  //数据填充
            // Placeholder holders need no binding because their text is set in their constructor.
            initData(((ViewItemHodle) holder),list.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: three entities with showNull true give four rows, all of type 1, so list.get is
        // never called for the extra index.
        return list.size() + isShowNull();
    }

    @Override
    public int getItemViewType(int position) {
        if (showNull) {
            return 1;
        } else {
            return 0;
        }
    }
    private int isShowNull() {
        if (showNull) {
            return 1;
        }
        return 0;
    }

    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
    }

    List<AfterSaleEntity> list;
    private Context context;
    private void initData(final ViewItemHodle hodle, final AfterSaleEntity entity, final int position) {
        hodle.txt_orderNum.setText("订单编号：" + entity.getOrderId());
        hodle.txt_time.setText("下单时间：" + entity.getOrderTime());
        hodle.txt_goodsName.setText(entity.getGoodsName());
        // With no thumbnail URL the image view is not touched, so a reused holder keeps the
        // previous row's picture.
        if (!TextUtils.isEmpty(entity.getThumbUrl())) {
            ImageUtil.loadImage(context, entity.getThumbUrl(), hodle.img_goods);
        }
        hodle.txt_goodsNum.setText("数量x" + entity.getNum());
        // Holders are reused, so every branch sets the visibility of both the status text and the
        // action button; a state outside 0 to 7 leaves whatever an earlier row set. States 0, 2
        // and 3 are read-only: the button is hidden and only the status text shows.
        if (entity.getState()== 0 || entity.getState() == 2 || entity.getState()== 3) {
            hodle.txt_afterSale.setTextColor(context.getResources().getColor(R.color.edit_hint));
            hodle.txt_afterSale.setBackgroundResource(R.drawable.wright_black_selector);
            hodle.txt_afterSale.setVisibility(View.GONE);
            hodle.txt_status.setVisibility(View.VISIBLE);
            if (entity.getState() == 0){

                hodle.txt_status.setText("该商品已过售后期");
            }else if (entity.getState() == 2){

                hodle.txt_status.setText("申请退换货中");
            }else if (entity.getState() == 3){

                hodle.txt_status.setText("已拒绝申请退换货");
            }
        } else if (entity.getState()== 1 || entity.getState()== 4 || entity.getState() == 5 || entity.getState() == 6|| entity.getState() == 7) {
            hodle.txt_afterSale.setTextColor(context.getResources().getColor(R.color.blue_nor));
            hodle.txt_afterSale.setBackgroundResource(R.drawable.wright_bulue_selector);
            hodle.txt_afterSale.setVisibility(View.VISIBLE);
            if (entity.getState() == 1){

                hodle.txt_status.setVisibility(View.GONE);
                hodle.txt_afterSale.setText("申请售后");
            }else if (entity.getState() == 4){

                hodle.txt_status.setVisibility(View.VISIBLE);
                // States 4 and 5 both use the same label, which the click handler maps to the
                // logistics entry screen, passing the state on as the type extra.
                hodle.txt_afterSale.setText("填写单号");
                hodle.txt_status.setText("换货中");
            }else if (entity.getState() == 5){

                hodle.txt_status.setVisibility(View.VISIBLE);
                hodle.txt_afterSale.setText("填写单号");
                hodle.txt_status.setText("退货中");
            }else if (entity.getState() == 6){

             hodle.txt_afterSale.setVisibility(View.GONE);
                hodle.txt_status.setVisibility(View.VISIBLE);
                hodle.txt_status.setText("已完成");
            }else if (entity.getState() == 7){

                // State 7 clears the label and hides both the button and the status text.
                hodle.txt_afterSale.setText("");
                hodle.txt_afterSale.setVisibility(View.GONE);
                hodle.txt_status.setVisibility(View.GONE);
            }

        }
        // With no listener set, no click handler is attached, including the action button's
        // navigation, which does not itself use the listener.
        if (onItemClickListener != null) {
            hodle.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.itemClick(entity.getOrderId(), position);
                }
            });
            hodle.txt_afterSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   //申请售后-申请退换货  填写单号-填写物流信息  查看物流
                    // The action is picked by the button's trimmed label set above, not by the
                    // state: the apply label opens ApplyAfterSaleActivity with the order-goods id,
                    // the fill-number label opens InputLogisticsInfoActivity with goods,
                    // order-goods and brand ids plus the state, and the view-logistics label opens
                    // LogisticsActivity.
                    if ("申请售后".equals(hodle.txt_afterSale.getText().toString().trim())) {
                        context.startActivity(new Intent(context, ApplyAfterSaleActivity.class).putExtra("id_order_goods", entity.getOrderGoodsId()));
                    } else if ("填写单号".equals(hodle.txt_afterSale.getText().toString().trim())) {
                        context.startActivity(new Intent(context, InputLogisticsInfoActivity.class).putExtra("goodsid", entity.getGoodsId()).putExtra("id_order_goods", entity.getOrderGoodsId())
                                .putExtra("type", entity.getState()).putExtra("brandId",entity.getBrandId()));

                    } else if ("查看物流".equals(hodle.txt_afterSale.getText().toString().trim())) {
                        context.startActivity(new Intent(context, LogisticsActivity.class));
                    }
                }
            });
           hodle.txt_Customer.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Passes only the position captured when the row was bound.
                   onItemClickListener.toCustermer(position);
               }
           });
        }


    }

    public class ViewItemHodle extends RecyclerView.ViewHolder {
        private TextView txt_orderNum;
        private TextView txt_time;
        private TextView txt_goodsName;
        private TextView txt_goodsNum;
        private TextView txt_status;
        private TextView txt_afterSale;
        private ImageView img_goods;
        private TextView txt_Customer;

        public ViewItemHodle(View itemView) {
            super(itemView);
            txt_orderNum = (TextView)itemView.findViewById(R.id.txt_orderNum);
            txt_time = (TextView)itemView.findViewById(R.id.txt_time);
            txt_goodsName = (TextView)itemView.findViewById(R.id.txt_goodsName);
            txt_goodsNum = (TextView)itemView.findViewById(R.id.txt_goodsNum);
            txt_status = (TextView)itemView.findViewById(R.id.txt_status);
            txt_afterSale = (TextView)itemView.findViewById(R.id.txt_afterSale);
            img_goods = (ImageView) itemView.findViewById(R.id.img_goods);
            txt_Customer=(TextView)itemView.findViewById(R.id.txt_Customer);
        }
    }

    private class NullHodler extends RecyclerView.ViewHolder {
        private TextView txt_content;
        public NullHodler(View itemView) {
            super(itemView);
            txt_content = (TextView) itemView.findViewById(R.id.txt_content);
            // The empty-state text is fixed here, so the placeholder needs no data from the list.
            txt_content.setText("暂无订单数据");
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for a row tap, with order id and position, and for a tap on txt_Customer, with
     * position only.
     */
    public interface OnItemClickListener {
        void itemClick(String orderId, int position);
        void toCustermer(int position);
    }
}
