/*
 * Binds one address per row, showing its name, the province, city, area and street joined by
 * single spaces, and the mobile number when present. Row actions (edit, delete, row tap and
 * tapping the selection image) go to the OnItemClick callback with the row's position as it was at
 * bind time. The edit, delete and row listeners are attached only if the callback is already set
 * when a row binds, so setOnItemClick has to come before the list is shown.
 */
package com.brinevik.xyb.ui.find.agentcure.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.bean.AddressEntity;

import java.util.List;

public class ShippingListAdapter extends RecyclerView.Adapter<ShippingListAdapter.ItemViewHodle> {
    private Context mContext;
    private List<AddressEntity> mList;

    public ShippingListAdapter(Context mContext, List<AddressEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ItemViewHodle onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHodle(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_shippinglist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHodle holder, int position) {
        AddressEntity entity = mList.get(position);
        holder.mName.setText(entity.getName());
        // The default address gets no image click listener; one left on a recycled holder for a
        // non-default address is cleared.
        if (entity.getIsDefault() == 1) {
            holder.mImag.setOnClickListener(null);
            holder.mImag.setImageResource(R.drawable.icon_choice);
        } else {
            // Only non-default rows pass a selection-image tap on to imgClick; the null check runs
            // at click time.
            holder.mImag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.imgClick(position);
                    }
                }
            });
            holder.mImag.setImageResource(R.drawable.un_choice);
        }

        holder.mContent.setText(entity.getProvince() + " " + entity.getCity() + " " + entity.getArea() + " " + entity.getStreet());
        // The mobile number is written into the view held as mPostCode, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(entity.getMobile())) {
            holder.mPostCode.setText(entity.getMobile());
        }
        if (onItemClick != null) {
            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.editClick(position);
                }
            });
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.deleteClick(position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.itemClick(position);
                }
            });
        }
    }

    /**
     * Receives all row actions; while it is null, rows bound in that state get no edit, delete or
     * row listeners.
     */
    private OnItemClick onItemClick;

    /**
     * Each method gets the row's adapter position, which equals its mList index because this
     * adapter has no header row.
     */
    public interface OnItemClick {
        void editClick(int position);

        void deleteClick(int position);

        void itemClick(int position);

        void imgClick(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * One row per address; an empty list shows no rows at all.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ItemViewHodle extends RecyclerView.ViewHolder {

        private TextView mName, mPostCode, mContent, mEdit, mDelete;
        private ImageView mImag;

        public ItemViewHodle(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.item_shipping_text_name);
            mPostCode = itemView.findViewById(R.id.item_shipping_text_postcode);
            mContent = itemView.findViewById(R.id.item_shipping_text_address);
            mImag = itemView.findViewById(R.id.item_shipping_img_address);
            mDelete = itemView.findViewById(R.id.item_shipping_text_delete);
            mEdit = itemView.findViewById(R.id.item_shipping_text_edit);
        }
    }
}
