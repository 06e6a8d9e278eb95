/*
 * Shows saved mall goods as rows with a thumbnail, name, specification and usage, and either a
 * price or a not-on-sale label. Each row reads its data from the MallCollectionBean's
 * XybMallGoodsBean. When an ItemClick is registered, tap and long-press on a row report the bound
 * position through it. The list is held by reference, and getItemCount reads its current size.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.me.bean.MallCollectionBean;
import com.brinevik.xyb.ui.me.bean.XybMallGoodsBean;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class MallCollectionAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference, so outside changes appear once the caller notifies the adapter.
     */
    private List<MallCollectionBean> list;
    private ItemClick itemClick;
    public MallCollectionAdapter(List<MallCollectionBean>list,Context context){
        this.list=list;
        this.mContext=context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context; mContext is used later for image loading and string
        // lookup.
        return new ItemViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_mall_collection,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHodler){
            initViewHodler(((ItemViewHodler)holder),list.get(position),position);
        }
    }
    private void initViewHodler(ItemViewHodler hodler, final MallCollectionBean bean,final int position){
        // Listeners are attached only if setItemClick ran before this bind; rows bound earlier get
        // them on their next bind.
        if (itemClick!=null){
            hodler.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClick.onLongClick(position);
                    // Returning true consumes the long press, so no click event follows it.
                    return true;
                }
            });
            // rootView and itemView are the same view, so both listeners sit on the whole row.
            hodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.onItemClick(position);
                }
            });
        }
        XybMallGoodsBean xybMallGoods=bean.getXybMallGoods();
        // Specification and usage share one text view, separated by a line break.
        hodler.mItemMallCollectionContent.setText(xybMallGoods.getSpecification()+"\n"+xybMallGoods.getUse());
        hodler.mItemMallCollectionName.setText(xybMallGoods.getName());
        // The two 125 arguments give the requested thumbnail size to ImageUtil.loadImage.
        ImageUtil.loadImage(mContext,xybMallGoods.getThumbUrl(), 125, 125, hodler.mItemMallCollectionImg);
        // An isSale value of 0 shows the label and hides the price. Both visibilities are set on
        // every bind, because recycled holders keep whatever state they had before.
        if(xybMallGoods.getIsSale()==0){
            hodler.start.setVisibility(View.VISIBLE);
            hodler.mItemMallCollectionMoney.setVisibility(View.GONE);
        }else {
            hodler.mItemMallCollectionMoney.setVisibility(View.VISIBLE);
            hodler.start.setVisibility(View.GONE);
            // The sell price is turned into a string and inserted into the yuan_number format
            // resource.
            hodler.mItemMallCollectionMoney.setText(mContext.getString(R.string.yuan_number, String.valueOf(bean.getXybMallGoods().getSellPrice())));
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ItemClick{
        void onItemClick(int position);
        void onLongClick(int position);
    }
    public void setItemClick(ItemClick click){
        this.itemClick=click;
    }

    public class ItemViewHodler extends RecyclerView.ViewHolder{
        ImageView mItemMallCollectionImg;
        TextView mItemMallCollectionName;
        TextView mItemMallCollectionContent;
        TextView mItemMallCollectionMoney,start;
        View rootView;
        /**
         * rootView just keeps a reference to itemView.
         */
        ItemViewHodler(View itemView) {
            super(itemView);
            this.rootView=itemView;
            mItemMallCollectionImg = itemView.findViewById(R.id.item_mall_collection_img);
            mItemMallCollectionName = itemView.findViewById(R.id.item_mall_collection_name);
            mItemMallCollectionContent = itemView.findViewById(R.id.item_mall_collection_content);
            mItemMallCollectionMoney = itemView.findViewById(R.id.item_mall_collection_money);
            start=itemView.findViewById(R.id.item_mall_collection_text);
        }
    }
}
