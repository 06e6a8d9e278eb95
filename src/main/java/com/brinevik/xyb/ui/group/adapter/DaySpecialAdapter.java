/*
 * Shows the daily-special goods in a RecyclerView, or a single placeholder row when showNull is
 * set. getItemViewType and getItemCount both read showNull, so the whole list switches at once
 * between the placeholder holder and product holders, and setShowNull calls notifyDataSetChanged
 * to redraw the switch. Each product row is bound from mList by position. Its button label comes
 * from the shared statu value rather than from the item. Tapping a row opens the goods detail
 * screen with the item's goodsId.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.DaySpecialEntity;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

/**
 * 天天特惠的商品列表: 每行图、名字、特惠价、原价和按场次状态 (0 已结束, 1 抢购中, 2 即将开始) 的按钮; 点一行打开商品详情;
 * showNull 时只有一行 "暂无数据"
 */
public class DaySpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<DaySpecialEntity> mList;
    /**
     * Shared by every row and read at bind time: 0 shows "已结束", 1 shows "马上抢", and any other value
     * shows "即将开始". The default is 1.
     */
    private int statu = 1;
    private boolean showNull = false;

    public DaySpecialAdapter(Context context, List<DaySpecialEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the list is either all placeholder or all
        // products, never mixed.
        return showNull ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(mContext);
        if (viewType == 1) {
            return new NullHolder(from.inflate(R.layout.adapter_null_imageandtext, parent, false));
        }
        return new ViewHolder(from.inflate(R.layout.item_day_special, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NullHolder) {
            ((NullHolder) holder).txt_content.setText("暂无数据");
            return;
        }
        ViewHolder h = (ViewHolder) holder;
        // This point is reached only when showNull is false, and then getItemCount is
        // mList.size(), so position is a valid index.
        final DaySpecialEntity entity = mList.get(position);
        ImageUtil.loadImage(mContext, entity.getThumbUrl(), h.img);
        h.txt_name.setText(entity.getFullName());
        // The price is turned into text with String.valueOf and placed into the yuan_number format
        // string; the original price below uses the same format.
        h.txt_price.setText(mContext.getString(R.string.yuan_number, String.valueOf(entity.getSellPrice())));
        h.txt_original_price.setText(mContext.getString(R.string.yuan_number, String.valueOf(entity.getOriginalPrice())));
        // setFlags replaces the whole flag set, so the original price always ends up struck
        // through and anti-aliased, whatever a recycled view had before.
        h.txt_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Example: with statu 2 every row shows "即将开始", and with 0 every row shows "已结束".
        h.txt_buy.setText(statu == 0 ? "已结束" : statu == 1 ? "马上抢" : "即将开始");
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class).putExtra("goodsId", entity.getGoodsId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // With showNull true this is 1 even if mList still holds items, which leaves room for the
        // placeholder only.
        return showNull ? 1 : mList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView txt_name, txt_price, txt_original_price, txt_buy;

        private ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_price = itemView.findViewById(R.id.txt_price);
            txt_original_price = itemView.findViewById(R.id.txt_original_price);
            txt_buy = itemView.findViewById(R.id.txt_buy);
        }
    }

    private class NullHolder extends RecyclerView.ViewHolder {
        private TextView txt_content;

        private NullHolder(View itemView) {
            super(itemView);
            txt_content = itemView.findViewById(R.id.txt_content);
        }
    }
}
