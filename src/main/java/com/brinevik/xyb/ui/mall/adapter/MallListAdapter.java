/*
 * Feeds a RecyclerView with MallBean goods plus one trailing footer row, using three view types: 1
 * for a goods row, 0 for the footer after the last item, and 2 for an empty-result row.
 * getItemCount and getItemViewType both read showNull, which turns every position into the
 * empty-result type, while setNoData controls whether the footer's content is visible.
 * onBindViewHolder dispatches by holder class. Goods rows go through initView, which fills the
 * text, prices, badges and tags and sets a click that opens the goods detail screen. The footer
 * goes through initNoMoreData. Both flags are read only during counting and binding, so a change
 * takes effect once the RecyclerView rebinds.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.mall.bean.MallBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class MallListAdapter extends RecyclerView.Adapter{
    private List<MallBean> mList;
    private Context mContext;

    public MallListAdapter(List<MallBean> mGridBean, final Context mContext) {
        this.mList = mGridBean;
        this.mContext = mContext;
    }
    /**
     * Read only by initNoMoreData: true shows the footer's lay_noMore content and false hides it.
     */
    private boolean IsNoData;
    public void setNoData(boolean mIsNoData) {

        this.IsNoData = mIsNoData;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 is the footer, 2 is the empty-result row, and any
        // other value is a goods row.
        if(viewType == 0) {
            return new NoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.no_more_goods_layout, parent, false));
        }
        if(viewType == 2) {
            return new NullHodler(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_null_imageandtext, parent,false));

        }
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class; a NullHodler gets no binding because its text is fixed
        // in its constructor.
        if(holder instanceof  ViewHolder){
            ViewHolder viewholder = (ViewHolder) holder;
            // Only goods rows index mList, and getItemViewType gives type 1 only to positions
            // below mList.size(), so this get stays in range.
            initView(viewholder, mList.get(position), position);
        }else if (holder instanceof NoViewHolder) {
            NoViewHolder noViewHolder  = (NoViewHolder) holder;
            initNoMoreData(noViewHolder);
        }
    }

    private void initView(ViewHolder viewHolder, MallBean mBean, final int position) {
        viewHolder.mContent.setText(mBean.getSpecification());
        viewHolder.mMoney.setText(mContext.getString(R.string.yuan_number,String.valueOf(mBean.getSellPrice())));
        // The activity badge is shown and loaded only when getActiveLogo is non-empty, and hidden
        // otherwise so a recycled row drops its previous badge.
        if (!TextUtils.isEmpty(mBean.getActiveLogo())){
            viewHolder.item_mall_list_avd.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mContext, mBean.getActiveLogo(), viewHolder.item_mall_list_avd);
        }else {
            viewHolder.item_mall_list_avd.setVisibility(View.GONE);
        }
        // A member price of 0 shows the sales count only when it is positive and paints the sell
        // price red. Otherwise the member price with its icon shows and the sales count is hidden.
        // Every branch sets each of these views, so recycled rows are fully reset.
        if(mBean.getMemberPrice()==0){
            if (mBean.getSaleQuantity() == 0){
                viewHolder.buy_number.setVisibility(View.GONE);
            }else {
                viewHolder.buy_number.setVisibility(View.VISIBLE);
                viewHolder.buy_number.setText(mContext.getResources().getString(R.string.buy_number, mBean.getSaleQuantity()));
            }
            viewHolder.mItemVipMallBottomMoney.setVisibility(View.GONE);
            viewHolder.mItemVipMallBottomImg.setVisibility(View.GONE);
            viewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.color_ff2638));

        }else {
            viewHolder.mItemVipMallBottomMoney.setText(mContext.getString(R.string.yuan_number,String.valueOf(mBean.getMemberPrice())));
            viewHolder.mItemVipMallBottomMoney.setVisibility(View.VISIBLE);
            viewHolder.mItemVipMallBottomImg.setVisibility(View.VISIBLE);
            viewHolder.buy_number.setVisibility(View.GONE);
            viewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.content));

        }
        // A null brand or an empty brand name hides the shop name.
        if(mBean.getBrand()!=null && !TextUtils.isEmpty(mBean.getBrand().getName())){
            viewHolder.shop_name.setText(mBean.getBrand().getName());
            viewHolder.shop_name.setVisibility(View.VISIBLE);

        }else {
            viewHolder.shop_name.setVisibility(View.GONE);

        }
        viewHolder.mName.setText(mBean.getFullName());
        ViewGroup.LayoutParams layoutParams = viewHolder.img.getLayoutParams();
        android.util.DisplayMetrics dm = AppUtils.getDisplayMetrics(mContext);
        // Half the screen minus AppUtils.dip2px(mContext, 5), and the description, the name and
        // the square image all take this width. With widthPixels 1080 and that call returning 15,
        // the width is 525.
        int width = (dm.widthPixels / 2 - AppUtils.dip2px(mContext, 5));
        if (!TextUtils.isEmpty(mBean.getDesc())) {
            viewHolder.mText.setVisibility(View.VISIBLE);
            viewHolder.mText.setText(mBean.getDesc());
            // The cast requires the description view's parent in adapter_list_item to be a
            // RelativeLayout; otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.mText.getLayoutParams();
            lp.width = width;
            viewHolder.mText.setLayoutParams(lp);
        } else {
            viewHolder.mText.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams lp = viewHolder.mName.getLayoutParams();
        lp.width = width;
        viewHolder.mName.setLayoutParams(lp);
        layoutParams.width = width;
        layoutParams.height = width;
        viewHolder.img.setLayoutParams(layoutParams);
        ImageUtil.loadImage(mContext, mBean.getThumbUrl(), width, width,  viewHolder.img);
        // A new listener is set on each bind, so the bean it captures is the item now shown in
        // this row. The detail screen receives that item's id under the "goodsId" extra.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class)
                        .putExtra("goodsId", mBean.getGoodsId()));
            }
        });

        //处理标签显示
        if (mBean.getTagList().size() != 0) {
            viewHolder.mLayGoodsTag.setVisibility(View.VISIBLE);
            // Tags left from the previous item are cleared. Each tag's estimated width, its name
            // length times dip2px(10) plus dip2px(15), is then added to a running sum, and the tag
            // is inflated only while the sum stays below the row width. With width 525 and those
            // calls giving 30 and 45, tags of length 2 and 4 reach 270, and a third tag of length
            // 8 adds 285 to make 555, so it is dropped along with every tag after it.
            viewHolder.mLayGoodsTag.removeAllViews();
            int sum = 0;
            for (int i = 0; i < mBean.getTagList().size(); i++) {
                sum += (mBean.getTagList().get(i).getTagName().length() * AppUtils.dip2px(mContext, 10) + AppUtils.dip2px(mContext, 15));
                if (sum < width) {
                    View goodsTagView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_tab, null);
                    TextView tv = goodsTagView.findViewById(R.id.txt_content);
                    tv.setText(mBean.getTagList().get(i).getTagName());
                    // Color.parseColor throws IllegalArgumentException when the color string
                    // cannot be parsed.
                    tv.setBackgroundColor(Color.parseColor(mBean.getTagList().get(i).getTagColor()));
                    viewHolder.mLayGoodsTag.addView(goodsTagView);
                }
            }
        } else {
            viewHolder.mLayGoodsTag.setVisibility(View.GONE);
        }

        // Comparing from the literal means a null getIsVideo simply hides the video icon.
        if ("1".equals(mBean.getIsVideo())) {
            viewHolder.img_video.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_video.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // There is one extra row for the footer and one more while showNull is set. For example, 3
        // goods give 4 rows, or 5 rows with showNull, and in that case all 5 are empty-result
        // rows.
        return mList.size() + 1 + isShowNull();
    }

    @Override
    public int getItemViewType(int position) {
        // showNull overrides everything, so no goods row or footer is produced while it is set.
        if(showNull){
            return 2;
        }
        // The footer sits at index mList.size(), just after the last goods row.
        if (position == mList.size()) {
            return 0;
        } else {
            return 1;
        }
    }
    private boolean showNull = false;
    private int isShowNull(){
        return showNull?1:0;
    }

    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
    }

    private  class  ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView img;
        private TextView mName;
        private TextView mContent;
        private TextView mMoney;
        private TextView buy_number;
        private TextView mText;
        private TextView mItemVipMallBottomMoney;
        private ImageView mItemVipMallBottomImg;
        private TextView shop_name;
        private LinearLayout mLayGoodsTag;
        private ImageView img_video;
        private ImageView item_mall_list_avd;
        /**
         * Looks each child view up once per inflated row so that binds can reuse them.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.item_mall_bottom_prompt);
            shop_name = (TextView) itemView.findViewById(R.id.shop_name);
            view = itemView;
            img = (ImageView)itemView.findViewById(R.id.item_mall_list_img);
            mName = (TextView)itemView.findViewById(R.id.item_mall_list_name);
            mContent = (TextView)itemView.findViewById(R.id.item_mall_list_content);
            mMoney = (TextView)itemView.findViewById(R.id.item_mall_list_money);
            buy_number = (TextView) itemView.findViewById(R.id.buy_number);
            mItemVipMallBottomMoney = (TextView) itemView.findViewById(R.id.item_mall_bottom_vip_money);
            mItemVipMallBottomImg = (ImageView) itemView.findViewById(R.id.item_mall_bottom_vip_img);
            mLayGoodsTag = itemView.findViewById(R.id.lay_goods_tag);
            img_video = itemView.findViewById(R.id.img_video);
            item_mall_list_avd = itemView.findViewById(R.id.item_mall_list_avd);
        }
    }
    private class NullHodler extends RecyclerView.ViewHolder{
        private TextView txt_content;
        public NullHodler(View itemView) {
            super(itemView);
            txt_content=(TextView)itemView.findViewById(R.id.txt_content);
            // The message is set once here and never changed by binding.
            txt_content.setText("抱歉，没有找到任何商品！");
        }
    }

    private  class   NoViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_content;
        LinearLayout lay_noMore;
        private View mView ;
        private NoViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            lay_noMore = (LinearLayout)mView.findViewById(R.id.lay_noMore);
            txt_content = (TextView)mView.findViewById(R.id.txt_content);
            // Fixed text; binding only toggles lay_noMore and never rewrites this message.
            txt_content.setText("抱歉，没有更多商品了");
        }
    }

    private void initNoMoreData(NoViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The footer's width is reset to the full screen width in pixels on every bind. lay_noMore
        // is then shown or hidden from IsNoData, while the row itself stays in the list either
        // way.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        holder.itemView.setLayoutParams(layoutParams);
        if (IsNoData) {
            holder.lay_noMore.setVisibility(View.VISIBLE);
        } else {
            holder.lay_noMore.setVisibility(View.GONE);
        }
    }
}
