/*
 * Binds a list of GoodsBean items into cards about a third of the screen wide, separated by a left
 * margin. onCreateViewHolder inflates adapter_dao and caches its child views in ViewHodler.
 * onBindViewHolder passes the holder, item and position to initData. initData sizes the image and
 * card from the display width, fills the texts and prices, loads the thumbnail, and wires a tap
 * that opens NewMallInfoActivity with the item's goods id. The list and context are held by
 * reference and read on every bind.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.mall.bean.GoodsBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class DaoAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so getItemCount and onBindViewHolder read whatever the caller's list
     * contains at that moment.
     */
    private List<GoodsBean> mList;
    /**
     * Used for inflation, string formatting, dp conversion, image loading and starting the detail
     * activity.
     */
    private Context mContext;

    public DaoAdapter(List<GoodsBean> list, Context mContext) {
        this.mList = list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.adapter_dao, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHodler instances.
        initData(((ViewHodler) holder), mList.get(position), position);
    }

    private void initData(ViewHodler hodler, GoodsBean mallBean, int position) {
        ViewGroup.LayoutParams layoutParams = hodler.mItemMallBottomImg.getLayoutParams();
        DisplayMetrics displayInfo = AppUtils.getDisplayMetrics(mContext);
        // The square image side is a third of the screen width minus 13dp; for example, with 1080
        // px and dip2px returning 39, this gives 360 - 39 = 321 px.
        int imgWidth = displayInfo.widthPixels / 3 - AppUtils.dip2px(mContext, 13);
        // The prompt is shown at the image's width only when the item has a non-empty description;
        // otherwise it is set to GONE so it takes no space in the card.
        if (!TextUtils.isEmpty(mallBean.getDesc())) {
            ViewGroup.LayoutParams layoutParams2 = hodler.mPrompt.getLayoutParams();
            layoutParams2.width = imgWidth;
            hodler.mPrompt.setLayoutParams(layoutParams2);
            hodler.mPrompt.setText(mallBean.getDesc());
            hodler.mPrompt.setVisibility(View.VISIBLE);
        } else {
            hodler.mPrompt.setVisibility(View.GONE);
        }

        layoutParams.width = imgWidth;
        layoutParams.height = imgWidth;
        hodler.mItemMallBottomImg.setLayoutParams(layoutParams);
        hodler.mItemMallBottomTitle.setText(mallBean.getFullName());
        hodler.mItemMallBottomContent.setText(mallBean.getSpecification());
        hodler.mItemMallBottomMoney.setText(mContext.getString(R.string.yuan_number, String.valueOf(mallBean.getSellPrice())));
        // The original price appears only when it differs from the sell price, and both are
        // formatted through the yuan_number string.
        if (mallBean.getSellPrice() != mallBean.getOriginalPrice()) {
            hodler.mItemMallBottomHuaMoney.setText(mContext.getString(R.string.yuan_number, String.valueOf(mallBean.getOriginalPrice())));
            hodler.mItemMallBottomHuaMoney.setVisibility(View.VISIBLE);
        } else {
            hodler.mItemMallBottomHuaMoney.setVisibility(View.GONE);
        }
        // Setting these flags on every bind replaces the paint's flags with strike-through plus
        // anti-aliasing, so the original price is drawn crossed out.
        hodler.mItemMallBottomHuaMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageUtil.loadImage(mContext, mallBean.getThumbUrl(), imgWidth, imgWidth, hodler.mItemMallBottomImg);
        RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) hodler.itemView.getLayoutParams();
        // The card is a third of the screen minus 6.5dp wide, and every card after the first gets
        // a 6.5dp left margin. With W the screen width and g the 6.5dp gap, three cards take (W/3
        // - g) + 2·(W/3) = W - g pixels.
        layoutParams2.width = displayInfo.widthPixels / 3 - AppUtils.dip2px(mContext, 6.5f);
        if (position != 0) {
            layoutParams2.setMargins(AppUtils.dip2px(mContext, 6.5f), 0, 0, 0);
        }
        hodler.itemView.setLayoutParams(layoutParams2);
        // Tapping the card starts the detail screen with the goods id under the goodsId extra key;
        // the listener captures this bind's item.
        hodler.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class).putExtra("goodsId", mallBean.getGoodsId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size() == 0 ? 0 : mList.size();
    }

    private class ViewHodler extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView mPrompt;
        private LinearLayout mLin;
        private ImageView mItemMallBottomImg;
        private TextView mItemMallBottomTitle;
        private TextView mItemMallBottomContent;
        private TextView mItemMallBottomMoney;
        private TextView mItemMallBottomHuaMoney;

        private ViewHodler(View itemView) {
            super(itemView);
            rootView = itemView;
            mPrompt = (TextView) itemView.findViewById(R.id.item_mall_bottom_prompt);
            mLin = itemView.findViewById(R.id.item_view);
            mItemMallBottomImg = itemView.findViewById(R.id.item_mall_bottom_img);
            mItemMallBottomTitle = itemView.findViewById(R.id.item_mall_bottom_title);
            mItemMallBottomContent = itemView.findViewById(R.id.item_mall_bottom_content);
            mItemMallBottomMoney = itemView.findViewById(R.id.item_mall_bottom_money);
            mItemMallBottomHuaMoney = itemView.findViewById(R.id.item_mall_bottom_hua_money);

        }
    }
}
