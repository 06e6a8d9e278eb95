/*
 * Shows invitation detail rows in a RecyclerView, or one placeholder row while there is no data.
 * Pages arrive through setList: page 1 replaces the list, later pages are appended, and a full
 * refresh follows. An empty list makes getItemCount return 1 and getItemViewType return NULL_DATA,
 * so the placeholder layout is inflated. A non-empty list makes every position an item row filled
 * from one InviteListBean.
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
import com.brinevik.xyb.ui.me.bean.InviteListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 邀请明细列表
 * 适配器
 */
public class InviteDetailListAdapter extends RecyclerView.Adapter {
    //显示的项
    private static final int ONE_ITEM = 1;
    //没有数据
    private static final int NULL_DATA = 0;
    private Context context;
    //数组资源
    private List<InviteListBean> mList;

    /**
     * The empty initial list means the placeholder is shown until the first setList call.
     */
    public InviteDetailListAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Non-placeholder types all use the item layout; only NULL_DATA and ONE_ITEM are ever
        // produced.
        return viewType != NULL_DATA ? new ItemViewHodle(LayoutInflater.from(context).inflate(R.layout.adapter_invalid_detail, parent, false)) : new NullViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_null_imageandtext, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Item holders exist only while mList is non-empty, so mList.get(position) never runs
        // against an empty list.
        if (holder instanceof NullViewHolder) {
            initNull((NullViewHolder) holder);
        } else if (holder instanceof ItemViewHodle) {
            initItem((ItemViewHodle) holder, mList.get(position), position);
        }
    }

    private void initItem(ItemViewHodle hodle, InviteListBean bean, int position) {
        // The account view shows the mobile number, and the money view shows the total amount.
        hodle.mAccount.setText(bean.getMobile());
        hodle.mDate.setText(bean.getAdd_time());
        hodle.mMoney.setText(bean.getTotalMoney());
        hodle.mName.setText(bean.getUserName());
    }

    private void initNull(NullViewHolder holder) {
        holder.mImgText.setText("暂无数据，去邀请好友赚钱吧！");
        holder.mImgNull.setImageResource(R.drawable.img_null_new);
    }


    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, decided only by whether mList is empty.
        if (mList.size() == 0) {
            return NULL_DATA;
        }
        return ONE_ITEM;
    }


    @Override
    public int getItemCount() {
        // Example: no beans gives 1 placeholder position; 7 beans give 7.
        return mList.size() == 0 ? 1 : mList.size();
    }

    /**
     * Hands out the backing list itself; edits through it need a separate notify to be shown.
     */
    public List<InviteListBean> getmList() {
        return mList;
    }

    public void setList(int pageNum, List<InviteListBean> list) {
        //列表为空时不做处理；第一页时先清空已有数据
        if (list == null) {
            return;
        }
        // Example: page 1 with 10 beans, then page 2 with 4, gives 14 rows. A later page-1 call
        // with an empty list clears back to the placeholder.
        if (pageNum == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // A whole-set refresh covers the switch between the placeholder type and the item type.
        notifyDataSetChanged();
    }

    private class ItemViewHodle extends RecyclerView.ViewHolder {
        private TextView mDate, mName, mAccount, mMoney;

        public ItemViewHodle(View view) {
            super(view);
            mDate = view.findViewById(R.id.date);
            mName = view.findViewById(R.id.name);
            mAccount = view.findViewById(R.id.account);
            mMoney = view.findViewById(R.id.money);
        }
    }

    private class NullViewHolder extends RecyclerView.ViewHolder {
        //无数据
        private ImageView mImgNull;
        private TextView mImgText;

        public NullViewHolder(View view) {
            super(view);
            mImgNull = view.findViewById(R.id.img_null);
            mImgText = view.findViewById(R.id.txt_content);
        }
    }
}
