/*
 * Feeds a RecyclerView of mall goods: position 0 is a header with brand logo, brand name and four
 * sort toggles, then one card per MallBean, then a footer row. Setting showNull turns every
 * position into an empty-result row. Because the header sits at position 0, mList item i is bound
 * at position i+1. Sort clicks store a code from 1 to 5 in order and report it through the onCheck
 * callback, but the header is redrawn from selectIndex on each bind. brandBean, IsNoData and
 * showNull are read only at bind or count time, so the adapter must be notified after setting
 * them.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.mall.bean.BrandBean;
import com.brinevik.xyb.ui.mall.bean.MallBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class MallShopListAdapter extends RecyclerView.Adapter {

    /**
     * Stored by reference, not copied; it is read on every count and bind, so changes to the list
     * must be followed by a notify call.
     */
    private List<MallBean> mList;
    private Context mContext;

    /**
     * Read only in initNoMoreData, where it shows or hides the footer's lay_noMore.
     */
    private boolean IsNoData;
    /**
     * When null, the header keeps whatever avatar and name it was inflated or last bound with.
     */
    private BrandBean brandBean;

    public void setBrandBean(BrandBean brandBean) {
        this.brandBean = brandBean;
    }

    public void setNoData(boolean IsNoData) {
        this.IsNoData = IsNoData;
    }

    public MallShopListAdapter(List<MallBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // These codes match getItemViewType: 0 header, 1 goods card, 3 footer, 4 empty row; any
        // other code falls back to a goods card.
        switch (viewType) {
            case 0:
                return new TopViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_top_item, parent, false));
            case 1:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_item, parent, false));
            case 3:
                return new NoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_goods_layout, parent, false));
            case 4:
                return new NullHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_null_imageandtext, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_item, parent, false));
    }

    /**
     * Last sort code chosen in the header: 1 and 2 for the first two toggles, 3 for price
     * ascending, 4 for price descending, 5 for the fourth toggle. It is only passed to the
     * callback; the header redraw uses selectIndex instead.
     */
    int order = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holder class decides the binding; NullHodler needs none because its text is set when it
        // is created.
        if (holder instanceof TopViewHodler) {
            initTop((TopViewHodler) holder);
        } else if (holder instanceof NoViewHolder) {
            initNoMoreData((NoViewHolder) holder);
        } else if (!(holder instanceof NullHodler)) {
            // The header takes position 0, so position 1 maps to mList index 0; the footer never
            // reaches here because it is a NoViewHolder.
            int pos = position - 1;
            initView(((ViewHolder) holder), mList.get(pos), pos);
        }
    }

    private void initTop(final TopViewHodler viewHolder) {
        // A CheckBox toggles itself on click, so setChecked(true) keeps it checked on a repeat
        // click; the other toggles are only cleared when the header is rebound from selectIndex.
        viewHolder.r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order = 1;
                viewHolder.r1.setChecked(true);
                if (mOnCheck != null) {
                    mOnCheck.checkIndex(order);
                }

            }
        });
        viewHolder.r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order = 2;
                viewHolder.r2.setChecked(true);
                if (mOnCheck != null) {
                    mOnCheck.checkIndex(order);
                }

            }
        });
        viewHolder.r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new two-entry popup is built on every click and anchored under r3; entry 0
                // gives code 3 with the "on" arrow, entry 1 gives code 4 with the "underthe"
                // arrow.
                final ListPopupWindow listPopupWindow = new ListPopupWindow(mContext);
                final String[] msg = {"价格升序", "价格降序"};
                listPopupWindow.setAdapter(new ArrayAdapter<String>(mContext, R.layout.item_text, msg));
                listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setAnchorView(viewHolder.r3);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Drawable drawable;
                        if (position == 0) {
                            order = 3;
                            drawable = mContext.getResources().getDrawable(R.drawable.on);
                        } else {
                            order = 4;
                            drawable = mContext.getResources().getDrawable(R.drawable.underthe);
                        }
                        // The arrow goes at the right end and the label becomes the chosen entry,
                        // so the toggle shows which price direction is active.
                        viewHolder.r3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        viewHolder.r3.setChecked(true);
                        viewHolder.r3.setText(msg[position]);
                        if (mOnCheck != null) {
                            mOnCheck.checkIndex(order);
                        }
                        listPopupWindow.dismiss();
                    }
                });
                listPopupWindow.show();

            }
        });
        // Same as the first two toggles but with code 5; the callback runs before the box is
        // checked here.
        viewHolder.r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order = 5;
                if (mOnCheck != null) {
                    mOnCheck.checkIndex(order);
                }
                viewHolder.r4.setChecked(true);
            }
        });
        // Everything is reset first because a recycled header can still show checks and a label
        // left by earlier clicks. Example: selectIndex 4 clears all four, then checks r3 with the
        // descending label and arrow.
        viewHolder.r1.setChecked(false);
        viewHolder.r2.setChecked(false);
        viewHolder.r3.setChecked(false);
        viewHolder.r4.setChecked(false);
        viewHolder.r3.setText("价格");
        // selectIndex defaults to 1, so the first bind checks r1; any value outside 1 to 5 leaves
        // all four unchecked with the plain price label.
        switch (selectIndex) {
            case 1:
                viewHolder.r1.setChecked(true);
                break;
            case 2:
                viewHolder.r2.setChecked(true);
                break;
            case 3:
                viewHolder.r3.setChecked(true);
                viewHolder.r3.setText("价格升序");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.on);
                viewHolder.r3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                break;
            case 4:
                viewHolder.r3.setText("价格降序");
                drawable = mContext.getResources().getDrawable(R.drawable.underthe);
                viewHolder.r3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                viewHolder.r3.setChecked(true);
                break;
            case 5:
                viewHolder.r4.setChecked(true);
                break;
        }

        if (brandBean != null) {
            ImageUtil.loadAvatar(mContext, brandBean.getLogoUrl(), 40, viewHolder.avatar, R.drawable.placeholder_defult);
            viewHolder.name.setText(brandBean.getName());
        }
    }


    /**
     * Header holder: the brand avatar and name plus the four sort CheckBoxes that initTop wires.
     */
    private class TopViewHodler extends RecyclerView.ViewHolder {
        private LinearLayout mRg;
        private ImageView img;
        private ImageView avatar;
        private TextView name;
        private CheckBox r1, r2, r3, r4;

        public TopViewHodler(View view) {
            super(view);
            mRg = (LinearLayout) view.findViewById(R.id.mall_list_top_rg);
            img = (ImageView) view.findViewById(R.id.top_img);
            avatar = (ImageView) view.findViewById(R.id.top_avatar);
            name = (TextView) view.findViewById(R.id.top_name);
            r1 = (CheckBox) view.findViewById(R.id.mall_list_top_rb1);
            r2 = (CheckBox) view.findViewById(R.id.mall_list_top_rb2);
            r3 = (CheckBox) view.findViewById(R.id.mall_list_top_rb3);
            r4 = (CheckBox) view.findViewById(R.id.mall_list_top_rb4);
        }
    }

    /**
     * Row used for every position while showNull is true; its message is fixed in the constructor.
     */
    private class NullHodler extends RecyclerView.ViewHolder {
        private TextView txt_content;

        public NullHodler(View view) {
            super(view);
            txt_content = (TextView) view.findViewById(R.id.txt_content);
            txt_content.setText("抱歉，没有找到任何商品！");
        }
    }

    /**
     * Sort code that the header shows when bound, using the same 1 to 5 codes as order; it only
     * changes through setSelectIndex.
     */
    private int selectIndex = 1;

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * Receives the sort code (1 to 5) each time a header toggle or a popup entry is chosen.
     */
    public interface onCheck {
        void checkIndex(int index);
    }

    private onCheck mOnCheck;

    public void setmOnCheck(onCheck mOnCheck) {
        this.mOnCheck = mOnCheck;
    }

    /**
     * Binds one goods card. Every optional view is set to VISIBLE or GONE on each path because
     * holders are recycled and would otherwise keep the last item's state.
     */
    private void initView(ViewHolder viewHolder, final MallBean mallBean, int position) {
        viewHolder.mName.setText(mallBean.getFullName());
        viewHolder.mContent.setText(mallBean.getSpecification());
        viewHolder.mMoney.setText(mContext.getString(R.string.yuan_number, String.valueOf(mallBean.getSellPrice())));
        if (!TextUtils.isEmpty(mallBean.getActiveLogo())) {
            viewHolder.item_mall_list_avd.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mContext, mallBean.getActiveLogo(), viewHolder.item_mall_list_avd);
        } else {
            viewHolder.item_mall_list_avd.setVisibility(View.GONE);
        }
        // A member price of 0 means there is none: the sales count shows only when nonzero and the
        // sell price turns red. Otherwise the member price and its icon show, the sales count
        // hides and the sell price uses the content colour.
        if (mallBean.getMemberPrice() == 0) {
            if (mallBean.getSaleQuantity() == 0) {
                viewHolder.buy_number.setVisibility(View.GONE);
            } else {
                viewHolder.buy_number.setVisibility(View.VISIBLE);
                viewHolder.buy_number.setText(mContext.getResources().getString(R.string.buy_number, mallBean.getSaleQuantity()));
            }
            viewHolder.mItemVipMallBottomMoney.setVisibility(View.GONE);
            viewHolder.mItemVipMallBottomImg.setVisibility(View.GONE);
            viewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.color_ff2638));
        } else {
            viewHolder.buy_number.setVisibility(View.GONE);
            viewHolder.mItemVipMallBottomMoney.setText(mContext.getString(R.string.yuan_number, String.valueOf(mallBean.getMemberPrice())));
            viewHolder.mItemVipMallBottomMoney.setVisibility(View.VISIBLE);
            viewHolder.mItemVipMallBottomImg.setVisibility(View.VISIBLE);
            viewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.content));
        }

        if (mallBean.getBrand() != null && !TextUtils.isEmpty(mallBean.getBrand().getName())) {
            viewHolder.shop_name.setText(mallBean.getBrand().getName());
            viewHolder.shop_name.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shop_name.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams ll = viewHolder.img.getLayoutParams();
        // Card image width is half the screen minus dip2px(5). For example, on a 1080px-wide
        // screen where dip2px(5) is 15, the width is 540 − 15 = 525px; the image is made square
        // with that side.
        int width = AppUtils.getDisplayMetrics(mContext).widthPixels / 2 - AppUtils.dip2px(mContext, 5);
        ll.width = width;
        ll.height = width;
        if (!TextUtils.isEmpty(mallBean.getDesc())) {
            viewHolder.mText.setVisibility(View.VISIBLE);
            viewHolder.mText.setText(mallBean.getDesc());
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) viewHolder.mText.getLayoutParams();
            // The description is kept 5dp narrower than the image.
            llp.width = width - AppUtils.dip2px(mContext, 5);
            viewHolder.mText.setLayoutParams(llp);
        } else {
            viewHolder.mText.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams name = viewHolder.mName.getLayoutParams();
        name.width = width;
        viewHolder.mName.setLayoutParams(name);
        viewHolder.img.setLayoutParams(ll);
        ImageUtil.loadImage(mContext, mallBean.getThumbUrl(), width, width, viewHolder.img);
        // The listener is replaced on each bind, so a recycled card opens the goods it now shows,
        // passed as the "goodsId" extra.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class).putExtra("goodsId", mallBean.getGoodsId()));
            }
        });
