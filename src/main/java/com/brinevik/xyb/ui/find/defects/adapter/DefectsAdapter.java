/*
 * Feeds a RecyclerView one header row with the record total, then one row per DefectsBean. Adapter
 * positions are shifted by one against mList, so the row at position p binds mList.get(p - 1) and
 * reports that list index when tapped. The adapter keeps the caller's list reference, so the
 * caller changes the list and then notifies.
 */
package com.brinevik.xyb.ui.find.defects.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.defects.bean.DefectsBean;

import java.util.List;

/**
 * 瑕疵记录列表: 第一行是记录总数, 其后每行一条记录 (记录时间、衣物单号、顾客、瑕疵说明、是否已发送给顾客);
 * 点一行交回它在列表里的下标
 */
public class DefectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    private List<DefectsBean> mList;
    /**
     * This is the server's total, not mList.size(), and it stays 0 until setNumber is called.
     */
    private int number;
    private ItemClickListener itemClickListener;

    public DefectsAdapter(Context mContext, List<DefectsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * 服务器上的记录总数
     */
    public void setNumber(int number) {
        // Only stores the value. The header shows it the next time row 0 is bound, so callers must
        // notify after setting it.
        this.number = number;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the header, even when mList is empty.
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty list still gives a count of 1.
        return mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(inflater.inflate(R.layout.item_defects_head, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_defects_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).txt_number.setText(mContext.getString(R.string.defects_number, number));
            return;
        }
        // Example: adapter position 3 gives index 2, the third record. index is captured as a
        // final value, so the click reports the list index, not the adapter position.
        final int index = position - 1;
        DefectsBean bean = mList.get(index);
        ItemHolder h = (ItemHolder) holder;
        h.txt_time.setText(bean.getRecordTime());
        h.txt_order.setText(mContext.getString(R.string.defects_order, empty(bean.getClothesNo())));
        h.txt_customer.setText(mContext.getString(R.string.defects_customer, empty(bean.getCustomerName()), empty(bean.getCustomerMobile())));
        h.txt_desc.setText(empty(bean.getDefectDesc()));
        // Any isShare other than 1 shows as not sent.
        h.txt_share.setText(bean.getIsShare() == 1 ? "已发送" : "未发送");
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.itemClick(index);
                }
            }
        });
    }

    private static String empty(String s) {
        // Null and empty both show as "--", so a missing field never prints as null inside the
        // formatted strings.
        return TextUtils.isEmpty(s) ? "--" : s;
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }

    private static class HeadHolder extends RecyclerView.ViewHolder {
        private TextView txt_number;

        HeadHolder(View itemView) {
            super(itemView);
            txt_number = itemView.findViewById(R.id.item_defects_number);
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        private TextView txt_time;
        private TextView txt_order;
        private TextView txt_customer;
        private TextView txt_desc;
        private TextView txt_share;

        ItemHolder(View itemView) {
            super(itemView);
            txt_time = itemView.findViewById(R.id.item_defects_time);
            txt_order = itemView.findViewById(R.id.item_defects_order);
            txt_customer = itemView.findViewById(R.id.item_defects_customer);
            txt_desc = itemView.findViewById(R.id.item_defects_desc);
            txt_share = itemView.findViewById(R.id.item_defects_share);
        }
    }
}
