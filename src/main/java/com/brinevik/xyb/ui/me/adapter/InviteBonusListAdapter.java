/*
 * Shows invite-bonus rows in a RecyclerView, or a single placeholder row while its list is empty.
 * Callers feed pages through setList, which clears on page 1 and appends otherwise, then redraws
 * everything. When the list is empty, getItemCount reports one position and getItemViewType
 * returns NULL_DATA, so onCreateViewHolder inflates the placeholder layout and initNull fills it.
 * Otherwise each position binds one InviteBonusListBean into the four text views of an item row.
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
import com.brinevik.xyb.ui.me.bean.InviteBonusListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 邀请奖励列表
 * 适配器
 */
public class InviteBonusListAdapter extends RecyclerView.Adapter {
    //显示的项
    private static final int ONE_ITEM = 1;
    //没有数据
    private static final int NULL_DATA = 0;
    private Context context;
    //数组资源
    private List<InviteBonusListBean> mList;

    /**
     * Starts with an empty list, so the placeholder row is shown until setList supplies data.
     */
    public InviteBonusListAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than NULL_DATA inflates the item layout; getItemViewType only ever
        // returns NULL_DATA or ONE_ITEM.
        return viewType != NULL_DATA ? new ItemViewHodle(LayoutInflater.from(context).inflate(R.layout.adapter_invalid_detail, parent, false)) : new NullViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_null_imageandtext, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // mList.get(position) is reached only for item holders, which exist only when the list is
        // non-empty, so the placeholder's position 0 never indexes an empty list.
        if (holder instanceof NullViewHolder) {
            initNull((NullViewHolder) holder);
        } else if (holder instanceof ItemViewHodle) {
            initItem((ItemViewHodle) holder, mList.get(position), position);
        }
    }

    private void initItem(ItemViewHodle hodle, InviteBonusListBean bean, int position) {
        // The account view shows the pay price, and the money view below shows the bonus.
        hodle.mAccount.setText(bean.getPayPrice());
        hodle.mDate.setText(bean.getAdd_time());
        hodle.mMoney.setText(bean.getBonus());
        hodle.mName.setText(bean.getUserName());
    }

    private void initNull(NullViewHolder holder) {
        holder.mImgText.setText("暂无数据，去邀请好友赚钱吧！");
        holder.mImgNull.setImageResource(R.drawable.img_null_new);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position, so all positions
        // share one type at any moment.
        if (mList.size() == 0) {
            return NULL_DATA;
        }
        return ONE_ITEM;
    }


    @Override
    public int getItemCount() {
        // Example: an empty list gives 1 (the placeholder); three beans give 3.
        return mList.size() == 0 ? 1 : mList.size();
    }

    /**
     * Returns the live backing list; changes made through it are not announced to the
     * RecyclerView.
     */
    public List<InviteBonusListBean> getmList() {
        return mList;
    }

    public void setList(int pageNum, List<InviteBonusListBean> list) {
        //列表为空时不做处理；第一页时先清空已有数据
        if (list == null) {
            return;
        }
        // Example: page 1 with 10 beans then page 2 with 5 gives 15 rows; page 1 with an empty
        // list clears everything and brings back the placeholder.
        if (pageNum == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // A full refresh is used because moving between empty and non-empty changes the view type
        // of position 0.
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
