/*
 * Renders an order-detail screen as a RecyclerView with a header row (status, recipient, address
 * and an optional payment countdown), one row per brand group listing its goods, and a footer row
 * with prices, discounts, invoice, remark and action buttons. getItemViewType sends position 0 to
 * the header and the last position to the footer, and every position between them is a brand row,
 * so brand rows read the list at position minus one. Header and footer both read the shared order
 * entity, so setOrderfDetailEntity has to supply it before those rows are bound. Footer taps for
 * paying, deleting and enabling notices go to the registered OnItemClickListener. The header
 * countdown runs on one shared CountDownTimer, which marks the entity closed when it ends.
 */
package com.brinevik.xyb.ui.shopping.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.shopping.CancelOrderActivity;
import com.brinevik.xyb.ui.shopping.bean.OrderBrandList;
import com.brinevik.xyb.ui.shopping.bean.OrderGoodsList;
import com.brinevik.xyb.ui.shopping.bean.OrderfDetailEntity;
import com.brinevik.xyb.ui.shopping.util.TimeUtil;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerListView;

import java.util.List;

/**
 * Raw adapter type, so onBindViewHolder tells the three holder kinds apart with instanceof checks.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter {

    private LayoutInflater from;
    /**
     * Order-wide data read by the header and footer. After setOrderfDetailEntity it is never null,
     * and the countdown's onFinish changes its state in place.
     */
    private OrderfDetailEntity allEntity;
    /**
     * Brand groups shown between the header and the footer. The item count is always this size
     * plus two.
     */
    List<OrderBrandList> list;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, the footer hides the prompt that asks the user to turn on notices.
     */
    private boolean isOpenNotice;
    private Context context;
    /**
     * A single timer per adapter. Each new countdown cancels and replaces the previous one.
     */
    private CountDownTimer timer;

    public OrderDetailAdapter(Context context, List<OrderBrandList> list) {
        this.from = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    /**
     * A null argument is replaced by an empty entity, so later getter calls have an object to work
     * on. This setter does not refresh any rows itself.
     */
    public void setOrderfDetailEntity(OrderfDetailEntity allEntity) {
        if (allEntity == null) {
            allEntity = new OrderfDetailEntity();
        }
        this.allEntity = allEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These cases match the values returned by getItemViewType: 0 is a brand row, 1 is the
        // footer and 2 is the header.
        switch (viewType) {
            case 0:
                return new ViewItemHodle(from.inflate(R.layout.list_layout, parent, false));
            case 1:
                return new ButtomHodler(from.inflate(R.layout.item_order_detail_layout, parent, false));
            case 2:
                return new ViewAdressHodle(from.inflate(R.layout.order_adress_layout, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewItemHodle) {
            // Subtracting one skips the header. With three brands, positions 1 to 3 map to list
            // indexes 0 to 2, and position 4 is the footer.
            initData((ViewItemHodle) holder, list.get(position - 1));
        } else if (holder instanceof ButtomHodler) {
            initBottom((ButtomHodler) holder);
        } else if (holder instanceof ViewAdressHodle) {
            initDataAdress((ViewAdressHodle) holder);
        }
    }

    @Override
    public int getItemCount() {
        // Example: two brand groups give 4 rows, namely the header, two brand rows and the footer.
        return list.size() + 2;
    }

    //判断Item类型
    @Override
    public int getItemViewType(int position) {
        //设置底部脚布局
        if (position == getItemCount() - 1) {
            // The footer check runs first. With an empty list the count is 2, so position 1 is the
            // footer, position 0 is the header, and no brand row is created.
            return 1;
        } else if (position == 0) {
            //设置头布局，填写收货人，地址
            return 2;
        }
        return 0;
    }

    private void initDataAdress(ViewAdressHodle holder) {
        // The status line is shown only when the order has a status message; otherwise it takes no
        // space.
        if (!TextUtils.isEmpty(allEntity.getOrderStateMsg())) {
            holder.txt_status.setVisibility(View.VISIBLE);
            holder.txt_status.setText(allEntity.getOrderStateMsg());
        } else {
            holder.txt_status.setVisibility(View.GONE);
        }
        holder.txt_adress.setText(allEntity.getAddress());
        // Name and mobile are joined with two spaces on a single line.
        holder.txt_nameAndPhone.setText(allEntity.getName() + "  " + allEntity.getMobile());

        // Only state 1, which the footer's comment marks as unpaid, shows the countdown line;
        // every other state hides it.
        if (allEntity.getOrderState() == 1) {
            //判断是否需要倒计时
            holder.txt_time.setVisibility(View.VISIBLE);
            // The deadline string is parsed in the "yyyy-MM-dd HH:mm:ss" pattern inside
            // isCountDown.
            isCountDown(allEntity.getOrderTimePlus(), holder.txt_time);
        } else {
            holder.txt_time.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new list adapter for this group's goods on every bind, and makes each goods row
     * open its product page when tapped.
     */
    private void initData(ViewItemHodle holder, final OrderBrandList entity) {
        holder.txt_supplierNum.setText(entity.getBrandName());
        holder.txt_status.setText(entity.getOrderStateMsg());
        // Each goods row shows the name, a 65 by 65 thumbnail, the spec with the quantity and the
        // total price, all read from the group's goods list at the row position.
        MyBaseAdapter<OrderGoodsList> baseAdapter = new MyBaseAdapter<OrderGoodsList>(context, entity.getOrderGoodsList(), R.layout.item_shopping_order_detail_layout) {
            @Override
            public void convert(ViewHolder holder, OrderGoodsList obj, int position, int type) {
                ImageView goodsImage = (ImageView) holder.findViewById(R.id.img_goods);
                TextView goodsName = (TextView) holder.findViewById(R.id.txt_goodsName);
                TextView standards = (TextView) holder.findViewById(R.id.txt_standards);
                TextView totalPrice = (TextView) holder.findViewById(R.id.txt_totalPrice);
                goodsName.setText(entity.getOrderGoodsList().get(position).getGoodsName());
                ImageUtil.loadImage(context, entity.getOrderGoodsList().get(position).getThumbUrl(), 65, 65, goodsImage);
                // Example: spec "Red" with num 2 is shown as "Red*2".
                standards.setText(entity.getOrderGoodsList().get(position).getSpecification() + "*" + entity.getOrderGoodsList().get(position).getNum());
                totalPrice.setText("￥" + entity.getOrderGoodsList().get(position).getTotalPrice());
            }
        };
        holder.list_goods.setAdapter(baseAdapter);
        holder.list_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The goods id is passed as a String extra under the key "goodsId", whatever its
                // numeric type is in the bean.
                context.startActivity(new Intent(context,NewMallInfoActivity.class)
                        .putExtra("goodsId",String.valueOf(entity.getOrderGoodsList().get(position).getGoodsId())));
            }
        });
    }

    /**
     * Fills the footer from the shared entity and wires its buttons. The listener calls read
     * allEntity when tapped, so they see the entity as it is at that moment.
     */
    private void initBottom(final ButtomHodler holder) {
        holder.txt_order.setText(allEntity.getOrderId());
        holder.txt_orderTime.setText("下单时间：" + allEntity.getOrderTime());
        holder.txt_payWay.setText(allEntity.getPayWayMsg());
        holder.txt_totalPrice.setText("￥" + allEntity.getTotalPrice());
        holder.txt_freight.setText("￥" + allEntity.getFarePrice());
        holder.txt_allPrice.setText("应付合计：￥" + allEntity.getNeedPayPrice());
        //是否有成长值及成长值显示情况
        if (!TextUtils.isEmpty(allEntity.getGrowth()) && (!allEntity.getGrowth().equalsIgnoreCase("0"))) {
            holder.re_growthValue.setVisibility(View.VISIBLE);
            holder.txt_Getjifen.setText("确认收货得" + allEntity.getGrowth() + "成长值");
        } else {
            holder.re_growthValue.setVisibility(View.GONE);
        }

        // When no invoice text is present, a fixed placeholder is shown instead.
        if (!TextUtils.isEmpty(allEntity.getInvoice())) {
            holder.txt_invoice.setText(allEntity.getInvoice());
        } else {
            holder.txt_invoice.setText("未开票");
        }
        // An empty remark is also replaced by a placeholder.
        if (TextUtils.isEmpty(allEntity.getRemark())) {
            holder.txt_remark.setText("暂无");
        } else {
            holder.txt_remark.setText(allEntity.getRemark());
        }

        // 优惠显示，数据为空时，不予显示
        holder.lay_preferential.removeAllViews();
        if(allEntity.getActList() == null || allEntity.getActList().size() == 0){
        }else{
            // Adds one inflated row per activity entry, showing its type followed by a colon and
            // its money as a negative amount. For example, money 5 shows "-￥5".
            for (int i = 0; i < allEntity.getActList().size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_preferential_layout, null);
                TextView name = view.findViewById(R.id.txt_name);
                TextView content = view.findViewById(R.id.txt_content);

                name.setText(allEntity.getActList().get(i).getType() + "：");
                content.setText("-￥" + allEntity.getActList().get(i).getMoney());
                holder.lay_preferential.addView(view);
            }
        }

        // 0 已关闭 1 未付款
        if (allEntity.getOrderState() == 1) {
            // State 1 shows both the pay button and the cancel label, state 0 shows only the
            // delete label, and any other state hides both buttons.
            holder.txt_pay_mony.setVisibility(View.VISIBLE);
            holder.txt_operation.setVisibility(View.VISIBLE);
            holder.txt_operation.setText("取消订单");
        } else if (allEntity.getOrderState() == 0) {
            holder.txt_pay_mony.setVisibility(View.GONE);
            holder.txt_operation.setVisibility(View.VISIBLE);
            holder.txt_operation.setText("删除订单");
        } else {
            holder.txt_pay_mony.setVisibility(View.GONE);
            holder.txt_operation.setVisibility(View.GONE);
        }

        // The notice prompt is visible only while notices are not yet open, as reported through
        // setIsOpenNotice.
        if (isOpenNotice) {
            holder.re_notice.setVisibility(View.GONE);
        } else {
            holder.re_notice.setVisibility(View.VISIBLE);
        }
        holder.txt_toOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the prompt hands the work to the host through onOpenNotice. This adapter
                // does not change isOpenNotice itself.
                onItemClickListener.onOpenNotice();
            }
        });

        holder.txt_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the order id shown in the footer, trimmed, to the system clipboard.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(holder.txt_order.getText().toString().trim());
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
            }
        });

        holder.txt_pay_mony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The needed payment price is turned into a String by concatenating it with an
                // empty string.
                onItemClickListener.ToPayMoney(allEntity.getOrderId(), allEntity.getPayWay(), allEntity.getNeedPayPrice()+"");
            }
        });
        holder.txt_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is chosen from the button's current label, so these literals must
                // stay identical to the ones set in the state switch above.
                if("取消订单".equals(holder.txt_operation.getText().toString())) {
                    // Cancelling opens CancelOrderActivity with the order id under "order_id" and
                    // the integer 1 under "type".
                    context.startActivity(new Intent(context, CancelOrderActivity.class)
                            .putExtra("order_id", allEntity.getOrderId()).putExtra("type", 1));
                }else if("删除订单".equals(holder.txt_operation.getText().toString())){
                    onItemClickListener.ondeleteOrder(allEntity.getOrderId());
                }
            }
        });
    }

    /**
     * The listener is used by the footer's notice, pay and delete taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This only stores the flag. The footer picks it up the next time it is bound.
     */
    public void setIsOpenNotice(boolean isOpenNotice) {
        this.isOpenNotice = isOpenNotice;
    }

    //倒计时方法
    private void setCountDown(final TextView txt, long millis) {
        // Stops any running countdown first, so only one timer writes to a TextView at a time.
        timerCancel();
        timer = new CountDownTimer(millis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 754000 ms gives 754 seconds, shown as 12 minutes 34 seconds. Minutes
                // are taken modulo 60, so they wrap at 60.
                long second = millisUntilFinished / 1000;
                long miniute = second / 60 % 60;
                second = second % 60;

                txt.setText(String.valueOf(miniute) + "分" + String.valueOf(second) + "秒后自动关闭");
            }

            @Override
            public void onFinish() {
                // 1、处理逻辑
                allEntity.setOrderState(0);
                allEntity.setOrderStateMsg("已关闭");
                // 2、隐藏倒计时
                txt.setVisibility(View.GONE);
            }
        };
        timerStart();
    }


    /**
     * Formats milliseconds as minutes and seconds with two-digit padding, and minutes do not wrap.
     * For example, 65000 gives "01:05" and 6000000 gives "100:00".
     */
    public String formatTime(long ms) {

        long second = ms / 1000;
        int minute = (int) (second / 60);

        second = second % 60;

        if (minute < 10) {
            if (second < 10) {
                return "0" + minute + ":0" + second;
            }
            return "0" + minute + ":" + second;
        } else {
            if (second < 10) {
                return minute + ":0" + second;
            } else {
                return minute + ":" + second;
            }
        }
    }

    /**
     * The null check covers the case where no countdown has been created yet.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void timerStart() {
        // Requires timer to be assigned first. setCountDown does that right before calling this.
        timer.start();
    }

    public void isCountDown(String orderTimePlus, TextView txt) {
        // Both timestamps are parsed from the strings returned by TimeUtil. Their difference is
        // passed to setCountDown as the countdown length in milliseconds.
        long timeStamp = Long.parseLong(TimeUtil.timeStamp());
        long timeStamp_order = Long.parseLong(TimeUtil.date2TimeStamp(orderTimePlus, "yyyy-MM-dd HH:mm:ss"));
        //仅当大于当前时间时，新建CountDownTimer
        if (timeStamp_order > timeStamp) {
            //设置CountDownTimer
            setCountDown(txt, (timeStamp_order - timeStamp));
        }
    }

    //点击回调
    public interface OnItemClickListener {
        void itemClick(String type, EquipmentTransferEntity entity, int i);

        // 立即支付操作
        void ToPayMoney(String orderId,int payWay,String price);

        // 开启通知
        void onOpenNotice();

        /**
         * Receives the order id when the footer's delete label is tapped.
         */
        void ondeleteOrder(String orderId);
    }

    /**
     * Holder for the header row, which shows status, recipient, address and the countdown.
     */
    private class ViewAdressHodle extends RecyclerView.ViewHolder {
        private TextView txt_status;
        private TextView txt_nameAndPhone;
        private TextView txt_adress;
        private ImageView img_adress;
        private TextView txt_time;

        public ViewAdressHodle(View view) {
            super(view);
            txt_status = view.findViewById(R.id.txt_status);
            txt_nameAndPhone = view.findViewById(R.id.txt_nameAndPhone);
            txt_adress = view.findViewById(R.id.txt_adress);
            img_adress = view.findViewById(R.id.img_adress);
            txt_time = view.findViewById(R.id.txt_time);
        }
    }

    //商品
    private class ViewItemHodle extends RecyclerView.ViewHolder {
        private TextView txt_supplierNum;
        private TextView txt_status;
        /**
         * Nested list that holds the goods of a single brand group. initData gives it a new
         * adapter on each bind.
         */
        private CustomerListView list_goods;

        public ViewItemHodle(View view) {
            super(view);
            txt_supplierNum = view.findViewById(R.id.txt_supplierNum);
            txt_status = view.findViewById(R.id.txt_status);
            list_goods = view.findViewById(R.id.list_goods);
        }
    }

    /**
     * Holder for the footer row, which shows prices, discounts, growth, invoice, remark and the
     * order action buttons.
     */
    private class ButtomHodler extends RecyclerView.ViewHolder {
        private TextView txt_copy;
        private TextView txt_orderTime;
        private TextView txt_order;
        private TextView txt_payWay;
        private TextView txt_totalPrice;
        private TextView txt_freight;
        private TextView txt_allPrice;
        private TextView txt_toOpen, txt_operation;
        private RelativeLayout re_notice;
        private TextView txt_Getjifen;
        private TextView txt_pay_mony;//立即付款按钮

        private TextView txt_remark;
        private TextView txt_invoice;
        private RelativeLayout re_growthValue;

        private LinearLayout lay_preferential;


        public ButtomHodler(View view) {
            super(view);
            txt_copy = view.findViewById(R.id.txt_copy);
            txt_orderTime = view.findViewById(R.id.txt_orderTime);
            txt_order = view.findViewById(R.id.txt_order);
            txt_payWay = view.findViewById(R.id.txt_payWay);
            txt_totalPrice = view.findViewById(R.id.txt_totalPrice);
            txt_freight = view.findViewById(R.id.txt_freight);
            txt_allPrice = view.findViewById(R.id.txt_allPrice);
            txt_toOpen = view.findViewById(R.id.txt_toOpen);
            txt_operation = view.findViewById(R.id.txt_operation);
            re_notice = view.findViewById(R.id.re_notice);
            txt_Getjifen = view.findViewById(R.id.txt_jifen);
            txt_pay_mony = view.findViewById(R.id.txt_pay_mony);

            txt_remark = view.findViewById(R.id.txt_remark);
            txt_invoice = view.findViewById(R.id.txt_invoice);
            lay_preferential = view.findViewById(R.id.lay_preferential);
            re_growthValue = view.findViewById(R.id.re_growthValue);
        }
    }
}
