/*
 * Binds GoodsBean items into a CustomerGridView, one adapter_mall_bottom_two cell per item, with a
 * ViewHolder cached in each cell's tag. On inflation, getView sizes a per-row height array from
 * the item count and the column count. The holder registers a global-layout listener that
 * stretches the cells of a row to the tallest height recorded for that row. initData fills each
 * cell with a square thumbnail half the screen wide, the name, specification and sell price,
 * either a member price or a sales count, and as many colored tags as fit in the thumbnail width.
 * getHeight and setGridViewHeight derive cell and grid heights from the same width and from the
 * recorded row heights.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.bean.GoodsBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerGridView;

import java.util.List;

public class MallBottomGroupTwoAdatper extends BaseAdapter {
    private List<GoodsBean> mList;
    private Context mContext;

    public MallBottomGroupTwoAdatper(List<GoodsBean> mGridBean, final Context mContext) {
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

    /**
     * One entry per grid row, holding the tallest cell height seen so far in that row; zero means
     * no cell of that row has been measured yet. It is read and written by the layout listener in
     * ViewHolder.update and summed by setGridViewHeight.
     */
    private int[] mostRowHeight;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MallBottomGroupTwoAdatper.ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mall_bottom_two, parent, false);
// The parent must be a CustomerGridView or this cast throws ClassCastException; its column count
// decides how positions map to rows.
CustomerGridView gridView = (CustomerGridView) parent;
// The row count is the item count divided by the column count, rounded up. For example, 5 items in
// 2 columns gives 2, plus 1 for the remainder, so 3 rows.
int rowCount = getCount() / gridView.getNumColumns();
if (getCount() % gridView.getNumColumns() != 0) {
    rowCount += 1;
}
            // A new zero-filled array is allocated on each inflation, so any heights recorded
            // before it are discarded.
            mostRowHeight = new int[rowCount];
            // The holder keeps the position this cell was inflated for, and its layout listener
            // uses that stored position to pick the row.
            viewHolder = new MallBottomGroupTwoAdatper.ViewHolder(convertView, position, gridView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MallBottomGroupTwoAdatper.ViewHolder) convertView.getTag();

        }
        initData(viewHolder, mList.get(position));
        return convertView;
    }

    private void initData(MallBottomGroupTwoAdatper.ViewHolder mViewHolder, GoodsBean mBean) {
        ViewGroup.LayoutParams layoutParams = mViewHolder.mItemMallBottomImg.getLayoutParams();

        if (!TextUtils.isEmpty(mBean.getDesc())) {
            mViewHolder.mPrompt.setText(mBean.getDesc());
            mViewHolder.mPrompt.setVisibility(View.VISIBLE);
        } else {
            // The prompt is hidden here and shown again above when a reused view gets an item
            // that has one.
            mViewHolder.mPrompt.setVisibility(View.GONE);
        }
        DisplayMetrics dm = AppUtils.getDisplayMetrics(mContext);
        // Cell width is half the screen minus AppUtils.dip2px(mContext, 5). With widthPixels 1080
        // and that call returning 15, width is 525 and the image is set to 525 by 525.
        int width = (dm.widthPixels / 2 - AppUtils.dip2px(mContext, 5));
        layoutParams.width = width;
        layoutParams.height = width;
        mViewHolder.mItemMallBottomImg.setLayoutParams(layoutParams);
        // The image is requested on every bind, with no check against the URL loaded before.
        ImageUtil.loadImage(mContext, mBean.getThumbUrl(), width, width, mViewHolder.mItemMallBottomImg);
        mViewHolder.mItemMallBottomTitle.setText(mBean.getName());
        mViewHolder.mItemMallBottomContent.setText(mBean.getSpecification());
        mViewHolder.mItemMallBottomMoney.setText(mContext.getString(R.string.yuan_number, String.valueOf(mBean.getSellPrice())));
        // A member price of 0 shows the sales count only when it is positive and turns the sell
        // price red. Otherwise the member price and its icon show and the sales count is hidden.
        // Both branches set all four views, so a recycled cell keeps nothing from its previous
        // item.
        if (mBean.getMemberPrice() == 0) {
            if (mBean.getSaleQuantity() == 0) {
                mViewHolder.buy_number.setVisibility(View.GONE);
            } else {
                mViewHolder.buy_number.setVisibility(View.VISIBLE);
                mViewHolder.buy_number.setText(mContext.getResources().getString(R.string.buy_number, mBean.getSaleQuantity()));
            }
            mViewHolder.mItemVipMallBottomMoney.setVisibility(View.GONE);
            mViewHolder.mItemVipMallBottomImg.setVisibility(View.GONE);
            mViewHolder.mItemMallBottomMoney.setTextColor(mContext.getResources().getColor(R.color.color_ff2638));

        } else {
            mViewHolder.mItemVipMallBottomMoney.setText(mContext.getString(R.string.yuan_number, String.valueOf(mBean.getMemberPrice())));
            mViewHolder.mItemVipMallBottomMoney.setVisibility(View.VISIBLE);
            mViewHolder.mItemVipMallBottomImg.setVisibility(View.VISIBLE);
            mViewHolder.buy_number.setVisibility(View.GONE);
            mViewHolder.mItemMallBottomMoney.setTextColor(mContext.getResources().getColor(R.color.content));
        }

        if (mBean.getTagList().size() != 0) {
            mViewHolder.mLayGoodsTag.setVisibility(View.VISIBLE);
            // Old tag views are removed first because a recycled cell still holds the tags of its
            // previous item.
            mViewHolder.mLayGoodsTag.removeAllViews();
            int sum = 0;
            for (int i = 0; i < mBean.getTagList().size(); i++) {
                // Each tag's width is estimated as its name length times dip2px(10) plus
                // dip2px(15), and a tag is added only while the running total stays below the cell
                // width. The total never shrinks, so once one tag does not fit, no later tag is
                // added. With width 525 and those calls giving 30 and 45, names of length 2, 4 and
                // 6 add 105, 165 and 225 for a total of 495, and all three show. A fourth name of
                // length 1 brings the total to 570 and is dropped.
                sum += (mBean.getTagList().get(i).getTagName().length() * AppUtils.dip2px(mContext, 10) + AppUtils.dip2px(mContext, 15));
                if (sum < width) {
                    View goodsTagView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_tab, null);
                    TextView tv = goodsTagView.findViewById(R.id.txt_content);
                    tv.setText(mBean.getTagList().get(i).getTagName());
                    // Color.parseColor throws IllegalArgumentException when the tag color string
                    // cannot be parsed.
                    tv.setBackgroundColor(Color.parseColor(mBean.getTagList().get(i).getTagColor()));
                    mViewHolder.mLayGoodsTag.addView(goodsTagView);
                }

            }
        } else {
            mViewHolder.mLayGoodsTag.setVisibility(View.GONE);
        }

    }

    private class ViewHolder {
        private TextView mPrompt;
        private View rootView;
        private ImageView mItemMallBottomImg;
        private TextView mItemMallBottomTitle;
        private TextView mItemMallBottomContent;
        private TextView mItemMallBottomMoney;
        private TextView mItemVipMallBottomMoney;
        private ImageView mItemVipMallBottomImg;
        private int position;
        private CustomerGridView gridView;
        private TextView buy_number;
        private LinearLayout mLayGoodsTag;

        /**
         * The listener runs on every global layout of the cell, not once, so the heights are
         * compared again each time the tree is laid out.
         */
        public void update() {

            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // Integer division maps the stored position to its row: with 2
                            // columns, position 3 is in row 1.
                            int row = position / gridView.getNumColumns();
                            int currentRowHeight = rootView.getHeight();
                            if (mostRowHeight[row] == 0) {// 假设第一行的布局高度最高；
                                mostRowHeight[row] = currentRowHeight;
                            } else if (currentRowHeight < mostRowHeight[row]) {// 当前布局高度小于最高高度
                                // 解决方法就是当前布局的高度设置为本行最高高度；
                                rootView.setLayoutParams(new AbsListView.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, mostRowHeight[row]));
                            } else if (currentRowHeight > mostRowHeight[row]) {// 当前布局高度大于所在行最高高度
                                // 把所在行其他已经布局了的视图高度重新布局一遍
                                mostRowHeight[row] = currentRowHeight; // 重置所在行最高高度
                                // When a cell is taller, the earlier cells of the same row are
                                // grown to match. With 2 columns and position 3, the loop visits
                                // only index 2, which gridView.getChildAt treats as an index among
                                // the grid's current children.
                                int firstPosInRow = row * gridView.getNumColumns(); // 所在行最起始视图位置
                                for (int i = firstPosInRow; i < getCount() && i < position; i++) {
                                    View itemView = gridView.getChildAt(i);
                                    if (itemView.getHeight() != mostRowHeight[row]) {
                                        itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                mostRowHeight[row]));
                                    }
                                }
                            }
                        }
                    });
        }

        /**
         * The listener is attached from the constructor, so it is in place from the first layout
         * of a freshly inflated cell.
         */
        private ViewHolder(View rootView, int position, CustomerGridView gridView) {
            this.position = position;
            this.rootView = rootView;
            mPrompt = (TextView) rootView.findViewById(R.id.item_mall_bottom_prompt);
            buy_number = (TextView) rootView.findViewById(R.id.buy_number);
            mItemMallBottomImg = (ImageView) rootView.findViewById(R.id.item_mall_bottom_img);
            mItemMallBottomTitle = (TextView) rootView.findViewById(R.id.item_mall_bottom_title);
            mItemMallBottomContent = (TextView) rootView.findViewById(R.id.item_mall_bottom_content);
            mItemMallBottomMoney = (TextView) rootView.findViewById(R.id.item_mall_bottom_money);
            mItemVipMallBottomMoney = (TextView) rootView.findViewById(R.id.item_mall_bottom_vip_money);
            mItemVipMallBottomImg = (ImageView) rootView.findViewById(R.id.item_mall_bottom_vip_img);
            mLayGoodsTag = rootView.findViewById(R.id.lay_goods_tag);

            this.gridView = gridView;

            update();

        }
    }

    /**
     * Returns an estimated cell height: the square image width plus dip2px(110) when is is true,
     * or plus dip2px(85) when it is false, since the margin subtracts 25 from 110.
     */
    public int getHeight(boolean is) {
        int width = (AppUtils.getDisplayInfo(mContext).widthPixels / 2 - AppUtils.dip2px(mContext, 5));
        int margin = 0;
        if (is) {
            margin = 0;
        } else {
            margin = 25;
        }
        return width + AppUtils.dip2px(mContext, 110 - margin);
    }

    /**
     * Sums the recorded row heights and adds dip2px(2) for each gap between rows. For example,
     * three rows of 400 with dip2px(2) giving 6 yield 1200 + 12 = 1212. A row that has not been
     * measured counts as 0.
     */
    private void setGridViewHeight(CustomerGridView gridView)throws Exception {
        ViewGroup.LayoutParams params = gridView.getLayoutParams();

        int totalHeight = 0;
        for (int i = 0; i < mostRowHeight.length; i ++) {
            totalHeight += mostRowHeight[i];
        }
        params.height = totalHeight + AppUtils.dip2px(mContext, 2) * (mostRowHeight.length - 1);
        gridView.setLayoutParams(params);
    }

}
