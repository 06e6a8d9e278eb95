/*
 * Feeds a RecyclerView with account records; each row shows an icon, a title, the amount with a
 * sign and colour, and the record's time. When the list is empty, the adapter reports one item of
 * the placeholder type, so the view shows an image and a message instead of nothing. appendList
 * loads pages: page 1 replaces the data, later pages add to it, and every call with a non-null
 * list refreshes the whole view.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.me.bean.DividendListBean;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<DividendListBean> mList;
    private static final int NULL_DATA = 0;
    private static final int LIST_ONE_ITEM = 1;

    public WithdrawalListAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only two view types exist, so any value other than NULL_DATA builds a record row.
        if (viewType == NULL_DATA) {
            return new NullViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_null_imageandtext, parent, false));
        } else {
            return new OneViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_withdrawal_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class, not the position, picks the binding, which matches the type chosen
        // in getItemViewType.
        if (viewHolder instanceof NullViewHolder) {
            initNull((NullViewHolder) viewHolder);
        } else if (viewHolder instanceof OneViewHolder) {
            initOne((OneViewHolder) viewHolder, mList.get(position), position);
        }
    }

    private void initOne(OneViewHolder mOneViewHolder, DividendListBean mDividendListBean, int position) {
        // The type string is matched ignoring case. A value of extract shows the first icon with a
        // plus sign in red, and consume shows a minus sign in the normal colour. Any other value
        // falls to the last branch, with a plus sign in red.
        if (mDividendListBean.getType().equalsIgnoreCase("extract")) {
            mOneViewHolder.mIcon.setImageResource(R.mipmap.withdrawal);
            mOneViewHolder.mTitle.setText("提现");
            mOneViewHolder.mMoney.setText("+￥" + mDividendListBean.getMoney());
            mOneViewHolder.mMoney.setTextColor(context.getResources().getColor(R.color.content_red));
        } else if (mDividendListBean.getType().equalsIgnoreCase("consume")) {
            mOneViewHolder.mIcon.setImageResource(R.mipmap.consumption);
            mOneViewHolder.mTitle.setText("消费");
            mOneViewHolder.mMoney.setText("-￥" + mDividendListBean.getMoney());
            mOneViewHolder.mMoney.setTextColor(context.getResources().getColor(R.color.content));
        } else {
            mOneViewHolder.mIcon.setImageResource(R.drawable.arefund);
            mOneViewHolder.mTitle.setText("退款");
            mOneViewHolder.mMoney.setText("+￥" + mDividendListBean.getMoney());
            mOneViewHolder.mMoney.setTextColor(context.getResources().getColor(R.color.content_red));
        }
        mOneViewHolder.mContent.setText(mDividendListBean.getAdd_time());
    }

    private void initNull(NullViewHolder mNullViewHolder) {
        mNullViewHolder.mImgText.setText("暂无数据，去邀请好友赚钱吧！");
        mNullViewHolder.mImgNull.setImageResource(R.drawable.img_null_new);
    }

    @Override
    public int getItemCount() {
        // An empty list still counts as one item so that the placeholder row is shown; with 3
        // records the count is 3.
        return mList.size() == 0 ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, decided only by whether the list is empty.
        if (mList.size() == 0) {
            return NULL_DATA;
        } else {
            return LIST_ONE_ITEM;
        }
    }

    /**
     * A null list is ignored without a refresh. For page 1 the old records are dropped first, so a
     * reload does not duplicate them. For page 2 the new records are appended after those of page
     * 1.
     */
    public void appendList(int pizePage, List<DividendListBean> list) {
        if (list == null) {
            return;
        }
        if (pizePage == 1) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class OneViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView mTitle;
        public TextView mContent;
        public TextView mMoney;

        public OneViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mMoney = (TextView) itemView.findViewById(R.id.money);
        }
    }

    private class NullViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgNull;
        private TextView mImgText;

        public NullViewHolder(View itemView) {
            super(itemView);
            mImgNull = (ImageView) itemView.findViewById(R.id.img_null);
            mImgText = (TextView) itemView.findViewById(R.id.txt_content);

        }
    }

}
