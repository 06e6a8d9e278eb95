/*
 * Shows a list of discount coupons with a cancel header row on top, or a single empty-state row
 * when the list is empty. getItemViewType and getItemCount shift every coupon down one row for the
 * header, and onBindViewHolder undoes that shift before indexing the list. Each coupon is drawn
 * usable or greyed out by comparing its threshold with the maxMoney fixed at construction. Header
 * and usable-coupon clicks go to the callback from setOnItemClick, which must be set before rows
 * bind for coupon clicks to be wired.
 */
package com.brinevik.xyb.ui.find.agentcure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.bean.PreferentialEntity;

import java.math.BigDecimal;
import java.util.List;

public class PreferentiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PreferentialEntity> list;
    private Context mContext;
    /**
     * Amount every coupon's threshold is checked against in initItem; zero or less marks all
     * coupons unusable.
     */
    private double maxMoney;

    public PreferentiaAdapter(List<PreferentialEntity> list, Context mContext, double maxMoney) {
        this.list = list;
        this.mContext = mContext;
        this.maxMoney = maxMoney;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 3 is the header and 0 a coupon; type 1, returned only for an empty list, falls to
        // the default empty-state holder.
        switch (viewType) {
            case 0:
                return new ItemHodle(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_preferentia, parent, false));
            case 3:
                return new CancleViewHodler(LayoutInflater.from(mContext).inflate(R.layout.adapter_cancle_preferentia, parent, false));
            default:
                return new NullHodler(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_null_image, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHodle) {
            // Adapter row 0 is the header, so row p shows list index p - 1; with 3 coupons, row 2
            // shows index 1.
            initItem((ItemHodle) holder, position - 1);
        } else if (holder instanceof CancleViewHodler) {
            initCancle((CancleViewHodler) holder);
        } else {
            initBottom((NullHodler) holder);
        }
    }

    private void initCancle(CancleViewHodler hodler) {
        hodler.mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // header clicks.
                if (onItemClick != null) {
                    onItemClick.mCancle();
                }
            }
        });
    }

    private void initBottom(NullHodler hodler) {
        hodler.img_null.setImageResource(R.drawable.empty);
        hodler.textView.setVisibility(View.VISIBLE);
        hodler.textView.setText("还没有优惠券~");
    }

    private void initItem(ItemHodle hodle, int position) {
        PreferentialEntity entity = list.get(position);
        // intValue drops the fraction, so an amount of 5.9 shows as 5; both title forms use the
        // same truncated value.
        hodle.money.setText(String.valueOf(new BigDecimal(entity.getMoney()).intValue()));
        hodle.content.setText(entity.getExpireTimeStrs());
        hodle.desc.setText(entity.getDesc());
        // A zero threshold gives a plain reduction title; any other threshold puts the threshold
        // before the reduction amount.
        if (entity.getThreshold() == 0) {
            hodle.title.setText(new BigDecimal(entity.getMoney()).intValue() + "元直减");
        } else {
            hodle.title.setText("满" + entity.getThreshold() + "元直减" + new BigDecimal(entity.getMoney()).intValue());
        }

        // Usable only when maxMoney is positive and at least the threshold: with maxMoney 50, a
        // threshold of 60 is greyed out and a threshold of 50 is usable.
        if (maxMoney < entity.getThreshold() || maxMoney <= 0) {
            hodle.mRl.setBackgroundResource(R.drawable.preferentia_un);
            hodle.bottom.setBackgroundResource(R.drawable.un_coupon_buttom_shape);
            hodle.subit.setVisibility(View.GONE);
            // The toast goes through mContext, so the context passed in must be a BaseActivity or
            // the click throws ClassCastException.
            hodle.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)mContext).showToast("不满足使用条件");
                }
            });
        } else {
            // The callback gets the list index, not the adapter position, and is wired only if a
            // listener exists when the row binds.
            if (onItemClick != null) {
                hodle.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick.itemClick(position);
                    }
                });
            }
            hodle.mRl.setBackgroundResource(R.drawable.preferentia);
            hodle.bottom.setBackgroundResource(R.drawable.coupon_buttom_shape);
            hodle.subit.setVisibility(View.VISIBLE);
        }
        // Toggles the description between one line and up to 50 lines, keeping the state in the
        // expand view's tag: null means collapsed, 1 means expanded, and the arrow image is
        // swapped to match.
        hodle.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hodle.img.getTag() == null) {
                    hodle.img.setTag(1);
                    hodle.desc.setMaxLines(50);
                    hodle.img_expand.setImageResource(R.drawable.coupon_thearrow_un);
                } else {
                    hodle.img_expand.setImageResource(R.drawable.coupon_thearrow);
                    hodle.img.setTag(null);
                    hodle.desc.setMaxLines(1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when there are coupons, otherwise a single empty-state row;
        // 3 coupons give 4 rows, none gives 1.
        return list.size() != 0 ? list.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return 1;
        }
        if (position == 0) {
            return 3;
        } else {
            return 0;
        }
    }

    private onItemClick onItemClick;

    /**
     * itemClick receives the list index of a usable coupon; mCancle is fired by the header's
     * cancel view.
     */
    public interface onItemClick {
        void itemClick(int position);

        void mCancle();
    }
    public void setOnItemClick(onItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    private class ItemHodle extends RecyclerView.ViewHolder {
        private LinearLayout bottom;
        private LinearLayout img;
        private RelativeLayout mRl;
        private TextView money;
        private TextView content;
        private TextView title;
        private TextView subit;
        private ImageView img_expand;
        private TextView desc;

        private ItemHodle(View itemView) {
            super(itemView);
            bottom = itemView.findViewById(R.id.lay_bouttom);
            mRl = itemView.findViewById(R.id.item_preferentia_view_img);
            img = itemView.findViewById(R.id.lay_expand);
            money = itemView.findViewById(R.id.item_preferentia_money);
            desc = itemView.findViewById(R.id.desc);
            title = itemView.findViewById(R.id.item_preferentia_title);
            content = itemView.findViewById(R.id.item_preferentia_content);
            subit = itemView.findViewById(R.id.item_preferentia_subit);
            img_expand = itemView.findViewById(R.id.img_expand);
        }
    }

    private class NullHodler extends RecyclerView.ViewHolder {
        private ImageView img_null;
        private TextView textView;

        public NullHodler(View itemView) {
            super(itemView);
            img_null = itemView.findViewById(R.id.img_null);
            textView = itemView.findViewById(R.id.img_text);
        }
    }

    private class CancleViewHodler extends RecyclerView.ViewHolder {
        private TextView mCancle;

        public CancleViewHodler(View itemView) {
            super(itemView);
            mCancle = itemView.findViewById(R.id.cancle);
        }
    }
}
