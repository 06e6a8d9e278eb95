/*
 * Feeds a RecyclerView grid of mall categories, one item_grid_view cell per MallListType showing
 * its name and icon. Tapping a cell starts MallListActivity with that category's type id under
 * type_id. The adapter keeps the caller's list by reference, and setmList swaps in a new list and
 * refreshes every row.
 */
package com.brinevik.xyb.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.MallListActivity;
import com.brinevik.xyb.ui.mall.bean.MallListType;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class HomeMallTypeAdapter extends RecyclerView.Adapter {

    private List<MallListType> mList;
    private Context context;

    public HomeMallTypeAdapter(List<MallListType> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses this one holder type, which is what lets onBindViewHolder cast without a
        // check.
        return new ItemViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_view, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        initItem((ItemViewHodler) holder, mList.get(position));
    }

    private void initItem(ItemViewHodler holder, MallListType listBean) {
        holder.tv_name.setText(listBean.getName());
        ImageUtil.loadVideoImage(listBean.getIconUrl(), holder.iv_nul);
        // A new listener is set on every bind and captures the current listBean, so a recycled
        // cell opens the category it now shows, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MallListActivity.class).putExtra("type_id", listBean.getTypeId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the current list's size, so mList must not be null while the RecyclerView is
        // attached.
        return mList.size();
    }

    /**
     * notifyDataSetChanged redraws all rows because no per-item change is tracked.
     */
    public void setmList(List<MallListType> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Caches the name and icon views once per cell so binding does no repeated lookups.
     */
    private class ItemViewHodler extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_nul;

        public ItemViewHodler(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.item_name);
            iv_nul = itemView.findViewById(R.id.item_image);
        }
    }
}
