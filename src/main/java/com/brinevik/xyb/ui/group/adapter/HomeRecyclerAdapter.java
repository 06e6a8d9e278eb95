/*
 * Fills item_home_layout cells from a list of HomeMdel entries: text, image resource and a red-dot
 * mark shown from each entry's isShow flag. Each cell's root view is tagged with the entry id, and
 * a tap passes that view, not a position, to the listener, so the receiver reads the id from
 * getTag(). getListData returns the same list the adapter reads from, so flags changed through it
 * show after the caller refreshes.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.HomeMdel;

import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder> {
    private List<HomeMdel> mList;
    private OnItemClickListener mItemClickListener;
    Context mContext;
    private boolean isShowRedot=false;
    private  int itemwith = 0;
    public HomeRecyclerAdapter(List<HomeMdel> mList,Context context, OnItemClickListener mItemClickListener) {
        this.mList = mList;
        this.mContext=context;
        this.mItemClickListener = mItemClickListener;

    }

    public List<HomeMdel> getListData() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the layout root are not applied.
        View convertedView = View.inflate(parent.getContext(), R.layout.item_home_layout, null);

        ViewHolder holder = new ViewHolder(convertedView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final List<HomeMdel> list=mList;
        holder.txt.setText(list.get(position).getText());
        holder.img.setImageResource(list.get(position).getImg());
        // The tag carries the entry id for the click receiver. It is rewritten on every bind, so
        // recycled cells report the right id.
        holder.itemView.setTag(list.get(position).getId());
        if(list.get(position).isShow()){
            holder.img_red.setVisibility(View.VISIBLE);
        }else {
            holder.img_red.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the constructor-supplied listener directly, so it must not be null.
                mItemClickListener.onItemClick(view);
            }
        });
    }



    @Override
    public int getItemCount() {
        // Row count follows the list exactly, with no header or empty row.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView img,img_red;

        public ViewHolder(View view) {
            super(view);
            txt = (TextView) view.findViewById(R.id.txt);
            img = (ImageView) view.findViewById(R.id.img);
            img_red = (ImageView) view.findViewById(R.id.img_red);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
