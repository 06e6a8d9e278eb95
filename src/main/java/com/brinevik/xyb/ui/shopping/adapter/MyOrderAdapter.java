/*
 * Shows a user's orders in a RecyclerView and forwards each order action to an OnItemClickListener
 * set by the host, or opens logistics and review screens directly. When the list is not empty, row
 * 0 is a header image taken from httpDialogBean and adapter position p shows order list.get(p -
 * 1). Orders in state 1, -1 or 0 get an order-level status and button bar, while any other state
 * gets per-brand status and buttons through nested MyBaseAdapter lists. For an unpaid order (state
 * 1), a CountDownTimer writes the remaining pay time into the pay button. The timer is tracked in
 * two parallel lists and in that button's tag, so a recycled row can stop it before starting
 * another.
 */
package com.brinevik.xyb.ui.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.shopping.CommentGoodsListActivity;
import com.brinevik.xyb.ui.shopping.CommentgoodsActivity;
import com.brinevik.xyb.ui.shopping.LogisticsActivity;
import com.brinevik.xyb.ui.shopping.bean.NoCommentGoodsEntity;
import com.brinevik.xyb.ui.shopping.bean.OrderBrandList;
import com.brinevik.xyb.ui.shopping.bean.OrderEntity;
import com.brinevik.xyb.ui.shopping.bean.OrderGoodsList;
import com.brinevik.xyb.ui.shopping.util.TimeUtil;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter {
    /**
     * Orders to show, held by the reference passed to the constructor; onBindViewHolder reads
     * list.get(position - 1) because adapter position 0 is the header.
     */
    List<OrderEntity> list;
    private LayoutInflater from;
    private OnItemClickListener onItemClickListener;
    private HttpDialogBean httpDialogBean;
    private Context context;
    /**
     * When true, getItemViewType returns the empty-state type 1 for every position, whatever the
     * list holds.
     */
    private boolean showNull = false;
    /**
     * List indexes of orders that have a running countdown; entry k belongs to timerList entry k,
     * so both lists are always added to and removed from at the same index.
     */
    private List<Integer> poptime_list = new ArrayList();
    private ArrayList<CountDownTimer> timerList = new ArrayList<>();

    /**
     * Callbacks for order actions; every position argument is an index into list, not an adapter
     * position, because initData receives position - 1.
     */
    public interface OnItemClickListener {
        void itemClick(String orderId);

        void ToPayMoney(String orderId, int payWay, String needPayPrice);

        void cancleOrder(String orderId);

        void DeleteOrderClick(String orderId,int position);

        /**
         * position is the order's index in list and brandposition is the brand's index in that
         * order's brand list.
         */
        void SureGoodsClick(String orderId, String orderBrandId,int position,int brandposition);

        void ApplyRefund(ArrayList<OrderBrandList> orderBrandList,String orderId);
    }

    public MyOrderAdapter(Context context, List<OrderEntity> list) {
        from = LayoutInflater.from(context);
        this.list = list;
        this.context=context;
    }
    /**
     * Sets the header content; null hides the header image. It calls no notify method, so the
     * header changes on the next bind of row 0.
     */
    public void setHttpDialogBean(HttpDialogBean httpDialogBean) {
        this.httpDialogBean = httpDialogBean;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Type 0 is an order row, 1 the empty-state row and 2 the header, matching the values
        // getItemViewType returns.
        if (viewType == 0) {
            return new ViewItemHodle(from.inflate(R.layout.item_shopping_order_layout, parent, false));
        } else if (viewType == 1) {
            return new NullHodler(from.inflate(R.layout.adapter_null_imageandtext, parent, false));
        } else if (viewType == 2) {
            return new ImgHodler(from.inflate(R.layout.adapter_img_layout, parent, false));
        }

        // getItemViewType yields only 0, 1 or 2, so this return is reached only for another type
        // value.
        return null;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // NullHodler rows need no binding, since their text is set in the holder's
            // constructor.
            if (holder instanceof ViewItemHodle) {
                final ViewItemHodle hodle = (ViewItemHodle) holder;
                // Subtracting 1 skips the header row: adapter position 3 binds list.get(2), and
                // that index is what later callbacks and timers see.
                initData(hodle, list.get(position-1), position-1);
            } else if (holder instanceof ImgHodler) {
                ImgHodler hodler = (ImgHodler) holder;
                setImgData(hodler);
            }
    }
    @Override
    public int getItemCount() {

        // Example: 3 orders with showNull false give 0 + 4 = 4 rows (header plus 3 orders); an
        // empty list with showNull true gives 1 row; an empty list with showNull false gives 0
        // rows and no header.
        return isShowNull() +isSize();
    }

    @Override
    public int getItemViewType(int position) {
        if (showNull) {
            return 1;
        } else {
            if (position == 0) {
                return 2;
            } else {
                return 0;
            }
        }

    }

    private int isShowNull() {
        return showNull ? 1 : 0;
    }

    private int isSize() {
        // An empty list contributes no rows at all, so the header appears only together with at
        // least one order.
        return list.size() == 0 ? 0 : list.size() + 1;
    }

    /**
     * No notify call is made here; the caller refreshes the adapter for the new row count to take
     * effect.
     */
    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
    }
    private void setImgData(final ImgHodler hodler){
        // Without a header bean the image row stays in the count but is hidden.
        if(httpDialogBean!=null){
            hodler.img_top.setVisibility(View.VISIBLE);
            setH5(httpDialogBean.getPic(), hodler);
            hodler.img_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pic value is checked when tapped, not when bound, so a bean whose pic is
                    // empty leaves the tap doing nothing.
                    if (!TextUtils.isEmpty(httpDialogBean.getPic())) {
                        AppUtils.toAdv(context, httpDialogBean);
                    }
                }
            });
        }else{
            hodler.img_top.setVisibility(View.GONE);
        }
    }
    private void initData(final ViewItemHodle hodle, final OrderEntity entity, final int position) {
        // Holders are recycled, so a countdown started for an earlier order on this pay button is
        // stopped first; otherwise it would keep writing another order's time into this row.
        cancelViewTimer(hodle.txt_pay_mony);
        hodle.txt_orderNum.setText("订单编号：" + entity.getOrderId());
        // Any state other than 1, -1 or 0 takes the per-brand branch; the order-level status and
        // buttons are hidden and the refund/delete button is shown, then relabeled or hidden by
        // each brand row below.
        if (entity.getOrderState()!=1&&entity.getOrderState()!=-1&&entity.getOrderState()!=0) {
            hodle.txt_order_status.setVisibility(View.GONE);
            hodle.re_button1.setVisibility(View.GONE);
            hodle.txt_apply_refund.setVisibility(View.VISIBLE);
            // Outer list has one row per brand of the order; each brand row holds its own goods
            // list and status buttons.
            MyBaseAdapter supplierAdapter = new MyBaseAdapter(context, entity.getOrderBrandList(), R.layout.item_order_supplier_layout) {
                @Override
                public void convert(ViewHolder holder, Object item, final int brandPosition, int i) {
                    final CustomerListView listGoods = holder.findViewById(R.id.list_goods);
                    MyBaseAdapter goodsAdapter = new MyBaseAdapter(context, entity.getOrderBrandList().get(brandPosition).getOrderGoodsList(), R.layout.item_shopping_order_center_layout) {
                        @Override
                        public void convert(ViewHolder holder, Object item, int goodsPosition, int i) {
                            ImageView imgGoods = holder.findViewById(R.id.img_goods);
                            TextView txtGoodsName = holder.findViewById(R.id.txt_goodsName);
                            TextView txtStandards = holder.findViewById(R.id.txt_standards);
                            TextView txtTotalPrice = holder.findViewById(R.id.txt_totalPrice);

                            // An empty thumbnail URL skips the image load.
                            if (!TextUtils.isEmpty(entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getThumbUrl())) {
                                ImageUtil.loadImage(context, entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getThumbUrl(), 65, 65, imgGoods);
                            }

                            txtGoodsName.setText(entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getGoodsName());
                            // Specification and quantity are joined with "*", e.g. "500g" and 2
                            // give "500g*2".
                            txtStandards.setText(entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getSpecification() + "*" + entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getNum());
                            txtTotalPrice.setText("￥" + entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getTotalPrice());

                        }
                    };
                    listGoods.setAdapter(goodsAdapter);
                    listGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Tapping any goods row reports the whole order through itemClick.
                            onItemClickListener.itemClick(entity.getOrderId());
                        }
                    });
                    TextView txtSupplierNum = holder.findViewById(R.id.txt_supplierNum);
                    TextView txtStatus = holder.findViewById(R.id.txt_status);
                    final TextView txtLook = holder.findViewById(R.id.txt_look);
                    final TextView txt_sureGoods = holder.findViewById(R.id.txt_sureGoods);
                    TextView txtCancelOrder = holder.findViewById(R.id.txt_cancel_order);
                    TextView txtPayMony = holder.findViewById(R.id.txt_pay_mony);
                    final RelativeLayout reLook = holder.findViewById(R.id.re_look);

                    txtSupplierNum.setText(entity.getOrderBrandList().get(brandPosition).getBrandName());
                    txtStatus.setText(entity.getOrderBrandList().get(brandPosition).getBrandStateMsg());
                    // Brand states 0, 1 and 5 show only the logistics button, state 2 adds
                    // confirm-receipt, states 3 and 4 add review; any other value leaves these
                    // views as the layout or a previous bind left them.
                    if (entity.getOrderBrandList().get(brandPosition).getBrandState() == 0||entity.getOrderBrandList().get(brandPosition).getBrandState() == 1||entity.getOrderBrandList().get(brandPosition).getBrandState() == 5) {
                        txtCancelOrder.setVisibility(View.GONE);
                        txtPayMony.setVisibility(View.GONE);
                        reLook.setVisibility(View.VISIBLE);
                        txtLook.setVisibility(View.VISIBLE);
                        txt_sureGoods.setVisibility(View.GONE);
                        // Every brand row writes the same order-level txt_apply_refund, so for an
                        // order with several brands the label and visibility come from whichever
                        // brand row is converted last.
                        if (entity.getOrderBrandList().get(brandPosition).getBrandState() == 0||entity.getOrderBrandList().get(brandPosition).getBrandState() == 1) {
                            // The refund label appears only when the order's canRefund is 1.
                            if(entity.getCanRefund()==1){
                                hodle.txt_apply_refund.setVisibility(View.VISIBLE);
                                hodle.txt_apply_refund.setText("申请退款");
                            }else{
                                hodle.txt_apply_refund.setVisibility(View.GONE);
                            }
                        } else if (entity.getOrderBrandList().get(brandPosition).getBrandState() == 5) {
                            hodle.txt_apply_refund.setVisibility(View.VISIBLE);
                            hodle.txt_apply_refund.setText("删除订单");
                        }
                    } else if (entity.getOrderBrandList().get(brandPosition).getBrandState() == 2) {
                        txtCancelOrder.setVisibility(View.GONE);
                        txtPayMony.setVisibility(View.GONE);
                        txtLook.setVisibility(View.VISIBLE);
                        reLook.setVisibility(View.VISIBLE);
                        txt_sureGoods.setVisibility(View.VISIBLE);
                        txt_sureGoods.setText("确认收货");
                        hodle.txt_apply_refund.setVisibility(View.GONE);
                    } else if (entity.getOrderBrandList().get(brandPosition).getBrandState() == 3||entity.getOrderBrandList().get(brandPosition).getBrandState() == 4) {
                        txtCancelOrder.setVisibility(View.GONE);
                        txtPayMony.setVisibility(View.GONE);
                        txtLook.setVisibility(View.VISIBLE);
                        reLook.setVisibility(View.VISIBLE);
                        txt_sureGoods.setVisibility(View.VISIBLE);
                        txt_sureGoods.setText("我去评价");
                        hodle.txt_apply_refund.setVisibility(View.GONE);
                        // The delete label is set while the button stays hidden, so it shows only
                        // if a later brand row makes the button visible.
                        hodle.txt_apply_refund.setText("删除订单");
                    }
                    txtLook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // Logistics are opened per brand, passing both the order id and that
                        // brand's orderBrandId.
                        context.startActivity(new Intent(context, LogisticsActivity.class)
                                .putExtra("order_id",entity.getOrderId())
                                .putExtra("brandId",entity.getOrderBrandList().get(brandPosition).getOrderBrandId()));
                        }
                    });
                    txt_sureGoods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action is chosen from the button's current text, set just above
                            // from the brand state, so these strings must stay equal to the
                            // setText values.
                            if ("我去评价".equals(txt_sureGoods.getText().toString().trim())) {
                                ArrayList<OrderGoodsList> noCommentGoodsList = entity.getOrderBrandList().get(brandPosition).getOrderGoodsList();

                                // A brand with exactly one goods item goes straight to the review
                                // screen with a NoCommentGoodsEntity copied from that item; more
                                // items, or none, open the review list for the brand instead.
                                if(noCommentGoodsList.size()==1){
                                    NoCommentGoodsEntity goodsEntity=new NoCommentGoodsEntity();
                                    goodsEntity.setGoodsId(noCommentGoodsList.get(0).getGoodsId());
                                    goodsEntity.setGoodsName(noCommentGoodsList.get(0).getGoodsName());
                                    goodsEntity.setNum(noCommentGoodsList.get(0).getNum()+"");
                                    goodsEntity.setThumbUrl(noCommentGoodsList.get(0).getThumbUrl());
                                    goodsEntity.setUnit(noCommentGoodsList.get(0).getUnit());
                                    // Double.parseDouble throws NumberFormatException if the
                                    // item's total price string is not a number, and the review
                                    // screen is then not opened.
                                    goodsEntity.setTotalPrice(Double.parseDouble(noCommentGoodsList.get(0).getTotalPrice()));
                                    goodsEntity.setOrderId(noCommentGoodsList.get(0).getOrderId());
                                    goodsEntity.setOrderGoodsId(noCommentGoodsList.get(0).getOrderGoodsId());
                                    context.startActivity(new Intent(context, CommentgoodsActivity.class)
                                            .putExtra("data", goodsEntity)
                                            .putExtra("position",-2)
                                            .putExtra("is_showvideo",true));
                                }else{
                                    context.startActivity(new Intent(context, CommentGoodsListActivity.class)
                                            .putExtra("order_id", entity.getOrderId())
                                            .putExtra("orderBrandId", entity.getOrderBrandList().get(brandPosition).getOrderBrandId()));
                                }
                            } else if ("确认收货".equals(txt_sureGoods.getText().toString().trim())) {
                                // Confirm-receipt is left to the listener, which receives the
                                // order's list index and the brand index for updating this row.
                                onItemClickListener.SureGoodsClick(entity.getOrderId(), entity.getOrderBrandList().get(brandPosition).getOrderBrandId(),position,brandPosition);
                            }
                        }
                    });

                }
            };

            hodle.list_goods.setAdapter(supplierAdapter);
            hodle.txt_apply_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the brand buttons, this order-level button picks its action from its
                    // label, which the brand rows set to "申请退款" or "删除订单".
                    if ("申请退款".equals(hodle.txt_apply_refund.getText().toString().trim())) {
                        // The refund request passes the order's whole brand list, not just one
                        // brand.
                        onItemClickListener.ApplyRefund(entity.getOrderBrandList(),entity.getOrderId());
                    }else if("删除订单".equals(hodle.txt_apply_refund.getText().toString().trim())){
                        onItemClickListener.DeleteOrderClick(entity.getOrderId(),position);
                    }
                }
            });
            hodle.list_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemClickListener.itemClick(entity.getOrderId());
                }
            });
        } else {
            // States 1, -1 and 0 use the order-level status text and button bar instead of
            // per-brand buttons.
            hodle.txt_order_status.setVisibility(View.VISIBLE);
            hodle.re_button1.setVisibility(View.VISIBLE);
            hodle.txt_apply_refund.setVisibility(View.GONE);
            // State 1 is unpaid: cancel and pay are shown and the pay button also shows the
            // countdown.
            if (entity.getOrderState() == 1){
                hodle.re_look.setVisibility(View.GONE);
                hodle.txt_cancel_order.setVisibility(View.VISIBLE);
                hodle.txt_pay_mony.setVisibility(View.VISIBLE);
                hodle.txt_delete.setVisibility(View.GONE);
                // Each list index gets at most one running timer: one still running for this
                // index on another pay button is stopped before this button starts its own.
                int running = poptime_list.indexOf(position);
                if (running >= 0) {
                    timerList.get(running).cancel();
                    timerList.remove(running);
                    poptime_list.remove(running);
                }
                // The plain label is set before the countdown; if the pay deadline has already
                // passed, isCountDown starts no timer and this label stays.
                hodle.txt_pay_mony.setText("去付款");
                isCountDown(entity.getOrderTimePlus(),hodle.txt_pay_mony,position);
            }else if (entity.getOrderState() == -1){
                // States -1 and 0 show the same layout with a delete button and differ only in the
                // status message taken from the entity.
                hodle.re_look.setVisibility(View.VISIBLE);
                hodle.txt_cancel_order.setVisibility(View.GONE);
                hodle.txt_pay_mony.setVisibility(View.GONE);
                hodle.txt_delete.setVisibility(View.VISIBLE);
                hodle.txt_sureGoods.setVisibility(View.GONE);
                hodle.txt_delete.setText("删除订单");
            }else if (entity.getOrderState() == 0){
                hodle.re_look.setVisibility(View.VISIBLE);
                hodle.txt_cancel_order.setVisibility(View.GONE);
                hodle.txt_pay_mony.setVisibility(View.GONE);
                hodle.txt_delete.setVisibility(View.VISIBLE);
                hodle.txt_sureGoods.setVisibility(View.GONE);
                hodle.txt_delete.setText("删除订单");
            }
            // The status message comes straight from the entity, so a timer that closed the order
            // shows "已关闭" after the rebind.
            hodle.txt_order_status.setText(entity.getOrderStateMsg());
            hodle.txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.DeleteOrderClick(entity.getOrderId(),position);
                }
            });
            // In this branch each brand row hides its brand header and button bar and shows only
            // its goods.
            MyBaseAdapter supplierAdapter = new MyBaseAdapter(context, entity.getOrderBrandList(), R.layout.item_order_supplier_layout) {
                @Override
                public void convert(ViewHolder holder, Object item, final int brandPosition, int i) {
                    final CustomerListView listGoods = holder.findViewById(R.id.list_goods);
                    RelativeLayout reSupplier = holder.findViewById(R.id.re_supplier);
                    RelativeLayout reButton2 = holder.findViewById(R.id.re_button2);
                    reSupplier.setVisibility(View.GONE);
                    reButton2.setVisibility(View.GONE);
                    MyBaseAdapter goodsAdapter = new MyBaseAdapter(context, entity.getOrderBrandList().get(brandPosition).getOrderGoodsList(), R.layout.item_shopping_order_center_layout) {
                        @Override
                        public void convert(ViewHolder holder, Object item, int goodsPosition, int i) {
                            ImageView imgGoods = holder.findViewById(R.id.img_goods);
                            TextView txtGoodsName = holder.findViewById(R.id.txt_goodsName);
                            TextView txtStandards = holder.findViewById(R.id.txt_standards);
                            TextView txtTotalPrice = holder.findViewById(R.id.txt_totalPrice);

                            if (!TextUtils.isEmpty(entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getThumbUrl())) {
                                ImageUtil.loadImage(context, entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getThumbUrl(), 65, 65, imgGoods);
                            }

                            txtGoodsName.setText(entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getGoodsName());
                            txtStandards.setText(entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getSpecification() + "*" + entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getNum());
                            txtTotalPrice.setText("￥" + entity.getOrderBrandList().get(brandPosition).getOrderGoodsList().get(goodsPosition).getTotalPrice());

                        }
                    };
                    listGoods.setAdapter(goodsAdapter);
                    listGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            onItemClickListener.itemClick(entity.getOrderId());
                        }
                    });

                }
            };
            hodle.list_goods.setAdapter(supplierAdapter);
            hodle.list_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemClickListener.itemClick(entity.getOrderId());
                }
            });
            hodle.txt_cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.cancleOrder(entity.getOrderId());
                }
            });
            hodle.txt_pay_mony.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The amount is handed over as a string, built by concatenating the entity's
                    // needPayPrice with "".
                    onItemClickListener.ToPayMoney(entity.getOrderId(), entity.getPayWay(), "" + entity.getNeedPayPrice());
                }
            });
        }

        // The whole-row click is attached only if a listener is already set at bind time; a
        // listener set later reaches this row only after it is rebound.
        if (onItemClickListener != null) {
            hodle.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.itemClick(entity.getOrderId());
                }
            });
        }
    }

    /**
     * Only this null check guards the listener; the other click handlers in initData call
     * onItemClickListener directly when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Holds an order row's views; txt_delete is the view with id txt_look, and initData uses it as
     * the delete button for states -1 and 0.
     */
    public class ViewItemHodle extends RecyclerView.ViewHolder {
        private  TextView txt_orderNum;
        private  TextView txt_order_status;
        private TextView txt_apply_refund;
        private  TextView txt_cancel_order;
        private  TextView txt_pay_mony;
        private CustomerListView list_goods;
        private RelativeLayout re_button1;
        private  TextView txt_delete;
        private  TextView txt_sureGoods;
        private RelativeLayout re_look;
        public ViewItemHodle(View itemView) {
            super(itemView);

            txt_orderNum = itemView.findViewById(R.id.txt_orderNum);
            txt_order_status = itemView.findViewById(R.id.txt_order_status);
            txt_apply_refund = itemView.findViewById(R.id.txt_apply_refund);
            txt_cancel_order = itemView.findViewById(R.id.txt_cancel_order);
            txt_pay_mony = itemView.findViewById(R.id.txt_pay_mony);
            list_goods = itemView.findViewById(R.id.list_goods);
            re_button1 = itemView.findViewById(R.id.re_button1);
            txt_delete = itemView.findViewById(R.id.txt_look);
            txt_sureGoods = itemView.findViewById(R.id.txt_sureGoods);
            txt_cancel_order = itemView.findViewById(R.id.txt_cancel_order);
            txt_pay_mony = itemView.findViewById(R.id.txt_pay_mony);
            re_look = itemView.findViewById(R.id.re_look);
        }
    }

    /**
     * Header row holding the full-width image filled by setH5.
     */
    private class ImgHodler extends RecyclerView.ViewHolder {
        private ImageView img_top;

        public ImgHodler(View itemView) {
            super(itemView);
            img_top = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * Empty-state row; its message is fixed when the holder is created.
     */
    private class NullHodler extends RecyclerView.ViewHolder {
        private  TextView txt_content;

        public NullHodler(View itemView) {
            super(itemView);
            txt_content = (TextView) itemView.findViewById(R.id.txt_content);
            txt_content.setText("暂无订单数据");
        }
    }


    /**
     * Starts a one-second countdown that writes "付款：mm:ss" into txt; position is the order's index
     * in list.
     */
    private void setDaoTime(final TextView txt, final  int position, long daomillisInFuture) {
        final CountDownTimer timer = new CountDownTimer(daomillisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txt.setText("付款：" + formatTime(millisUntilFinished));
            }
            @Override
            public void onFinish() {
                // The bounds check skips the update when the list has shrunk below this index
                // since the timer started.
                if(position<list.size()) {
                    // Marking the order state 0 locally lets the rebind show the closed layout
                    // with its delete button, without waiting for a server refresh.
                    list.get(position).setOrderState(0);
                    list.get(position).setOrderStateMsg("已关闭");
                    // timers are stored in start order, not by list position
                    cancel();
                    timerList.remove(this);
                    poptime_list.remove(Integer.valueOf(position));
                    // adapter position is shifted by the header row
                    notifyItemChanged(position + 1);
                }
            }
        };
        // The index and the pay button record the timer, so a rebind of either stops it before
        // another starts.
        poptime_list.add(position);
        // timerList and poptime_list get their entries at the same index, which cancelViewTimer
        // and initData rely on when removing by index.
        timerList.add(timer);
        txt.setTag(timer);
        timerStart(timer);

    }

    /**
     * Turns milliseconds into zero-padded minutes and seconds, e.g. 125,400 ms is 125 s and gives
     * "02:05"; minutes are not wrapped into hours, so 3,700,000 ms gives "61:40".
     */
    public String formatTime(long ms) {
        long totalSecond = ms / 1000;
        int minute = (int) (totalSecond / 60);
        int second = (int) (totalSecond % 60);
        if (minute < 10) {
            if (second < 10) {
                return "0" + minute + ":" + "0" + second;
            } else {
                return "0" + minute + ":" + second;

            }
        } else {
            if (second < 10) {
                return minute + ":" + "0" + second;
            } else {
                return minute + ":" + second;

            }
        }
    }

    /**
     * Stops the timer stored in this view's tag and removes it from both parallel lists at the
     * same index, keeping them aligned; a view with no timer tag is left unchanged.
     */
    private void cancelViewTimer(TextView txt) {
        Object tag = txt.getTag();
        if (tag instanceof CountDownTimer) {
            CountDownTimer old = (CountDownTimer) tag;
            old.cancel();
            int index = timerList.indexOf(old);
            if (index >= 0) {
                timerList.remove(index);
                poptime_list.remove(index);
            }
            txt.setTag(null);
        }
    }

    /*取消倒计时*/
    public void timerCancel() {
        // Timers are only stopped here; they stay in both lists and in the buttons' tags.
        for (int i = 0; i < timerList.size(); i++) {
            timerList.get(i).cancel();
        }
    }

    /*开始倒计时*/
    public void timerStart(CountDownTimer timer) {
        timer.start();
    }


    /**
     * Only the lists are emptied; timers still running keep ticking and updating their buttons
     * unless timerCancel ran first.
     */
    public void clearList() {
        this.poptime_list.clear();
        this.timerList.clear();

    }
    /**
     * The remaining time is deadline minus now, both parsed as longs from TimeUtil strings and
     * passed to CountDownTimer as milliseconds, e.g. 900,000 ms left first shows about "付款：15:00".
     * A non-numeric string throws NumberFormatException, and no timer starts unless the deadline
     * is later than now.
     */
    public void isCountDown(String orderTime, TextView textView, int position) {
        long timeStamp = Long.parseLong(TimeUtil.timeStamp());
        long time = Long.parseLong(TimeUtil.date2TimeStamp(orderTime, "yyyy-MM-dd HH:mm:ss"));
        if (time > timeStamp) {
            setDaoTime(textView, position, time - timeStamp);
        }
    }
    public void setH5(String url, final ImgHodler hodler) {
        // The image URL is sized to the screen width before loading.
        final String webLink = AppUtils.getThumbnailUrlOnlyWidth(url, AppUtils.getDisplayInfo(context).widthPixels);
        if (!TextUtils.isEmpty(webLink)) {
            // The tag holds the URL of the last image that loaded, so rebinding the header with
            // the same URL skips reloading; the tag is set only on success, so a failed load is
            // tried again on the next bind.
            if (!webLink.equalsIgnoreCase(hodler.img_top.getTag() == null ? "" : (String) hodler.img_top.getTag())) {
                Glide.with(context).load(webLink).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its own failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The view is set to the screen width and the drawable's intrinsic height,
                        // so the header is as tall as the loaded image.
                        int height = resource.getIntrinsicHeight();
                        ViewGroup.LayoutParams layoutParams = hodler.img_top.getLayoutParams();
                        layoutParams.width = AppUtils.getDisplayInfo(context).widthPixels;
                        layoutParams.height = height;
                        hodler.img_top.setLayoutParams(layoutParams);
                        hodler.img_top.setTag(webLink);
                        // Returning false lets Glide still place the drawable into img_top after
                        // the size change.
                        return false;
                    }
                }).into(hodler.img_top);
            }
            // The image is made visible as soon as the URL is non-empty, even while the load is
            // still pending.
            hodler.img_top.setVisibility(View.VISIBLE);
        } else {
            hodler.img_top.setVisibility(View.GONE);
        }
    }
}
