/*
 * Inflates twenty new_help_item rows with no data source and no binding, so each row shows only
 * what the layout itself defines.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;

public class NewHelpAdapter extends RecyclerView.Adapter {
    private Context context;

    public NewHelpAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建新View
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_help_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * 返回Item的总条数
     */
    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on any data.
        return 20;
    }

    /**
     * No fields are set, so recycled rows keep the content they were inflated with.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    private class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }


}
