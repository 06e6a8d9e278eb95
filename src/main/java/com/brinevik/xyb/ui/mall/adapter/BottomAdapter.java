/*
 * Binds a list of goods into product cards: a square thumbnail, name, specification, price, a
 * member price or sales count, description, brand, tag chips, an activity logo and a video marker.
 * Card sizes come from half the screen width, and that same side length limits how many tags are
 * shown. On every bind each field is either filled or hidden, so a recycled card keeps nothing
 * from its previous goods item. Tapping a card opens the goods detail screen for that goods id.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.mall.bean.GoodsBean;
import com.brinevik.xyb.ui.mall.bean.GoodsTabList;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class BottomAdapter extends RecyclerView.Adapter {

    private List<GoodsBean> mList;
    private Context mContext;

    public BottomAdapter(List<GoodsBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView((ViewHolder) holder,mList.get(position));
    }

    private void initView(ViewHolder holder, final GoodsBean mallBean) {
        if (itemClick != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.click(mallBean.getGoodsId());
                }
            });
        }
        holder.mName.setText(mallBean.getFullName());
        holder.mContent.setText(mallBean.getSpecification());
        // The sell price is turned into text, formatted by AppUtils.dealMoney and put into the
        // yuan_number string resource. The member price below is handled the same way.
        holder.mMoney.setText(mContext.getString(R.string.yuan_number,AppUtils.dealMoney(String.valueOf(mallBean.getSellPrice()))));

        if (!TextUtils.isEmpty(mallBean.getActiveLogo())){
            holder.item_mall_list_avd.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mContext,mallBean.getActiveLogo(),holder.item_mall_list_avd);
        }else {
            holder.item_mall_list_avd.setVisibility(View.GONE);
        }

        // A member price of zero means there is none. The card then shows the sales count when it
        // is non-zero and shows the price in red. Otherwise it shows the member price and its
        // icon, hides the sales count and uses the content colour for the regular price.
        if (mallBean.getMemberPrice() == 0){
            if (mallBean.getSaleQuantity() == 0){
                holder.buy_number.setVisibility(View.GONE);
            }else {
                holder.buy_number.setVisibility(View.VISIBLE);
                holder.buy_number.setText(mContext.getResources().getString(R.string.buy_number,mallBean.getSaleQuantity()));
            }
            holder.mItemVipMallBottomMoney.setVisibility(View.GONE);
            holder.mItemVipMallBottomImg.setVisibility(View.GONE);
            holder.mMoney.setTextColor(mContext.getResources().getColor(R.color.color_ff2638));
        }else {
            holder.mItemVipMallBottomMoney.setText(mContext.getString(R.string.yuan_number,AppUtils.dealMoney(String.valueOf(mallBean.getMemberPrice()))));
            holder.mItemVipMallBottomMoney.setVisibility(View.VISIBLE);
            holder.mItemVipMallBottomImg.setVisibility(View.VISIBLE);
            holder.buy_number.setVisibility(View.GONE);
            holder.mMoney.setTextColor(mContext.getResources().getColor(R.color.content));
        }


        final ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
        // Square side for the thumbnail is half the screen width less 5dp. On a 1080-pixel-wide
        // screen where 5dp is 15 pixels, that is 540 - 15 = 525 pixels.
        int screenWidth = AppUtils.getDisplayMetrics(mContext).widthPixels / 2 - AppUtils.dip2px(mContext,5);
        // These fields are changed on the existing params object, which is applied with
        // setLayoutParams further down, before the image loads.
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        if (!TextUtils.isEmpty(mallBean.getDesc())){
            holder.mText.setVisibility(View.VISIBLE);
            holder.mText.setText(mallBean.getDesc());
            // The cast needs the description view's parent to be a RelativeLayout, or it throws
            // ClassCastException. The label is made 5dp narrower than the thumbnail.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.mText.getLayoutParams();
            int width = screenWidth - AppUtils.dip2px(mContext, 5);
            layoutParams1.width = width;
            holder.mText.setLayoutParams(layoutParams1);
        }else {
            holder.mText.setVisibility(View.GONE);
        }

        // Brand may be null; its name is shown only when present and non-empty.
        if (mallBean.getBrand() != null && !TextUtils.isEmpty(mallBean.getBrand().getName())){
            holder.shop_name.setText(mallBean.getBrand().getName());
            holder.shop_name.setVisibility(View.VISIBLE);
        }else {
            holder.shop_name.setVisibility(View.GONE);
        }

        holder.img.setLayoutParams(layoutParams);
        // The thumbnail side is passed as both width and height, matching the square view.
        ImageUtil.loadImage(mContext,mallBean.getThumbUrl(),screenWidth,screenWidth,holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the goods id under the "goodsId" extra.
                mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class).putExtra("goodsId",mallBean.getGoodsId()));
            }
        });

        // getTagList must not be null here; an empty list only hides the tag row.
        if (mallBean.getTagList().size() != 0){
            holder.mLayGoodsTag.setVisibility(View.VISIBLE);
            // Chips from a previous bind are removed before new ones are added.
            holder.mLayGoodsTag.removeAllViews();
            int tagsWidth = 0;
            for (int i = 0; i < mallBean.getTagList().size(); i++) {
                // Running width estimate: 10dp per character plus 15dp per chip. A chip is added
                // only while the total stays below the thumbnail side, and the total only grows,
                // so nothing after the first overflow is added. With 30 pixels per 10dp and a
                // 525-pixel side, three 4-character chips total 165, 330 and 495 and are shown. A
                // fourth would reach 660 and is not.
                tagsWidth += mallBean.getTagList().get(i).getTagName().length() * AppUtils.dip2px(mContext, 10) + AppUtils.dip2px(mContext, 15);
                if (tagsWidth < screenWidth) {
                    View view =LayoutInflater.from(mContext).inflate(R.layout.item_goods_tab,null);
                    TextView mGoodsTabName = view.findViewById(R.id.txt_content);
                    // Color.parseColor throws IllegalArgumentException for a colour string it
                    // cannot parse, so each tag colour must be valid.
                    mGoodsTabName.setBackgroundColor(Color.parseColor(mallBean.getTagList().get(i).getTagColor()));
                    mGoodsTabName.setText(mallBean.getTagList().get(i).getTagName());
                    holder.mLayGoodsTag.addView(view);
                }
            }

        }else {
            holder.mLayGoodsTag.setVisibility(View.GONE);
        }

        // Only the exact string "1" shows the video marker; null or any other value hides it.
        if ("1".equals(mallBean.getIsVideo())){
            holder.img_video.setVisibility(View.VISIBLE);
        }else {
            holder.img_video.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private View view;
        private ImageView img,mItemVipMallBottomImg,item_mall_list_avd;
        private TextView mName,mContent,mMoney,mText,buy_number,shop_name,mItemVipMallBottomMoney;
        private LinearLayout mLayGoodsTag;
        private ImageView img_video;

        private ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mText = itemView.findViewById(R.id.item_mall_bottom_prompt);
            shop_name = itemView.findViewById(R.id.shop_name);
            buy_number = itemView.findViewById(R.id.buy_number);
            img = itemView.findViewById(R.id.item_mall_list_img);
            mName = itemView.findViewById(R.id.item_mall_list_name);
            mContent = itemView.findViewById(R.id.item_mall_list_content);
            mMoney = itemView.findViewById(R.id.item_mall_list_money);
            mItemVipMallBottomMoney = itemView.findViewById(R.id.item_mall_bottom_vip_money);
            mItemVipMallBottomImg = itemView.findViewById(R.id.item_mall_bottom_vip_img);
            mLayGoodsTag = itemView.findViewById(R.id.lay_goods_tag);
            img_video = itemView.findViewById(R.id.img_video);
            item_mall_list_avd = itemView.findViewById(R.id.item_mall_list_avd);
        }
    }

    public interface ItemClick{
        void click(String goodsId);
    }

    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

}
