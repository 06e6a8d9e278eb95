/*
 * Binds each FunctionBean to a row showing its title and image resource, one row per list entry,
 * with no header and a single view type. getListData hands back the same list the adapter was
 * built with.
 */
package com.brinevik.xyb.ui.svip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.svip.bean.FunctionBean;

import java.util.List;

public class SvipDialogRecyclerAdapter extends RecyclerView.Adapter<SvipDialogRecyclerAdapter.ViewHolder> {

    private List<FunctionBean> mList;
    Context mContext;

    public SvipDialogRecyclerAdapter(List<FunctionBean> list, Context context) {

        mList = list;
        mContext = context;
    }


    /**
     * Returns the field itself, so changes made through it alter what the adapter shows once it is
     * notified.
     */
    public List<FunctionBean> getListData() {
        return mList;
    }


    /**
     * The row is inflated with a null parent, so the root layout parameters from the item layout
     * are not applied against the RecyclerView.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建ViewHolder
        View view = View.inflate(parent.getContext(), R.layout.item_dialog_function_layout, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        List<FunctionBean> uList = mList;

        holder.txt.setText(uList.get(position).getTitle());
        // getImg must return a drawable resource id, since it is passed straight to
        // setImageResource.
        holder.img.setImageResource(uList.get(position).getImg());

    }

    // 创建内容视图

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt;
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            txt =  itemView.findViewById(R.id.txt_content);
            img = itemView.findViewById(R.id.img);
        }
    }


    /**
     * The row count equals the list size with no header offset, so each adapter position is
     * directly the list index.
     */
    @Override
    public int getItemCount() {
        // 返回数据总数
        return mList.size();
    }

}
