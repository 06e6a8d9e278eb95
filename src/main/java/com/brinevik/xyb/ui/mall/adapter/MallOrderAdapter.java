/*
 * Drives the order-submission RecyclerView from the first MallOrderDataBean only. Adapter position
 * 0 is a top block with address, coupons, prices, remark, bonus, discount card and fare coupon.
 * Positions 1 to n are the goods in list.get(0).getList(), and position n+1 is the payment radio
 * group. User choices are written back into that bean (payment flag, remark, useBonus); bonus
 * toggles are also posted on EventBus, and the checkbox changes go to the onSetChange listener.
 * setSelectData and setSetChange should be called before the top row binds, since initTop reads
 * onCheck, twoCheck and setChange then.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.agentcure.AddNewAddressActivity;
import com.brinevik.xyb.ui.find.agentcure.PreferentialActivity;
import com.brinevik.xyb.ui.find.agentcure.ShippingListAddressActivity;
import com.brinevik.xyb.ui.find.bean.AddressEntity;
import com.brinevik.xyb.ui.mall.bean.AddressBean;
import com.brinevik.xyb.ui.mall.bean.CouponData;
import com.brinevik.xyb.ui.mall.bean.MallOrderDataBean;
import com.brinevik.xyb.ui.mall.bean.ShopCarBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.MyDialog;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交订单页面
 */
