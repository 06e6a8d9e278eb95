/*
 * Shows clothing entries read-only, reusing the editable entry layout. Each bind hides the delete
 * control and disables the four EditTexts, then fills them with the brand, type, color and
 * description of the entry at that position. The list passed in is only read by position and is
 * never changed here.
 */
package com.brinevik.xyb.ui.find.agentcure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.bean.ClothingInfoEntity;

import java.util.List;

public class ClothseInfoListAdapter extends RecyclerView.Adapter<ClothseInfoListAdapter.ItemViewHodle> {
    private Context mContext;
    private List<ClothingInfoEntity> mList;

    public ClothseInfoListAdapter(Context context,List<ClothingInfoEntity> clothingInfoEntitys){
        mContext = context;
        mList = clothingInfoEntitys;
    }

    @NonNull
    @Override
    public ItemViewHodle onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_clothing_info, parent, false);
        return new ItemViewHodle(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHodle holder, int position) {
        // Disabling the fields on every bind keeps recycled holders read-only too. The fields are
        // set unconditionally, so a null value shows as empty text rather than text left over from
        // another row.
        ClothingInfoEntity clothingInfoEntity = mList.get(position);
        holder.delete.setVisibility(View.GONE);
        holder.brand.setEnabled(false);
        holder.type.setEnabled(false);
        holder.color.setEnabled(false);
        holder.info.setEnabled(false);
        holder.brand.setText(clothingInfoEntity.getBrand());
        holder.type.setText(clothingInfoEntity.getType());
        holder.color.setText(clothingInfoEntity.getColor());
        holder.info.setText(clothingInfoEntity.getInfo());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up only the delete control and the four fields; the layout's other views are left as
     * inflated.
     */
    public class ItemViewHodle extends RecyclerView.ViewHolder {
        private TextView delete;
        private EditText brand,type,color,info;

        public ItemViewHodle(View view) {
            super(view);

            delete = (TextView) view.findViewById(R.id.item_add_clothing_info_text_delete);
            brand = (EditText) view.findViewById(R.id.item_add_clothing_info_brand);
            type = (EditText) view.findViewById(R.id.item_add_clothing_info_type);
            color = (EditText) view.findViewById(R.id.item_add_clothing_info_color);
            info = (EditText) view.findViewById(R.id.item_add_clothing_info_describe);

        }
    }
}
