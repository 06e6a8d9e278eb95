/*
 * Fills the three-column goods grid used by MallAdapter's sections. getView reuses a recycled cell
 * through the ViewHolder kept in its tag, then initData rewrites every field. Each image is sized
 * as a square of a third of the screen width minus 18dp. The image's tag stores the last URL
 * loaded, so the same thumbnail is not fetched again.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.bean.GoodsBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

/**
 * 首页GridView适配器
 */

public class MallBottomGroupAdatper extends BaseAdapter {
    private List<GoodsBean> mList;
    private Context mContext;

    public MallBottomGroupAdatper(List<GoodsBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // One cell per goods bean. The list is stored as passed in, not copied.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled cell already carries its ViewHolder in its tag, so only a new cell is
        // inflated and tagged.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_mall_bottom, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }
        // Runs for new and reused cells alike, so no earlier item's text or images are left
        // behind.
        initData((ViewHolder) view.getTag(), mList.get(i));


        return view;
    }

    private void initData(ViewHolder holder, GoodsBean goodsBean) {
        ViewGroup.LayoutParams layoutParams = holder.mItemMallBottomImg.getLayoutParams();
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(mContext);

        if (!TextUtils.isEmpty(goodsBean.getDesc())) {
            holder.mPrompt.setVisibility(View.VISIBLE);
            holder.mPrompt.setText(goodsBean.getDesc());
        } else {
            holder.mPrompt.setVisibility(View.GONE);
        }
        // For example, on a 1080-pixel-wide screen where 18dp converts to 54px, 1080 / 3 − 54
        // gives a 306-pixel square.
        int i = displayMetrics.widthPixels / 3 - AppUtils.dip2px(mContext, 18);
        layoutParams.width = i;
        layoutParams.height = i;
        holder.mItemMallBottomImg.setLayoutParams(layoutParams);
        holder.mItemMallBottomTitle.setText(goodsBean.getFullName());
        holder.mItemMallBottomContent.setText(goodsBean.getSpecification());
        holder.mItemMallBottomMoney.setText(mContext.getString(R.string.yuan_number,
                AppUtils.dealMoney(String.valueOf(goodsBean.getSellPrice()))));
        // A fresh view has no tag. The load, sized i by i, is skipped when the stored URL matches
        // ignoring case.
        if (holder.mItemMallBottomImg.getTag() == null ||
                !holder.mItemMallBottomImg.getTag().toString().equalsIgnoreCase(goodsBean.getThumbUrl())) {
            ImageUtil.loadImage(mContext, goodsBean.getThumbUrl(), i, i, holder.mItemMallBottomImg);
            holder.mItemMallBottomImg.setTag(goodsBean.getThumbUrl());
        }

        // The video badge shows only when the flag is exactly the string "1"; null or any other
        // value hides it.
        if ("1".equals(goodsBean.getIsVideo())) {
            holder.img_video.setVisibility(View.VISIBLE);
        } else {
            holder.img_video.setVisibility(View.GONE);
        }

        // The activity logo is shown and loaded only when its URL is non-empty.
        if (!TextUtils.isEmpty(goodsBean.getActiveLogo())) {
            holder.item_mall_list_avd.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mContext, goodsBean.getActiveLogo(), holder.item_mall_list_avd);
        } else {
            holder.item_mall_list_avd.setVisibility(View.GONE);

        }

    }


    @Override
    public long getItemId(int i) {
        // The item id is simply the position.
        return i;
    }

    /**
     * Caches the view lookups for one cell and is stored in the cell's tag.
     */
    private class ViewHolder {
        private View rootView;
        private TextView mPrompt;
        private ImageView mItemMallBottomImg;
        private TextView mItemMallBottomTitle;
        private TextView mItemMallBottomContent;
        private TextView mItemMallBottomMoney;
        private ImageView img_video;
        private ImageView item_mall_list_avd;

        private ViewHolder(View rootView) {
            this.rootView = rootView;
            mPrompt = rootView.findViewById(R.id.item_mall_bottom_prompt);
            mItemMallBottomImg = rootView.findViewById(R.id.item_mall_bottom_img);
            mItemMallBottomTitle = rootView.findViewById(R.id.item_mall_bottom_title);
            mItemMallBottomContent = rootView.findViewById(R.id.item_mall_bottom_content);
            mItemMallBottomMoney = rootView.findViewById(R.id.item_mall_bottom_money);
            img_video = rootView.findViewById(R.id.img_video);
            item_mall_list_avd = rootView.findViewById(R.id.item_mall_list_avd);
        }
    }

}
