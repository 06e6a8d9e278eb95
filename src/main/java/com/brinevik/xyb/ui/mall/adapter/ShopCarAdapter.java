/*
 * Drives a shopping-cart RecyclerView whose rows are, in order, the cart goods, a block listing
 * invalid entries, a two-column grid of suggested goods and an optional end-of-list footer. When
 * the cart is empty, a placeholder row sits at position 0 instead, or the invalid block if there
 * are invalid entries. getItemCount and getItemViewType derive that layout from the sizes of
 * mList, Invalid_list and bottomItem plus the IsNoData flag, and onCreateViewHolder and
 * onBindViewHolder map each type to its holder. Tapping a goods row's selector updates selectItem
 * and the running totals mSum, number and noExemption, and reports them with the highest selected
 * postage through the hasDataChange listener. Quantity buttons, the placeholder button and the
 * invalid-goods delete button only forward events to that listener; the host then adjusts totals
 * through addPic, remove or setmSum.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.mall.bean.GoodsBean;
import com.brinevik.xyb.ui.mall.bean.InvalidBean;
import com.brinevik.xyb.ui.mall.bean.ShopCarBean;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerListView;
import com.brinevik.xyb.view.FullRecyclerView;
import com.brinevik.xyb.view.MyItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCarAdapter extends RecyclerView.Adapter {

    private List<ShopCarBean> mList;
    /**
     * Running total of the selected rows' getPic values, kept as BigDecimal so repeated adds and
     * subtracts do not drift; it becomes a double only when passed to dataChange.
     */
    private BigDecimal mSum;
    private Context mContext;
    /**
     * Sum of getNum over checked rows, moved by one on each addPic or remove call.
     */
    private int number;
    /**
     * Positions of checked rows as boxed Integers; getChangMoney and getSelectList index mList
     * with them, so each must be a valid index into the current mList.
     */
    private List<Integer> selectItem;
    private List<ShopCarBean> mSelectList;
    /**
     * Suggested goods shown in the grid row; its size also decides whether getItemCount returns 0
     * when the cart and invalid lists are both empty.
     */
    private List<GoodsBean> bottomItem;
    /**
     * Part of mSum from checked rows whose postage is 0; it has no value until setSelectAll or
     * setmSum assigns one, so one of those must run before a row toggle, addPic or remove updates
     * it.
     */
    private BigDecimal noExemption;//不减免
    /**
     * Last result of getChangMoney: the highest postage among checked rows.
     */
    private int changMoney;//运费
    /**
     * Read by getItemCount, getItemViewType and addBottomItem to add and place the footer row;
     * setting it does not refresh the list on its own.
     */
    private boolean IsNoData;//是否最后一页
    private List<InvalidBean> Invalid_list = new ArrayList<>();
    private int toMoney;

    public ShopCarAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        selectItem = new ArrayList<>();
        mSelectList = new ArrayList<>();
        bottomItem = new ArrayList<>();
        mSum = new BigDecimal(0);


    }

    public void setNoData(boolean noData) {
        IsNoData = noData;
    }

    //当数据为空时，我们要设置显示的视图层样式
    private final int TYPE_DATA_NULL = 1;
    //最后，是“我要凑单”的设置
    private final int TYPE_DATA_GOODS_MORE = 3;
    //正常显示数据
    private final int TYPE_DATA_NORMAL = 0;
    //无更多数据
    private final int TYPE_DATA_NO_MORE = 4;

    /**
     * Row listing the entries of Invalid_list, with one button that deletes them all.
     */
    private final int TYPE_DATA_INVALID = 5;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATA_NORMAL) {
            return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_goods, parent, false));
        } else if (viewType == TYPE_DATA_NULL) {
            return new NollViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_null, parent, false));
        } else if (viewType == TYPE_DATA_GOODS_MORE) {
            return new BottomViewHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_goods_more, parent, false));
        } else if (viewType == TYPE_DATA_NO_MORE) {
            return new NoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_goods_layout, parent, false));
        } else if (viewType == TYPE_DATA_INVALID) {
            return new InvalidViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_invalid_layout, parent, false));
        } else {
            // Any type outside the five constants falls back to the grid row layout.
            return new BottomViewHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_goods_more, parent, false));
        }
    }

    private void initNoMoreData(NoViewHolder holder) {
        if (IsNoData) {
            holder.lay_noMore.setVisibility(View.VISIBLE);
        } else {
            holder.lay_noMore.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class; goods rows read mList at the same position because normal
        // rows occupy positions 0 to mList.size() - 1.
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            initGoods(goodsViewHolder, mList.get(position), position);
        } else if (holder instanceof NollViewHolder) {
            NollViewHolder nullViewHoler = (NollViewHolder) holder;
            initNoll(nullViewHoler, position);
        } else if (holder instanceof BottomViewHoler) {
            BottomViewHoler bottomViewHoler = (BottomViewHoler) holder;
            initBottom(bottomViewHoler, position);
        } else if (holder instanceof NoViewHolder) {
            initNoMoreData((NoViewHolder) holder);
        } else if (holder instanceof InvalidViewHolder) {
            InvalidGoods((InvalidViewHolder) holder, Invalid_list);
        }
    }

    /**
     * Builds a new layout manager and BottomAdapter on every bind, so a rebind after addBottomItem
     * shows the current list; with no suggested goods the row is left as it is.
     */
    private void initBottom(BottomViewHoler holer, int position) {
        if (bottomItem.size() == 0) {
            return;
        }
        if (bottomItem.size() == 0) {
            holer.itemView.setVisibility(View.GONE);
        } else {
            holer.itemView.setVisibility(View.VISIBLE);
            // A fresh holder has no adapter yet, so the spacing decoration is added once per
            // holder instead of stacking on each rebind.
            if (holer.mGridview.getAdapter() == null) {
                holer.mGridview.addItemDecoration(new MyItemDecoration(5));
            }
            holer.mGridview.setLayoutManager(new GridLayoutManager(mContext, 2));
            BottomAdapter adapter = new BottomAdapter(bottomItem, mContext);
            holer.mGridview.setAdapter(adapter);
            adapter.setItemClick(new BottomAdapter.ItemClick() {
                @Override
                public void click(String goodsId) {
                    // Opens the goods page for the tapped suggestion, passing its id under the key
                    // goodsId.
                    mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class)
                            .putExtra("goodsId", goodsId));
                }
            });
        }
    }

    /**
     * Only wires the placeholder's button to nullClick; the listener decides what happens.
     */
    private void initNoll(NollViewHolder holder, int position) {
        holder.mGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasDataChange != null) {
                    hasDataChange.nullClick();
                }
            }
        });
    }

    /**
     * Creates a new list adapter over the invalid entries each time the row is bound; each item
     * shows the goods' full name and a 72x72 image.
     */
    private void InvalidGoods(InvalidViewHolder holder, final List<InvalidBean> bean) {

        MyBaseAdapter adapter = new MyBaseAdapter(mContext, bean, R.layout.item_invalid_goods_layout) {

            @Override
            public void convert(ViewHolder holder, Object object, int position, int layoutSelector) {
                ImageView img = (ImageView) holder.findViewById(R.id.img);
                TextView txt_goodsName = (TextView) holder.findViewById(R.id.txt_goodsName);
                txt_goodsName.setText(bean.get(position).getXybMallGoods().getFullName());

                ImageUtil.loadImage(mContext, bean.get(position).getUrl(), 72, 72, img);
            }
        };

        holder.list_goods.setAdapter(adapter);
        holder.txt_num.setText("失效商品" + bean.size() + "件");

        holder.txt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins every cart id, each followed by a comma, e.g. ids 12 and 15 give "12,15,",
                // and hands the string to deleteInvalidGoods.
                StringBuilder cartIds = new StringBuilder();
                for (InvalidBean chatIdBean : bean) {
                    cartIds.append(chatIdBean.getCartId()).append(",");
                }

                hasDataChange.deleteInvalidGoods(cartIds.toString());
            }
        });
    }


    /**
     * Views of one cart row: selector, image, label, name, specification, price, and the quantity
     * with its plus and minus buttons.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView mSelect;
        ImageView mImg;
        TextView noCoupons;
        TextView mName;
        TextView mSpecifications;
        TextView mMoney;
        ImageView add;
        ImageView less;
        TextView number;
        View rootView;

        GoodsViewHolder(View v) {
            super(v);
            mSelect = v.findViewById(R.id.item_goods_select);
            mImg = v.findViewById(R.id.item_goods_img);
            noCoupons = v.findViewById(R.id.no_coupons);
            mName = v.findViewById(R.id.item_goods_name);
            mSpecifications = v.findViewById(R.id.item_goods_specifications);
            mMoney = v.findViewById(R.id.item_goods_money);
            add = v.findViewById(R.id.item_goods_add);
            less = v.findViewById(R.id.item_goods_less);
            number = v.findViewById(R.id.item_goods_number);
        }
    }


    /**
     * Holder for the empty-cart placeholder, whose only interactive view is mGoShop.
     */
    private class NollViewHolder extends RecyclerView.ViewHolder {
        TextView mGoShop;

        NollViewHolder(View v) {
            super(v);
            mGoShop = v.findViewById(R.id.item_goods_go_shop);

        }
    }

    /**
     * Holder for the suggestion grid row; initBottom fills mGridview.
     */
    private class BottomViewHoler extends RecyclerView.ViewHolder {
        FullRecyclerView mGridview;
        View root;

        BottomViewHoler(View v) {
            super(v);
            this.root = v;
            mGridview = v.findViewById(R.id.gridview);
        }
    }

    /**
     * Footer holder; initNoMoreData shows or hides lay_noMore from IsNoData on each bind.
     */
    private class NoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lay_noMore;

        private View mView;

        private NoViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            lay_noMore = (LinearLayout) itemView.findViewById(R.id.lay_noMore);

        }
    }

    /**
     * Holder for the invalid-goods block: count text, delete button and inner list.
     */
    private class InvalidViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_num;
        private TextView txt_del;
        private CustomerListView list_goods;
        private View mView;

        private InvalidViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            txt_num = (TextView) itemView.findViewById(R.id.txt_num);
            txt_del = (TextView) itemView.findViewById(R.id.txt_del);
            list_goods = (CustomerListView) itemView.findViewById(R.id.list_goods);


        }
    }

    /**
     * Worked layouts: 3 goods, no invalid entries, IsNoData false gives 4 rows, with 0 to 2 normal
     * and 3 the grid; 3 goods, invalid entries, IsNoData true gives 6 rows: 0 to 2 normal, 3
     * invalid, 4 grid, 5 footer.
     */
    @Override
    public int getItemViewType(int position) {
        // Empty cart: position 0 is the placeholder, or the invalid block when Invalid_list has
        // entries, followed by the grid and the optional footer.
        if (mList.size() == 0) {
            if (Invalid_list.size() == 0) {
                if (position == 0) {
                    return TYPE_DATA_NULL;
                } else if (position == getItemCount() - 1 && IsNoData) {
                    return TYPE_DATA_NO_MORE;
                } else {
                    return TYPE_DATA_GOODS_MORE;
                }
            } else {
                if (position == 0) {
                    return TYPE_DATA_INVALID;
                } else if (position == getItemCount() - 1 && IsNoData) {
                    return TYPE_DATA_NO_MORE;
                } else {
                    return TYPE_DATA_GOODS_MORE;
                }
            }


        } else {
            if (Invalid_list.size() == 0) {
                // With no invalid entries, the first row after the goods is the grid.
                if (position == mList.size()) {
                    return TYPE_DATA_GOODS_MORE;
                } else if (position == getItemCount() - 1 && IsNoData) {
                    return TYPE_DATA_NO_MORE;
                }
            } else {
                if (position == mList.size()) {
                    return TYPE_DATA_INVALID;
                } else if (position == getItemCount() - 1 && IsNoData) {
                    return TYPE_DATA_NO_MORE;
                } else if (position == getItemCount() - (IsNoData ? 2 : 1)) {
                    return TYPE_DATA_GOODS_MORE;
                }
            }


        }


        // Every position below mList.size() falls through to here.
        return TYPE_DATA_NORMAL;

    }


    @Override
    public int getItemCount() {
        // All three lists empty gives no rows at all, not even a placeholder or footer.
        if (mList.size() == 0 && Invalid_list.size() == 0 && bottomItem.size() == 0) {
            return 0;
        } else {
            if (mList.size() == 0) {
                if (Invalid_list.size() == 0) {
                    // With no goods, the count is the placeholder row plus the grid plus an
                    // optional footer: 2, or 3 with IsNoData. The invalid block takes the
                    // placeholder's slot.
                    return IsNoData ? 3 : 2;
                } else {
                    return IsNoData ? 3 : 2;
                }
            } else {
                if (Invalid_list.size() == 0) {
                    // Goods rows plus the grid, plus the footer when IsNoData is set; e.g. 4 goods
                    // give 5 or 6.
                    return mList.size() + (IsNoData ? 2 : 1);
                } else {
                    // One more row for the invalid block: 4 goods give 6 or 7.
                    return mList.size() + (IsNoData ? 3 : 2);

                }
            }


        }
    }

    /**
     * Returns the live list, so the caller's edits change what is shown after the next notify.
     */
    public List<ShopCarBean> getmList() {
        return mList;
    }

    public List<InvalidBean> getInvalidList() {
        return Invalid_list;
    }

    /**
     * Copies the entries into the adapter's own list without notifying; a null argument just
     * empties it.
     */
    public void setInvalidList(List<InvalidBean> invalidBeanList) {
        Invalid_list.clear();
        if (invalidBeanList != null) Invalid_list.addAll(invalidBeanList);
    }

    /**
     * Keeps the given list itself, not a copy; null empties the current list and refreshes only if
     * it had rows. Selection and totals are left as they were.
     */
    public void setmList(List<ShopCarBean> mList, int info) {
        if (mList != null) {
            this.mList = mList;
            notifyDataSetChanged();
        } else {
            if (this.mList.size() != 0) {
                this.mList.clear();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends in place and refreshes every row.
     */
    public void addData(List<ShopCarBean> c) {
        if (mList != null) {
            mList.addAll(c);
            notifyDataSetChanged();
        }
    }

    public ShopCarBean getShopCarBean(int position) {
        return mList.get(position);
    }


    /**
     * Binds one cart row; the plus, minus and selector listeners capture the bind-time position,
     * which is what add, remove and selectItem receive.
     */
    private void initGoods(final GoodsViewHolder holder, final ShopCarBean bean, final int position) {
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasDataChange != null) {
                    hasDataChange.add(position);
                }

            }
        });

        ShopCarBean.XybMallGoodsBean xybMallGoods = bean.getXybMallGoods();
        // INVISIBLE rather than GONE keeps the row's layout the same when there is no label.
        if (!TextUtils.isEmpty(xybMallGoods.getLabelName())) {
            holder.noCoupons.setVisibility(View.VISIBLE);
            holder.noCoupons.setText(xybMallGoods.getLabelName());
        } else {
            holder.noCoupons.setVisibility(View.INVISIBLE);

        }


        // Specification line is the chosen property text, a space and the goods specification,
        // e.g. "Red" and "500g" give "Red 500g"; with no property text it is the specification
        // alone, hidden when that is empty too.
        String list = bean.getList().getList();

        holder.mSpecifications.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(list)) {
            holder.mSpecifications.setText(list + " " + xybMallGoods.getSpecification());
        } else {
            if (TextUtils.isEmpty(xybMallGoods.getSpecification())) {
                holder.mSpecifications.setVisibility(View.GONE);
            } else {
                holder.mSpecifications.setText(xybMallGoods.getSpecification());

            }
        }

        holder.mName.setText(xybMallGoods.getFullName());
        ImageUtil.loadImage(mContext, bean.getUrl(), 72, 72, holder.mImg);
        //价格
        holder.mMoney.setText(mContext.getString(R.string.yuan_number, String.valueOf(bean.getXybMallGoods().getSellPrice())));

        holder.number.setText(String.valueOf(bean.getNum()));
        holder.less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasDataChange != null) {
                    hasDataChange.remove(position);
                }

            }
        });

        // Set on every bind because holders are recycled across rows.
        if (bean.isCheck()) {
            holder.mSelect.setImageResource(R.drawable.button_choose_new);
        } else {
            holder.mSelect.setImageResource(R.drawable.button_choose_un_new);
        }

        holder.mSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking removes by value: Integer.valueOf makes List.remove(Object) drop the
                // stored position, not the element at that index.
                if (bean.isCheck()) {
                    bean.setCheck(false);
                    selectItem.remove(Integer.valueOf(position));
                    // String.valueOf before BigDecimal makes, e.g., 0.1 exactly 0.1 rather than
                    // the double's long binary expansion.
                    BigDecimal decimal = new BigDecimal(String.valueOf(bean.getPic()));
                    mSum = mSum.subtract(decimal);
                    if (bean.getPostage() == 0) {
                        noExemption = noExemption.subtract(decimal);
                    }
                    number = number - bean.getNum();
                    holder.mSelect.setImageResource(R.drawable.button_choose_un_new);
                    if (hasDataChange != null) {
                        // Select-all is cleared when, after unchecking, the checked count no
                        // longer matches the row count.
                        if (selectItem.size() != mList.size()) {
                            hasDataChange.selectAll(false);
                        }
                    }
                } else {
                    bean.setCheck(true);
                    selectItem.add(position);
                    number = number + bean.getNum();
                    BigDecimal decimal = new BigDecimal(String.valueOf(bean.getPic()));
                    mSum = mSum.add(decimal);
                    if (bean.getPostage() == 0) {
                        noExemption = noExemption.add(decimal);
                    }
                    holder.mSelect.setImageResource(R.drawable.button_choose_new);
                    if (hasDataChange != null) {
                        // Select-all turns on only when this check leaves every row checked.
                        if (selectItem.size() == mList.size()) {
                            hasDataChange.selectAll(true);
                        } else {
                            hasDataChange.selectAll(false);
                        }
                    }
                }
                // Reports the new totals with the highest checked postage from getChangMoney.
                if (hasDataChange != null) {
                    hasDataChange.dataChange(mSum.doubleValue(), number, getChangMoney(), noExemption.doubleValue());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row outside its buttons opens the goods page, with the goods id as a
                // string.
                mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class)
                        .putExtra("goodsId", String.valueOf(bean.getGoodsId())));
            }
        });

    }


    /**
     * Adds suggested goods, optionally replacing the old ones, and refreshes only the grid row, at
     * count minus one, or minus two when the footer is present; e.g. 3 goods, no invalid entries,
     * no footer gives row 3.
     */
    public void addBottomItem(List<GoodsBean> bottomItem, boolean isClear) {
        if (isClear) {
            this.bottomItem.clear();
        }
        this.bottomItem.addAll(bottomItem);
        notifyItemChanged(getItemCount() - (IsNoData ? 2 : 1));
    }

    /**
     * Number of suggested goods, not the adapter's row count.
     */
    public int getItemSize() {
        return bottomItem.size();
    }

    /**
     * Returns the highest postage among checked rows, not their sum, and caches it in changMoney;
     * e.g. checked postages 5, 0 and 8 give 8, and no checked rows give 0.
     */
    private int getChangMoney() {

        if (selectItem.size() == 0) {
            changMoney = 0;
            return changMoney;
        } else {
            changMoney = 0;
            for (int i = 0; i < selectItem.size(); i++) {
                int postage = mList.get(selectItem.get(i)).getPostage();
                if (postage > changMoney) {
                    changMoney = postage;
                }
            }
        }
        return changMoney;
    }


    /**
     * Callbacks from the adapter to its host; the field below has the same name, and in
     * expressions inside the class that name means the field.
     */
    public interface hasDataChange {
        /**
         * Receives the bind-time position of the row whose plus button was tapped; totals are not
         * changed here.
         */
        void add(int position);

        /**
         * Receives the bind-time position of the row whose minus button was tapped; totals are not
         * changed here.
         */
        void remove(int position);

        /**
         * 全选的状态变化
         */
        void selectAll(boolean state);

        /**
         * sum and noExemption are the BigDecimal totals as doubles, number the total quantity,
         * changeMoney the highest checked postage.
         */
        void dataChange(double sum, int number, int changeMoney, double noExemption);

        void nullClick();

        void deleteInvalidGoods(String cartIds);
    }

    private hasDataChange hasDataChange;

    public void setHasDataChange(hasDataChange hasDataChange) {
        // A later call replaces the earlier listener.
        this.hasDataChange = hasDataChange;
    }


    /**
     * Toggles select-all: if every row is checked, which also holds for an empty cart, all are
     * unchecked and zeros are reported; otherwise every row is checked and the totals are rebuilt
     * from scratch, since they are reset first.
     */
    public void setSelectAll() {
        mSum = new BigDecimal(0);
        noExemption = new BigDecimal(0);
        number = 0;
        //全选时
        if (selectItem.size() == mList.size()) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setCheck(false);
            }
            selectItem.clear();
            if (hasDataChange != null) {
                hasDataChange.selectAll(false);
                hasDataChange.dataChange(0, 0, 0, 0);
            }
        } else {
            selectItem.clear();
            for (int i = 0; i < mList.size(); i++) {
                ShopCarBean bean = mList.get(i);
                bean.setCheck(true);
                selectItem.add(i);
                // E.g. rows with getPic 12.5 and 30 and postage 0 and 6 give mSum 42.5 and
                // noExemption 12.5.
                number += bean.getNum();
                mSum = mSum.add(new BigDecimal(String.valueOf(bean.getPic())));
                if (bean.getPostage() == 0) {
                    noExemption = noExemption.add(new BigDecimal(String.valueOf(bean.getPic())));
                }

            }
            if (hasDataChange != null) {
                hasDataChange.selectAll(true);
                hasDataChange.dataChange(mSum.doubleValue(), number, getChangMoney(), noExemption.doubleValue());
            }
        }
        // Full refresh so every recycled selector image shows its new check state.
        notifyDataSetChanged();
    }

    /**
     * Adds one unit: quantity plus one and pic added to mSum, and also to noExemption when the
     * given postage is 0; pic must be a decimal string BigDecimal accepts.
     */
    public void addPic(String pic, int postage) {
        number += 1;
        BigDecimal add = new BigDecimal(pic);
        mSum = mSum.add(add);
        if (postage == 0) {
            noExemption = noExemption.add(add);
        }
        hasDataChange.dataChange(mSum.doubleValue(), number, getChangMoney(), noExemption.doubleValue());
    }

    /**
     * Reverses addPic for one unit, with the same string and postage rules.
     */
    public void remove(String pic, int postage) {
        number -= 1;
        BigDecimal subtract = new BigDecimal(pic);
        mSum = mSum.subtract(subtract);
        if (postage == 0) {
            noExemption = noExemption.subtract(subtract);
        }
        hasDataChange.dataChange(mSum.doubleValue(), number, getChangMoney(), noExemption.doubleValue());
    }

    /**
     * Refills and returns the same mSelectList instance each call, so an earlier result changes
     * too, and copies each row's property text into goodsProperties; order follows selectItem,
     * which is the order rows were checked, or index order after setSelectAll.
     */
    public List<ShopCarBean> getSelectList() {
        mSelectList.clear();
        for (int position = 0; position < selectItem.size(); position++) {
            ShopCarBean bean = mList.get(selectItem.get(position));
            bean.setGoodsProperties(bean.getList().getList());
            mSelectList.add(bean);
        }
        return mSelectList;
    }

    /**
     * Live list of checked positions, not a copy.
     */
    public List<Integer> getSelectIndex() {
        return selectItem;
    }

    /**
     * Replaces the totals with values the caller computed and reports them; postage is recomputed
     * from the current selection.
     */
    public void setmSum(double m, int n, double noExemptionSum) {
        mSum = new BigDecimal(String.valueOf(m));
        noExemption = new BigDecimal(String.valueOf(noExemptionSum));
        number = n;
        if (hasDataChange != null) {
            hasDataChange.dataChange(mSum.doubleValue(), n, getChangMoney(), noExemption.doubleValue());
        }
    }


}
