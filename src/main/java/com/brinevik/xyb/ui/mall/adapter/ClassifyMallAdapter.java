/*
 * Shows a category's subcategories beneath one header row. Position 0 is the header, and every
 * later position p shows mList item p - 1, so the count is one more than the list size. The header
 * shows the name from setmClassName and opens the goods list for parentId. Each subcategory opens
 * either the goods list or the shop list, depending on its type. Until setmClassName is called,
 * the header has no name and tapping it passes a null parentId.
 */
package com.brinevik.xyb.ui.mall.adapter;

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
import com.brinevik.xyb.ui.mall.MallShopListActivity;
import com.brinevik.xyb.ui.mall.bean.MallListType;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class ClassifyMallAdapter extends RecyclerView.Adapter {

    private List<MallListType> mList;
    private Context mContext;
    private String mClassName;
    private String parentId;

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    private int index = 0;

    public ClassifyMallAdapter(List<MallListType> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW_TYPE marks the header, and getItemViewType returns it only for position 0.
        if (viewType != VIEW_TYPE) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_classify_mall_list, parent, false));
        } else {
            return new TopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_classify_mall_top, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopViewHolder) {
            initTopView((TopViewHolder) holder, position);
        } else {
            // Shifts by one to skip the header, so list item 0 is bound at adapter position 1.
            initViewHolder((ViewHolder) holder, position - 1,mList.get(position - 1));
        }
    }

    private void initViewHolder(ViewHolder holder, final int position,final MallListType classifyMallBean) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // realType 1 opens the goods list with the item's typeId; any other value opens
                // the shop list with its relateId. Both use the "type_id" extra. position is
                // already shifted here, so mList.get(position) is this same item.
                if (classifyMallBean.getRealType() == 1){
                    mContext.startActivity(new Intent(mContext, MallListActivity.class)
                            .putExtra("type_id", mList.get(position).getTypeId()));
                }else {
                    mContext.startActivity(new Intent(mContext, MallShopListActivity.class)
                            .putExtra("type_id", classifyMallBean.getRelateId()));
                }
            }
        });

        holder.mText.setText(classifyMallBean.getName());
        ImageUtil.loadImage(mContext,classifyMallBean.getIconUrl(),holder.mImg);
    }

    private void initTopView(TopViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this class is_one is set only from the header, which passes the parent
                // category id as the type.
                mContext.startActivity(new Intent(mContext, MallListActivity.class).putExtra("type_id", parentId).putExtra("is_one",true));
            }
        });
        holder.mTopText.setText(mClassName);
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mText;
        private ImageView mImg;
        private ViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.item_classify_content_text);
            mImg = itemView.findViewById(R.id.item_classify_content_img);
        }
    }

    // 实现TopViewHolder类
    private class TopViewHolder extends RecyclerView.ViewHolder{
        public TextView mTopText;

        public TopViewHolder(View view) {
            super(view);
            mTopText = view.findViewById(R.id.item_classify_mall_top_name);
        }
    }
    // 设置数据的方法
    public void setmClassName(String className, String parentId) {
        // Both values feed only the header: the name is its text and parentId is the type_id it
        // opens with.
        mClassName = className;
        this.parentId = parentId;

        notifyItemChanged(0); // 只刷新顶部的项
    }

    public String getParentId() {
        return parentId;
    }

    // 顶部项的类型
    private static final int VIEW_TYPE = 0; // 第一项
    // 重写getItemViewType方法来指定每一项的类型
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE; // position为0时，指定为顶部项的类型
        } else {
            return 1;
        }
    }
}