public class MallOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    private AddressBean address;
    private List<MallOrderDataBean> list;
    private onSetChange setChange;
    /**
     * Whether the discount-card box c1 starts checked; it is applied only when the top row is next
     * bound.
     */
    private boolean onCheck;
    /**
     * Any value above zero starts the fare coupon box c2 checked on the next top bind.
     */
    private long twoCheck;
    /**
     * The c1 box of the most recently bound top row, kept for setCheckBoxCancel; it stays null
     * until the top row has been bound once.
     */
    private CheckBox checkBox;

    private MyDialog myDialog;

    public MallOrderAdapter(Context context, List<MallOrderDataBean> list, MyDialog myDialog) {
        this.context = context;
        this.list = list;
        this.myDialog = myDialog;
    }

    /**
     * The view types come from getItemViewType: 0 is the top block, 1 a goods row, and any other
     * value the bottom payment block.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new TopViewHodler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_mall_order_top, viewGroup, false));
        } else if (i == 1) {
            return new ContentViewHodler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_mall_order_content, viewGroup, false));
        } else {
            return new BottomViewHodler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_mall_order_bottom, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // With an empty list, getItemCount still reports 2, so a top and a bottom holder are
        // created but left unbound.
        if (list.size() == 0){
            return;
        }
        if (viewHolder instanceof TopViewHodler) {
            initTop((TopViewHodler) viewHolder, list.get(0));
        } else if (viewHolder instanceof ContentViewHodler) {
            // Goods rows start at adapter position 1, so i - 1 indexes the goods list; for
            // example, position 3 shows goods item 2.
            initContent((ContentViewHodler) viewHolder, list.get(0).getList().get(i - 1), i - 1);
        } else if (viewHolder instanceof BottomViewHodler){
            initBottom((BottomViewHodler) viewHolder, list.get(0));
        }
    }

    /**
     * Reflects the bean's isAli flag in the radio group, then writes later user choices back. The
     * ali button sets the flag to true, the wechat button sets it to false, and any other id
     * leaves it unchanged.
     */
    private void initBottom(BottomViewHodler hodler, final MallOrderDataBean dataBean){
        if (dataBean.isAli()){
            hodler.mItemMallOrderAli.setChecked(true);
        }else {
            hodler.mItemMallOrderWechat.setChecked(true);
        }
        hodler.mItemMallOrderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.item_mall_order_ali:
                        dataBean.setAli(true);
                        break;
                    case R.id.item_mall_order_wechat:
                        dataBean.setAli(false);
                        break;
                }
            }
        });
    }

    /**
     * Fills one goods row. The same position also indexes getOrderGoodsDtoList, so that list must
     * line up with the goods list item for item.
     */
    private void initContent(ContentViewHodler hodler, ShopCarBean bean, final int position) {
        ImageUtil.loadImage(context, bean.getUrl(), 75, 75, hodler.mItemMallOrderImg);
        ShopCarBean.XybMallGoodsBean xybMallGoods = bean.getXybMallGoods();
        hodler.mItemMallOrderName.setText(xybMallGoods.getFullName());
        hodler.mItemMallOrderGuige.setText(xybMallGoods.getSpecification());
        if (!TextUtils.isEmpty(list.get(0).getOrderGoodsDtoList().get(position)
                .getGoods().getLabelName())) {
            // The label text is shown only when it is non-empty; INVISIBLE keeps its space in the
            // row when there is no label.
            hodler.noCoupons.setVisibility(View.VISIBLE);
            hodler.noCoupons.setText(list.get(0).getOrderGoodsDtoList()
                    .get(position).getGoods().getLabelName());
        } else {
            hodler.noCoupons.setVisibility(View.INVISIBLE);
        }
        // For fare levels 7, 8 and 9, the text from AppUtils.getDiaMessage is appended in
        // parentheses after the price; other levels show the price alone.
        if (xybMallGoods.getFareLevel() == 7 || xybMallGoods.getFareLevel() == 8 ||
                xybMallGoods.getFareLevel() == 9) {
            hodler.mItemMallOrderMoney.setText(context.getString(R.string.yuan_number,
                    String.valueOf(xybMallGoods.getSellPrice())) + "(" +
                    AppUtils.getDiaMessage(xybMallGoods.getFareLevel()) + ")");
        } else {
            hodler.mItemMallOrderMoney.setText(context.getString(R.string.yuan_number,
                    String.valueOf(xybMallGoods.getSellPrice())));
        }

        // This local list shadows the adapter field of the same name. It holds the selected option
        // text, which is prefixed to the specification.
        String list = bean.getList().getList();
        // The row may be recycled from one where the line was hidden, so visibility is reset
        // before the cases below. Example: option "Red" and spec "500g" give "Red 500g"; no option
        // with a spec gives "500g"; if both are empty, the line is hidden.
        hodler.mItemMallOrderGuige.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(list)) {
            hodler.mItemMallOrderGuige.setText(list + " " + xybMallGoods.getSpecification());
        } else {
            if (TextUtils.isEmpty(xybMallGoods.getSpecification())) {
                hodler.mItemMallOrderGuige.setVisibility(View.GONE);
            } else {
                hodler.mItemMallOrderGuige.setText(xybMallGoods.getSpecification());
            }
        }
        hodler.mNumber.setText("X " + bean.getNum());
    }

    /**
     * Fills the top block: address or add-address entry, coupon state, prices, remark, bonus
     * toggle, discount and fare checkboxes, and the two tip dialogs.
     */
    private void initTop(final TopViewHodler hodler, final MallOrderDataBean dataBean) {
        hodler.mItemMallOrderAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shipping address list with ShippingType 2.
                context.startActivity(new Intent(context,
                        ShippingListAddressActivity.class).putExtra("ShippingType",2));
            }
        });

        address = dataBean.getAddress();
        StringBuilder idStringBuilder = new StringBuilder();

        // Parts are joined with a space only after the province. Example: province "A", city "B",
        // area "C", street "D" gives "A BCD".
        if (!TextUtils.isEmpty(address.getProvince())) {
            idStringBuilder.append(address.getProvince()).append(" ");
        }
        if (!TextUtils.isEmpty(address.getCity())) {
            idStringBuilder.append(address.getCity());
        }
        if (!TextUtils.isEmpty(address.getArea())) {
            idStringBuilder.append(address.getArea());
        }
        if (!TextUtils.isEmpty(address.getStreet())) {
            idStringBuilder.append(address.getStreet());
        }
        // If any one of province, city, name or mobile is present, the address card is shown, and
        // each missing field is shown as "无".
        if (setIsHaveAdress(address)) {
            hodler.mItemMallOrderAdd.setVisibility(View.VISIBLE);
            hodler.mChooseAdress.setVisibility(View.GONE);
            hodler.mItemMallOrderAddress.setText(context.getString(R.string.add_address,
                    TextUtils.isEmpty(idStringBuilder.toString()) ? "无" : idStringBuilder.toString()));
            hodler.mItemMallOrderPhoto.setText(context.getString(R.string.phone_add,
                    TextUtils.isEmpty(address.getMobile()) ? "无" : address.getMobile()));
            hodler.mItemMallOrderName.setText(context.getString(R.string.name, !TextUtils.isEmpty(address.getName()) ? address.getName() : "无"));
        } else {
            hodler.mItemMallOrderAdd.setVisibility(View.GONE);
            hodler.mChooseAdress.setVisibility(View.VISIBLE);
            hodler.mChooseAdress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty AddressEntity is posted on EventBus before the new-address screen
                    // opens.
                    EventBus.getDefault().post(new AddressEntity());
                    context.startActivity(new Intent(context, AddNewAddressActivity.class));
                }
            });
        }

        final CouponData coupon = dataBean.getCoupon();

        //优惠券ID空或优惠券使用金额为等于0时
        if (TextUtils.isEmpty(coupon.getCouponId())||dataBean.getUseCouponPrice() ==0){
            hodler.mOrderShowCoupons.setVisibility(View.GONE);
            hodler.mItemMallOrderCoupons.setText("暂无优惠券可用");
            hodler.mItemMallOrderCoupons.setTextColor(context.getResources()
                    .getColor(R.color.has_attention));
            hodler.mItemMallOrderPreferential.setText(context.getString(R.string.yuan_number, "0"));

        }else {// 优惠券ID不为空且优惠券使用金额不为0时

            hodler.mOrderShowCoupons.setVisibility(View.VISIBLE);
            hodler.mItemMallOrderCoupons.setText("（您有可用优惠券）请选择优惠券");
            hodler.mItemMallOrderCoupons.setTextColor(context.getResources()
                    .getColor(R.color.orange_text));

            // The coupon id must be a numeric string here, because it is parsed as an int. An id
            // of 0 falls to the else branch and hides the coupon area.
            if (Integer.parseInt(coupon.getCouponId())!=0){
                // The deduction shown is the smaller of the coupon money and the usable price.
                // Example: a coupon of 20 on a usable price of 15 shows -15, while a coupon of 10
                // shows -10.
                if(Double.parseDouble(coupon.getMoney()) >= dataBean.getUseCouponPrice()) {
                    hodler.mItemMallOrderPreferential.setText("-"+context.getString(R.string.yuan_number,String.valueOf(dataBean.getUseCouponPrice())));
                }else {
                    hodler.mItemMallOrderPreferential.setText("-"+context.getString(R.string.yuan_number,coupon.getMoney()));
                }

                // The address builder is reused only after the address text has been set, so
                // clearing it here does not affect what is displayed.
                StringBuilder couponString = idStringBuilder;
                couponString.setLength(0);
                couponString.append("优惠券 ：").append("优惠券抵扣").append(coupon.getMoney()).append("元 ");
                hodler.mItemMallOrderCoupons.setText(couponString.toString());
            }else
            {
                hodler.mOrderShowCoupons.setVisibility(View.GONE);
                hodler.mItemMallOrderPreferential.setText("-"+
                        context.getString(R.string.yuan_number, "0"));
            }
        }

        // This listener is set in every branch, so the coupon picker opens even when no coupon is
        // shown. It opens with type 2 and the usable price as money_num.
        hodler.mItemMallOrderCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PreferentialActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("money_num",dataBean.getUseCouponPrice());
                context.startActivity(intent);
            }
        });

        hodler.mItemMallOrderPrice.setText(context.getString(R.string.yuan_number, dataBean.getTotalPrice()));
        hodler.mItemMallOrderFreight.setText(context.getString(R.string.yuan_number,
                String.valueOf(dataBean.getFarePrice())));

        hodler.mReMake.setText(dataBean.getRemark());

        // The tap is passed to the listener's mClick and ignored if no listener is set.
        hodler.goCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setChange != null) {
                    setChange.mClick();
                }
            }
        });

        hodler.growth.setText("成长值: " + "本单可获得" + dataBean.getGrowth()  + "成长值");


        // setText above runs before this watcher is added, so only user edits copy the remark back
        // into the bean.
        hodler.mReMake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dataBean.setRemark(s.toString());
            }
        });

        // The bonus is a numeric string; a value of zero or less hides the whole dividend row.
        if (Double.parseDouble(dataBean.getBonus()) <= 0) {
            hodler.lay_dividend.setVisibility(View.GONE);
        } else {
            hodler.lay_dividend.setVisibility(View.VISIBLE);
            hodler.txt_DividendPrice.setText(context.getString(R.string.yuan_number, String.valueOf(dataBean.getBonus())));
        }

        // Toggles useBonus between 1 and 0 and updates the icon, the amount colour and view20 to
        // match. The whole bean is then posted on EventBus so that subscribers can react to the
        // new choice.
        hodler.lay_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBean.getUseBonus() == 1) {
                    hodler.img_check.setImageResource(R.drawable.button_choose_un_new);
                    hodler.txt_DividendPrice.setTextColor(context.getResources().getColor(R.color.gray_text));
                    dataBean.setUseBonus(0);
                    hodler.view20.setVisibility(View.GONE);
                } else {
                    hodler.img_check.setImageResource(R.drawable.button_choose_new);
                    hodler.txt_DividendPrice.setTextColor(context.getResources().getColor(R.color.content_red));
                    dataBean.setUseBonus(1);
                    hodler.view20.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(dataBean);
            }
        });

        // Kept so that setCheckBoxCancel can uncheck this box later.
        checkBox = hodler.c1;
        // The stored selection is applied before this bind's listeners are attached below.
        if (onCheck) {
            hodler.view10.setVisibility(View.VISIBLE);
            hodler.c1.setChecked(true);
        } else {
            hodler.view10.setVisibility(View.GONE);
            hodler.c1.setChecked(false);
        }

        if (twoCheck > 0) {
            hodler.c2.setChecked(true);
        } else {
            hodler.c2.setChecked(false);
        }


        // Both checkboxes report the same pair: c1's state, plus the fare coupon id when c2 is
        // checked or 0 when it is not. Example: c1 on and c2 off gives mChange(true, 0).
        hodler.c1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (setChange != null) {
                    setChange.mChange(hodler.c1.isChecked(), hodler.c2.isChecked() ? dataBean.getFareCouponId() : 0);
                }
            }
        });

        hodler.c2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (setChange != null) {
                    setChange.mChange(hodler.c1.isChecked(), hodler.c2.isChecked() ? dataBean.getFareCouponId() : 0);
                }
            }
        });

        // A discount of 1 means no discount card, so c1 and its label are hidden. Otherwise the
        // rate is multiplied by 10 and truncated to one decimal place: 0.85 shows 8.5 and 0.888
        // shows 8.8.
        if (dataBean.getDiscount() == 1) {
            hodler.c1.setVisibility(View.GONE);
            hodler.txt_discount.setVisibility(View.GONE);
        } else {
            hodler.c1.setVisibility(View.VISIBLE);
            hodler.txt_discount.setVisibility(View.VISIBLE);
            BigDecimal decimal = new BigDecimal(String.valueOf(dataBean.getDiscount())).multiply(new BigDecimal(10)).setScale(1, BigDecimal.ROUND_DOWN);
            hodler.txt_discount.setText("折扣卡：" + decimal.toString() + "折");
        }

        // The fare coupon box is offered only when the bean has a positive fare coupon id.
        if (dataBean.getFareCouponId() > 0) {
            hodler.c2.setVisibility(View.VISIBLE);
        } else {
            hodler.c2.setVisibility(View.GONE);
        }

        if (dataBean.isInvoice()) {
            hodler.txt_FilledIn.setVisibility(View.VISIBLE);
        } else {
            hodler.txt_FilledIn.setVisibility(View.GONE);
        }

        hodler.growth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.showOrderTipsDialog("成长值",context.getResources().getString(R.string.order_tips1));
            }
        });

        hodler.txt_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.showOrderTipsDialog("折扣卡",context.getResources().getString(R.string.order_tips2));
            }
        });

        // The discount and bonus amounts are shown as negative deductions.
        hodler.txt_ShowDiscount.setText("-" + context.getString(R.string.yuan_number, dataBean.getUseDiscountPrice()));
        hodler.txt_ShowDividend.setText("-" + context.getString(R.string.yuan_number, dataBean.getUseBonusPrice()));

    }

    /**
     * Unchecking the box fires c1's change listener, so the listener receives mChange(false, ...).
     * The top row must have been bound first, because checkBox is assigned only in initTop.
     */
    public void setCheckBoxCancel() {
        checkBox.setChecked(false);
    }

    public void setSetChange(onSetChange setChange) {
        this.setChange = setChange;
    }

    /**
     * Changes take effect only when the top row is next bound, so the caller has to refresh that
     * row.
     */
    public void setSelectData(boolean onCheck, long twoCheck) {
        this.onCheck = onCheck;
        this.twoCheck = twoCheck;
    }

    /**
     * The count is the number of goods plus the top and bottom rows; for example, 3 goods give 5
     * rows, and an empty list gives 2.
     */
    @Override
    public int getItemCount() {
        return (list.size() != 0 ? list.get(0).getList() : list).size() + 2;
    }


    /**
     * With n goods, position 0 is type 0, position n+1 is type 2, and everything in between is
     * type 1; for example, with n = 3, positions 1 to 3 are goods and 4 is the bottom row.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return 0;
        } else if (position == (list.size() == 0 ? list : list.get(0).getList()).size() + 1){
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Area and street are not considered, so an address that has only those parts counts as empty
     * and shows the add-address entry.
     */
    private boolean setIsHaveAdress(AddressBean addressBean) {
        return !TextUtils.isEmpty(addressBean.getProvince()) || !TextUtils.isEmpty(addressBean.getCity()) ||
                !TextUtils.isEmpty(addressBean.getName() )||
                !TextUtils.isEmpty(addressBean.getMobile());
    }

    public void setAdressData(AddressBean address) {
        this.address = address;
    }

    /**
     * mChange receives c1's state and either the fare coupon id or 0; mClick is sent by taps on
     * the goCard row.
     */
    public interface onSetChange {
        void mChange(boolean isOnCheck, long id);

        void mClick();
    }

    /**
     * Holds a goods row's image, name, specification, price, quantity and label views.
     */
    public class ContentViewHodler extends RecyclerView.ViewHolder {

        View rootView;
        ImageView mItemMallOrderImg;
        TextView mItemMallOrderName;
        TextView mItemMallOrderGuige;
        TextView mItemMallOrderMoney;
        TextView mNumber;
        TextView noCoupons;

        ContentViewHodler(View rootView) {
            super(rootView);
            this.rootView = rootView;
            mItemMallOrderImg = rootView.findViewById(R.id.item_mall_order_img);
            mItemMallOrderName = rootView.findViewById(R.id.item_mall_order_name);
            mItemMallOrderGuige = rootView.findViewById(R.id.item_mall_order_guige);
            mItemMallOrderMoney = rootView.findViewById(R.id.item_mall_order_money);
            mNumber = rootView.findViewById(R.id.item_mall_order_number);
            noCoupons = rootView.findViewById(R.id.no_coupons);

        }
    }

    /**
     * Holds the payment radio group and its two buttons, which initBottom reads and listens to.
     */
    public class BottomViewHodler extends RecyclerView.ViewHolder {

        View rootView;
        RadioButton mItemMallOrderWechat;
        RadioButton mItemMallOrderAli;
        RadioGroup mItemMallOrderRg;


        BottomViewHodler(View rootView) {
            super(rootView);
            this.rootView = rootView;
            mItemMallOrderWechat = rootView.findViewById(R.id.item_mall_order_wechat);
            mItemMallOrderAli = rootView.findViewById(R.id.item_mall_order_ali);
            mItemMallOrderRg = rootView.findViewById(R.id.item_mall_order_rg);

        }
    }

    public class TopViewHodler extends RecyclerView.ViewHolder {

        View rootView;
        TextView mReMake;
        TextView mItemMallOrderName;
        TextView mItemMallOrderPhoto;
        TextView mItemMallOrderDefault;
        TextView mItemMallOrderAddress;
        RelativeLayout mItemMallOrderAdd;
        TextView mItemMallOrderCoupons;
        TextView mItemMallOrderPrice;
        TextView mItemMallOrderFreight;
        TextView mItemMallOrderPreferential;
        RelativeLayout mChooseAdress;
        RelativeLayout mOrderShowCoupons;

        RelativeLayout lay_dividend;
        LinearLayout lay_check;
        ImageView img_check;
        TextView txt_DividendPrice;

        /**
         * In initTop, c1's visibility follows the discount value and c2's follows the fare coupon
         * id; view10 and view20 follow c1's stored state and the bonus toggle.
         */
        private CheckBox c1, c2;
        private RelativeLayout view10, view20;
        private TextView growth;
        private TextView txt_discount, txt_ShowDiscount, txt_ShowDividend, txt_FilledIn;
        private RelativeLayout goCard;

        TopViewHodler(View view) {
            super(view);
            mReMake = view.findViewById(R.id.item_mall_order_remark);
            mItemMallOrderName = view.findViewById(R.id.item_mall_order_name);
            mItemMallOrderPhoto = view.findViewById(R.id.item_mall_order_photo);
            mItemMallOrderDefault = view.findViewById(R.id.item_mall_order_default);
            mItemMallOrderAddress = view.findViewById(R.id.item_mall_order_address);
            mItemMallOrderAdd = view.findViewById(R.id.item_mall_order_add);
            mItemMallOrderCoupons = view.findViewById(R.id.item_mall_order_coupons);
            mItemMallOrderPrice = view.findViewById(R.id.item_mall_order_price);
            mItemMallOrderFreight = view.findViewById(R.id.item_mall_order_freight);
            mItemMallOrderPreferential = view.findViewById(R.id.item_mall_order_preferential);
            mChooseAdress = view.findViewById(R.id.choose_adress);
            mOrderShowCoupons = view.findViewById(R.id.view5);
            lay_dividend = view.findViewById(R.id.lay_dividend);
            lay_check = view.findViewById(R.id.lay_check);
            img_check = view.findViewById(R.id.img_check);
            txt_DividendPrice = view.findViewById(R.id.txt_DividendPrice);
            c1 = view.findViewById(R.id.item_check_one);
            c2 = view.findViewById(R.id.item_check_two);
            growth = view.findViewById(R.id.view21);
            goCard = view.findViewById(R.id.re_go_card);
            txt_discount = view.findViewById(R.id.txt_discount);
            txt_FilledIn = view.findViewById(R.id.txt_FilledIn);
            txt_ShowDiscount = view.findViewById(R.id.txt_ShowDiscount);
            txt_ShowDividend = view.findViewById(R.id.txt_ShowDividend);
            view10 = view.findViewById(R.id.view10);
            view20 = view.findViewById(R.id.view20);
        }
    }

}
