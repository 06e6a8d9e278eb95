/*
 * RecyclerView adapter for a coupon list that shows either coupon cards or an empty-state
 * placeholder. The showNull flag drives both the item count and the view type, and
 * onBindViewHolder fills only coupon holders. validy chooses between the full style with a use
 * button and a greyed style. Each card's description can be toggled between one line and a taller
 * limit, and that toggle state is kept on the entity.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.find.bean.PreferentialEntity;

import java.math.BigDecimal;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Held by reference, so changes made to the caller's list show up after a notify call.
     */
    List<PreferentialEntity> list;

    private boolean showNull = false;

    private LayoutInflater from;
    /**
     * 1 selects the full coupon style with the use button. Any other value gives the greyed style.
     * Set it before the list binds.
     */
    private int validy = 1;

    public void setValidy(int validy) {
        this.validy = validy;
    }

    public CouponListAdapter(Context context, List<PreferentialEntity> list) {
        from = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only returns 0 or 1, so the holder is never left null.
        switch (i) {
            case 0:
                holder = new ViewItemHodle(from.inflate(R.layout.adapter_preferentia, viewGroup, false));
                break;
            case 1:
                holder = new NullHodler(from.inflate(R.layout.adapter_null_imageandtext, viewGroup, false));
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Placeholder holders need no binding, because their text is set in their constructor.
        if (viewHolder instanceof ViewItemHodle) {
            initData((ViewItemHodle) viewHolder, list.get(i));
        }
    }

    @Override
    public int getItemCount() {
        // showNull adds one row. For example, 3 coupons with showNull true give a count of 4.
        return list.size() + isShowNull();
    }

    @Override
    public int getItemViewType(int position) {
        // The type does not depend on position, so while showNull is true every row is a
        // placeholder. For example, an empty list gives a single placeholder row.
        if (showNull)
            return 1;
        else
            return 0;
    }

    private int isShowNull() {
        return showNull ? 1 : 0;
    }

    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
    }

    private void initData(ViewItemHodle hodle, PreferentialEntity entity) {
        if (validy == 1) {
            hodle.subit.setVisibility(View.VISIBLE);
            // A coupon whose code is "fare" shows a fixed label in place of an amount and hides
            // the unit text.
            if ("fare".equals(entity.getCode())) {
                hodle.lay_top.setBackgroundResource(R.drawable.preferentia1);
                hodle.lay_bouttom.setBackgroundResource(R.drawable.coupon_buttom_shape1);
                hodle.subit.setTextColor(context.getResources().getColor(R.color.fcccccc));
                hodle.money.setText("免邮");
                hodle.item_preferentia_unit.setVisibility(View.GONE);
            } else {
                hodle.lay_top.setBackgroundResource(R.drawable.preferentia);
                hodle.lay_bouttom.setBackgroundResource(R.drawable.coupon_buttom_shape);
                hodle.subit.setTextColor(context.getResources().getColor(R.color.cff9800));
                // intValue drops any fractional part, so an amount of 12.5 shows as 12.
                hodle.money.setText(String.valueOf(new BigDecimal(entity.getMoney()).intValue()));
                hodle.item_preferentia_unit.setVisibility(View.VISIBLE);
            }
        } else {
            hodle.subit.setVisibility(View.GONE);
            hodle.lay_top.setBackgroundResource(R.drawable.preferentia_un);
            hodle.lay_bouttom.setBackgroundResource(R.drawable.un_coupon_buttom_shape);
            hodle.money.setText(String.valueOf(new BigDecimal(entity.getMoney()).intValue()));
        }

        hodle.content.setText(entity.getExpireTimeStrs());
        hodle.desc.setText(entity.getDesc());

        // A threshold of 0 gives the amount plus a fixed suffix. Otherwise the text is built from
        // a prefix, the threshold, a fixed middle and the amount; for example, threshold 100 and
        // money 20 give 满100元直减20.
        if (entity.getThreshold() == 0) {
            hodle.title.setText(new BigDecimal(entity.getMoney()).intValue() + "元直减");
        } else {
            hodle.title.setText("满" + entity.getThreshold() + "元直减" + new BigDecimal(entity.getMoney()).intValue());
        }
        hodle.subit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity with tab_index set to 1 in the extras.
                context.startActivity(new Intent(context, MainActivity.class).putExtra("tab_index", 1));
            }
        });

        hodle.lay_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips the entity's flag. When the flag is true, the description may
                // grow to 50 lines and the flag is cleared. Otherwise the description is cut to
                // one line and the flag is set.
                if (entity.isExpand()) {
                    hodle.img_expand.setImageResource(R.drawable.coupon_thearrow_un);
                    hodle.desc.setMaxLines(50);
                    entity.setExpand(false);
                } else {
                    hodle.img_expand.setImageResource(R.drawable.coupon_thearrow);
                    hodle.desc.setMaxLines(1);
                    entity.setExpand(true);
                }
            }
        });
    }


    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public class ViewItemHodle extends RecyclerView.ViewHolder {
        private TextView money;
        private TextView desc;
        private TextView title;
        private TextView content;
        private TextView subit;
        private LinearLayout lay_bouttom, lay_expand;
        private RelativeLayout lay_top;
        private ImageView img_expand;
        private TextView item_preferentia_unit;

        public ViewItemHodle(View view) {
            super(view);
            this.money = view.findViewById(R.id.item_preferentia_money);
            this.desc = view.findViewById(R.id.desc);
            this.title = view.findViewById(R.id.item_preferentia_title);
            this.content = view.findViewById(R.id.item_preferentia_content);
            this.subit = view.findViewById(R.id.item_preferentia_subit);
            this.lay_top = view.findViewById(R.id.item_preferentia_view_img);
            this.lay_bouttom = view.findViewById(R.id.lay_bouttom);
            this.lay_expand = view.findViewById(R.id.lay_expand);
            this.img_expand = view.findViewById(R.id.img_expand);
            this.item_preferentia_unit = view.findViewById(R.id.item_preferentia_unit);

        }
    }


    /**
     * Placeholder row. Its text is fixed when the holder is created, so rebinding never changes
     * it.
     */
    public class NullHodler extends RecyclerView.ViewHolder {
        private TextView txt_content;

        public NullHodler(View view) {
            super(view);
            txt_content = (TextView) view.findViewById(R.id.txt_content);
            txt_content.setText("还没有优惠券~");
        }
    }

    public interface OnItemClickListener {
    }


}
