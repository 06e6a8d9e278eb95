/*
 * Binds a list of GoodsBean items into rows of an AdapterView, inflating adapter_mall_three once
 * per row view and reusing it through a ViewHolder kept in the view's tag. getView hands each item
 * to initData. initData sizes the thumbnail from the screen metrics and loads the image only when
 * its URL differs from the one last loaded into that ImageView. It then fills the title, the
 * description prompt, the specification and the price text.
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

public class MallBottomGroupThreeAdatper extends BaseAdapter {
    private List<GoodsBean> mList;
    private Context mContext;

    public MallBottomGroupThreeAdatper(List<GoodsBean> mGridBean, final Context mContext) {
        this.mList = mGridBean;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MallBottomGroupThreeAdatper.ViewHolder viewHolder = null;
        // A null convertView means there is no row to reuse, so the layout is inflated with
        // attachToRoot false and its holder is stored as the tag; otherwise the stored holder is
        // read back instead of looking the children up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mall_three, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MallBottomGroupThreeAdatper.ViewHolder) convertView.getTag();
        }
        initData(viewHolder, mList.get(position));
        return convertView;
    }

    private void initData(MallBottomGroupThreeAdatper.ViewHolder mViewHolder, GoodsBean mBean) {
        ViewGroup.LayoutParams layoutParams = mViewHolder.mItemMallBottomImg.getLayoutParams();
        DisplayMetrics dm = AppUtils.getDisplayMetrics(mContext);
        // Width is 70% of half the screen minus 20 times the density, and widthPixels / 2 is
        // integer division done before the float subtraction. For widthPixels 1080 and density 3:
        // (540 - 60) * 0.7 = 336, and height is 336 * 0.6 = 201.6, truncated to 201.
        int width = (int) ((dm.widthPixels / 2 - dm.density * 20) * 0.7);
        int height = (int) (width * 0.6);
        layoutParams.height = height;
        layoutParams.width = width;
        mViewHolder.mItemMallBottomImg.setLayoutParams(layoutParams);
        // The ImageView's tag remembers the URL last requested for it, so a recycled row showing
        // the same URL skips the reload; the comparison ignores case. A null URL never matches, so
        // it is requested again on each bind. The bitmap is requested at width by width although
        // the view is width by height.
        if (mViewHolder.mItemMallBottomImg.getTag() == null || !mViewHolder.mItemMallBottomImg.getTag().toString().equalsIgnoreCase(mBean.getThumbUrl())) {
            ImageUtil.loadImage(mContext, mBean.getThumbUrl(), width, width, mViewHolder.mItemMallBottomImg);
            mViewHolder.mItemMallBottomImg.setTag(mBean.getThumbUrl());
        }
        mViewHolder.mItemMallBottomTitle.setText(mBean.getName());
        // A recycled row whose prompt was hidden is made visible again when the item has a
        // description.
        if (!TextUtils.isEmpty(mBean.getDesc())) {
            mViewHolder.mPrompt.setVisibility(View.VISIBLE);
            mViewHolder.mPrompt.setText(mBean.getDesc());
            ViewGroup.LayoutParams lp = mViewHolder.mPrompt.getLayoutParams();

            // The prompt gets the thumbnail's width so the two line up in the same column.
            lp.width = width;
            mViewHolder.mPrompt.setLayoutParams(lp);
        } else {
            mViewHolder.mPrompt.setVisibility(View.GONE);
        }

        mViewHolder.mItemMallBottomContent.setText(mBean.getSpecification());
        // The price is the raw getSellPrice value with the 元 suffix appended by string
        // concatenation.
        mViewHolder.mItemMallBottomMoney.setText(mBean.getSellPrice() + "元");

    }

    /**
     * Holds the row's child views, found once per inflated layout so later binds avoid
     * findViewById.
     */
    private class ViewHolder {
        private View rootView;
        private ImageView mItemMallBottomImg;
        private TextView mItemMallBottomTitle;
        private TextView mPrompt;
        private TextView mItemMallBottomContent;
        private TextView mItemMallBottomMoney;

        private ViewHolder(View rootView) {
            this.rootView = rootView;
            mPrompt = (TextView) rootView.findViewById(R.id.item_mall_bottom_prompt);
            mItemMallBottomImg = (ImageView) rootView.findViewById(R.id.item_mall_bottom_img);
            mItemMallBottomTitle = (TextView) rootView.findViewById(R.id.item_mall_bottom_title);
            mItemMallBottomContent = (TextView) rootView.findViewById(R.id.item_mall_bottom_content);
            mItemMallBottomMoney = (TextView) rootView.findViewById(R.id.item_mall_bottom_money);
        }
    }
}
