/*
 * Shows a list of category names with one row highlighted, starting with the first. Tapping
 * another row moves the highlight and reports the row to the registered listener.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.bean.TypeBean;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter {

    private List<TypeBean> mList;
    private Context mContext;
    /**
     * index is the highlighted row and lastIndex the row highlighted before the latest tap; both
     * start at 0.
     */
    private int index = 0,lastIndex = 0;


    public ClassifyAdapter(List<TypeBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_classify_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder)holder).mClassName.setText(mList.get(position).getName());
        // Colour and background are set in both branches so a recycled view never keeps another
        // row's highlight.
        if (index == position){
            ((ViewHolder)holder).mClassName.setTextColor(mContext.getResources().getColor(R.color.c26AAFF));
            holder.itemView.setBackgroundResource(R.color.cf5f6f7);
        }else {
            ((ViewHolder)holder).mClassName.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.itemView.setBackgroundResource(R.color.white);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the row that is already highlighted does nothing.
                if (index == position){
                    return;
                }

                // The highlight moves only when a listener is registered. The listener is told
                // before index changes, and then only the old and new rows are redrawn, not the
                // whole list.
                if (onItemClick != null){
                    onItemClick.itemClick(position);
                    lastIndex = index;
                    index = position;
                    if (lastIndex != -1){
                        notifyItemChanged(lastIndex);
                    }
                    if (index != -1){
                        notifyItemChanged(index);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mClassName;
        private ViewHolder(View itemView) {
            super(itemView);
            mClassName = itemView.findViewById(R.id.item_classify_name);
        }
    }

    private onItemClick onItemClick;

    public interface onItemClick{
        void itemClick(int position);
    }

    public void setOnItemClick(ClassifyAdapter.onItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

}
