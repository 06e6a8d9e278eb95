/*
 * Lists member privileges in two fixed sections from a TestBean: row 0 shows the bean's vip list
 * as gained privileges, row 1 its other list as not yet gained. Each section is a grid backed by
 * MenberItemAdapter in type 1, so descriptions appear. A tap on a cell goes to the onItemClick
 * listener with that item. Rows bind nothing until setData supplies a bean.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.bean.TestBean;
import com.brinevik.xyb.ui.me.bean.VipListBean;
import com.brinevik.xyb.view.CustomerGridView;

import java.util.List;

public class MyMemberCentreAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private TestBean bean;

    public MyMemberCentreAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is not used; both rows share the same section layout and holder.
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_content,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (bean != null) {
            // Position 0 reads getVipList and position 1 getList, matching the titles set in
            // initContent.
            List<VipListBean> beans = position == 0 ? bean.getVipList() : bean.getList();
            initContent((ContentViewHolder) holder,beans,position);
        }
    }

    /**
     * 内容部分数据加载
     */
    private void initContent(ContentViewHolder holder, final List<VipListBean> vipListBeans, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // An empty list hides the section and shrinks it to zero; the other branch restores
        // visibility and both sizes so a reused holder shows again.
        if(vipListBeans.isEmpty()){
            holder.itemView.setVisibility(View.GONE);
            layoutParams.height=0;
            layoutParams.width = 0;
        }else {
            holder.itemView.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.itemView.setLayoutParams(layoutParams);

        if(position == 0){
            holder.mTitle.setText("已获得特权");
            holder.view1.setVisibility(View.VISIBLE);
        }else {
            holder.view1.setVisibility(View.GONE);
            holder.mTitle.setText("未获得特权");
        }

        // Type 1 makes each cell show its description line.
        holder.mGridView.setAdapter(new MenberItemAdapter(vipListBeans,mContext,1));
        holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (onItemClick != null){
                    onItemClick.click(vipListBeans.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always two rows, whether or not a bean has been set.
        return 2;
    }
    public void setData(TestBean bean){
        this.bean = bean;
        notifyDataSetChanged();
    }

    private onItemClick onItemClick;

    public void setOnItemClick(MyMemberCentreAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick{
        void click(VipListBean bean);
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private CustomerGridView mGridView;
        private View view1;

        public ContentViewHolder(View itemView) {
            super(itemView);

            mTitle = (TextView) itemView.findViewById(R.id.title);
            mGridView = (CustomerGridView) itemView.findViewById(R.id.grid_view);
            view1 = itemView.findViewById(R.id.view1);
        }
    }

    @Override
    public int getItemViewType(int position) {
       // Only tells the rows apart; onCreateViewHolder does not read it.
       if(position == 0){
           return 0;
       }
        return 1;
    }
}
