/*
 * Shows order rows with customer details, item count, total price, payment and clothing status,
 * followed by a footer row, or shows an empty-state row instead. getItemViewType picks 0 for an
 * order, 1 for every position while showNull is set, and 2 for the footer at index list.size().
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills orders via initData
 * and the footer via initNoMoreData. The showNull and IsNoData flags and the listener are plain
 * fields read at bind time, and their setters do not notify, so callers set them and then refresh
 * the adapter.
 */
package com.brinevik.xyb.ui.find.electronicbill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.electronicbill.bean.ElectronicBillBean;

import java.util.List;

public class ElectronicBillAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * When true, positions map to the empty-state row and no footer is counted.
     */
    private boolean showNull = false;
    List<ElectronicBillBean> list;
    /**
     * Keeps the list by reference; from is set here because onCreateViewHolder inflates every row
     * with it.
     */
    public ElectronicBillAdapter(Context context, List<ElectronicBillBean> list) {
        this.from = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ElectronicBillAdapter.ViewItemHodle(from.inflate(R.layout.item_ele_layout, parent, false));
                break;
            case 1:
                // The empty-state holder is never bound, so its layout shows exactly as inflated.
                holder = new ElectronicBillAdapter.NullHodler(from.inflate(R.layout.adapter_null_imageandtext, parent, false));
                break;
            case 2:
                holder = new ElectronicBillAdapter.NoViewHolder(from.inflate(R.layout.no_more_goods_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // NullHodler rows need no binding, so only order rows and the footer are handled.
        if (holder instanceof ViewItemHodle) {
            initData((ViewItemHodle) holder, list.get(position), position);
        } else if (holder instanceof NoViewHolder){
            initNoMoreData((NoViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // Without showNull, a list of 3 gives 4 rows, the last being the footer; with showNull the
        // count is list.size() + 1, so an empty list gives exactly one row.
        return showNull ? list.size() + isShowNull() : list.size() + 1 + isShowNull();
    }

    @Override
    public int getItemViewType(int position) {
        // With showNull set, every position maps to type 1 whatever the list holds.
        if (showNull) {
            return 1;
        } else if (position == list.size()){
            return 2;
        }
        return 0;
    }

    private int isShowNull() {
        return showNull ? 1 : 0;
    }

    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
    }

    private LayoutInflater from;
    private boolean IsNoData;

    /**
     * Decides whether the footer's lay_noMore is visible; the flag is read only when the footer is
     * bound.
     */
    public void setNoData(boolean noData) {
        IsNoData = noData;
    }

    private OnItemClickListener onItemClickListener;

    private void initNoMoreData(ElectronicBillAdapter.NoViewHolder holder) {
        if (IsNoData) {
            holder.lay_noMore.setVisibility(View.VISIBLE);
        } else {
            holder.lay_noMore.setVisibility(View.GONE);
        }
    }

    private void initData(final ViewItemHodle hodle, final ElectronicBillBean entity, final int position) {
        // Each text is a fixed label followed by the bean's value through string concatenation, so
        // a null value prints as "null".
        hodle.txt_orderNum.setText("电子订单号：" + entity.getOrderId());
        hodle.txt_Phone.setText("电话：" + entity.getCustomerMobile());
        hodle.txt_Name.setText("姓名：" + entity.getCustomerName());
        hodle.txt_clothNum.setText("收衣件数：" + entity.getClothesNum());
        hodle.txt_totalPrice.setText("合计金额：" + entity.getTotalPrice());
        hodle.txt_Time.setText("收衣时间：" + entity.getReceiptTime());

        // Click handlers are attached only if a listener was set before this row was bound; a
        // listener set later reaches only rows bound afterwards.
        if (onItemClickListener != null) {
            hodle.txt_input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // entryClick fires from the entry button and itemClick from the rest of the
                    // row; both get the order id and the bind-time position.
                    onItemClickListener.entryClick(entity.getOrderId(), position);
                }
            });

            hodle.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.itemClick(entity.getOrderId(), entity, position);
                }
            });

        }

        // Clothes states 1 and 2 each have their own label; every other value, including 0, shows
        // the 未取衣 label.
        if (entity.getClothesState() == 1) {
            hodle.txt_clothStatus.setText("衣物状态：已取衣");
        } else if (entity.getClothesState() == 2) {
            hodle.txt_clothStatus.setText("衣物状态：已部分取衣");
        } else {
            hodle.txt_clothStatus.setText("衣物状态：未取衣");
        }


        // Entry state 1 greys the button and labels it as already entered; any other value shows
        // the blue selector style.
        if (entity.getEntryState() == 1) {
            hodle.txt_input.setBackgroundResource(R.drawable.shap_gray_bg);
            hodle.txt_input.setTextColor(context.getResources().getColor(R.color.gray));
            hodle.txt_input.setText("已录入系统");
        } else {
            hodle.txt_input.setBackgroundResource(R.drawable.wright_bulue_selector);
            hodle.txt_input.setTextColor(context.getResources().getColor(R.color.blue_nor));
            hodle.txt_input.setText("录入系统");
        }

        // Pay way codes 0 to 5 each map to one label: 0 means unpaid, and 1 to 5 name a payment
        // method.
        if (entity.getPayWay() == 0) {
            hodle.txt_payStatus.setText("付款状态：未付款");
        } else if (entity.getPayWay() == 1) {
            hodle.txt_payStatus.setText("付款状态：微信支付");
        } else if (entity.getPayWay() == 2) {
            hodle.txt_payStatus.setText("付款状态：支付宝支付");
        } else if (entity.getPayWay() == 3) {
            hodle.txt_payStatus.setText("付款状态：现金支付");
        } else if (entity.getPayWay() == 4) {
            hodle.txt_payStatus.setText("付款状态：pos机支付");
        }else if (entity.getPayWay() == 5) {
            hodle.txt_payStatus.setText("付款状态：会员卡支付");
        }


    }

    /**
     * ButterKnife.bind fills these fields through ElectronicBillAdapter$ViewItemHodle_ViewBinding,
     * so every id must exist in item_ele_layout.
     */
    public class ViewItemHodle extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_orderNum)
        TextView txt_orderNum;
        @BindView(R.id.txt_Phone)
        TextView txt_Phone;
        @BindView(R.id.txt_Name)
        TextView txt_Name;
        @BindView(R.id.txt_clothNum)
        TextView txt_clothNum;
        @BindView(R.id.txt_totalPrice)
        TextView txt_totalPrice;
        @BindView(R.id.txt_payStatus)
        TextView txt_payStatus;
        @BindView(R.id.txt_clothStatus)
        TextView txt_clothStatus;
        @BindView(R.id.txt_Time)
        TextView txt_Time;
        @BindView(R.id.txt_input)
        TextView txt_input;
        @BindView(R.id.txt_lookDetail)
        TextView txt_lookDetail;

        public ViewItemHodle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private class NullHodler extends RecyclerView.ViewHolder {
        ImageView img_null;

        public NullHodler(View itemView) {
            super(itemView);
        }
    }

    /**
     * In both methods, poition is the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void entryClick(String id, int poition);

        void itemClick(String id, ElectronicBillBean bean, int poition);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Footer holder: its text is fixed in the constructor, and binding only changes the visibility
     * of lay_noMore.
     */
    private class NoViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        LinearLayout lay_noMore;
        private TextView txt_content;
        private NoViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            lay_noMore = (LinearLayout) itemView.findViewById(R.id.lay_noMore);
            txt_content = (TextView) itemView.findViewById(R.id.txt_content);
            txt_content.setText("暂无更多内容");

        }
    }


}