// 设置商品类型标签
        if (mallBean.getTagList().size() != 0) {
            viewHolder.mLayGoodsTag.setVisibility(View.VISIBLE);
            // Tags from an earlier item are removed first because the holder is recycled.
            // getTagList() must not be null, since size() is called on it.
            viewHolder.mLayGoodsTag.removeAllViews();
            int len = 0;
            for (int i = 0; i < mallBean.getTagList().size(); i++) {
                // Rough width estimate: each tag adds its character count × 10dp plus 15dp, and a
                // tag is added only while the running total stays under width. len also grows for
                // skipped tags, so once the limit is passed no later tag is added.
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // parse.
                len = len + mallBean.getTagList().get(i).getTagName().length() * AppUtils.dip2px(mContext, 10) + AppUtils.dip2px(mContext, 15);
                if (len < width) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_tab, null);
                    TextView mTxtContent = view.findViewById(R.id.txt_content);
                    mTxtContent.setText(mallBean.getTagList().get(i).getTagName());
                    mTxtContent.setBackgroundColor(Color.parseColor(mallBean.getTagList().get(i).getTagColor()));
                    viewHolder.mLayGoodsTag.addView(view);
                }
            }
        } else {
            viewHolder.mLayGoodsTag.setVisibility(View.GONE);
        }

        // 设置商品是否有视频
        if ("1".equals(mallBean.getIsVideo())) {
            viewHolder.img_video.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_video.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        // Goods plus header plus footer, plus one while showNull is set. Example: 3 goods give 5
        // rows, or 6 empty-result rows with showNull true; an empty list gives just the header and
        // footer.
        return mList.size() + 2 + isShowNull();
    }

    @Override
    public int getItemViewType(int position) {
        // While showNull is set, every position, header included, becomes an empty row, so initTop
        // and initView are never reached.
        if (showNull) {
            return 4;
        }else if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * Goods card holder; the vip views show the member price and the prompt view shows the
     * description.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView img;
        private TextView mName;
        private TextView mContent;
        private TextView mMoney;
        private TextView buy_number;
        private TextView mItemVipMallBottomMoney;
        private ImageView mItemVipMallBottomImg;
        private TextView shop_name;
        private ImageView item_mall_list_avd;

        private TextView mText;
        private LinearLayout mLayGoodsTag;
        private ImageView img_video; // 是否有视频

        private ViewHolder(View view) {
            super(view);
            this.view = view;
            mText = (TextView) view.findViewById(R.id.item_mall_bottom_prompt);
            buy_number = (TextView) view.findViewById(R.id.buy_number);
            img = (ImageView) view.findViewById(R.id.item_mall_list_img);
            mName = (TextView) view.findViewById(R.id.item_mall_list_name);
            mContent = (TextView) view.findViewById(R.id.item_mall_list_content);
            mMoney = (TextView) view.findViewById(R.id.item_mall_list_money);
            //vip价格
            mItemVipMallBottomMoney = view.findViewById(R.id.item_mall_bottom_vip_money);
            mItemVipMallBottomImg = view.findViewById(R.id.item_mall_bottom_vip_img);
            mLayGoodsTag = (LinearLayout) view.findViewById(R.id.lay_goods_tag);
            img_video=(ImageView) view.findViewById(R.id.img_video);
            shop_name = view.findViewById(R.id.shop_name);
            item_mall_list_avd = view.findViewById(R.id.item_mall_list_avd);
        }
    }

    /**
     * Footer holder whose lay_noMore is shown or hidden by IsNoData.
     */
    private class NoViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        LinearLayout lay_noMore;

        private NoViewHolder(View view) {
            super(view);
            mView = view;
            lay_noMore = (LinearLayout) view.findViewById(R.id.lay_noMore);
        }
    }

    private void initNoMoreData(NoViewHolder holder) {
        if (IsNoData) {
            holder.lay_noMore.setVisibility(View.VISIBLE);
        } else {
            holder.lay_noMore.setVisibility(View.GONE);

        }
    }

    /**
     * Changes both getItemCount and every view type, so the adapter must be notified after setting
     * it.
     */
    private boolean showNull = false;

    private int isShowNull() {
        return showNull ? 1 : 0;
    }

    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
    }
}
