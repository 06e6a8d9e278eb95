/*
 * Binds each string of the list to the txt_welfare text of one inflated item_welfare row.
 */
package com.brinevik.xyb.ui.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;

import java.util.List;

/**
 * 福利标签: one tag per welfare item of a recruit post.
 */
public class WelfareRecyclerAdapter extends RecyclerView.Adapter<WelfareRecyclerAdapter.ViewHolder> {

    /**
     * Kept by reference; a change to the list shows only after the adapter is notified.
     */
    private List<String> mList;
    private Context mContext;

    public WelfareRecyclerAdapter(List<String> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_welfare, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txt_welfare.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_welfare;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused for every position that holder binds.
            txt_welfare = itemView.findViewById(R.id.txt_welfare);
        }
    }
}
