/*
 * Builds the mall home list in a RecyclerView from the first MallDataBean only. Row 0 is a header
 * with a banner carousel, label and category grids, a horizontal special-offer strip with a
 * countdown, and an ad image. Rows 1 to n each show one goods-type section, and the last row is a
 * no-more-goods bar whose visibility follows the flag given to setNoData. Taps on the header,
 * banners, the ad, section titles and goods start activities, passing goods or type ids as intent
 * extras. One countdown timer field is shared across binds: the header bind creates it only when
 * it is null, and setCountDownTimerNull cancels and clears it. addListData and setListData fill a
 * separate goods list and refresh only the last row.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.ClassifyActivity;
import com.brinevik.xyb.ui.mall.MallListActivity;
import com.brinevik.xyb.ui.mall.MallShopListActivity;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.mall.bean.BannerListBean;
import com.brinevik.xyb.ui.mall.bean.GoodsBean;
import com.brinevik.xyb.ui.mall.bean.GoodsTypeListBean;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.mall.bean.MallDataBean;
import com.brinevik.xyb.ui.mall.bean.SpecialBean;
import com.brinevik.xyb.ui.mall.bean.TypeListBean;
import com.brinevik.xyb.ui.shopping.util.TimeUtil;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.CustomerGridView;
import com.brinevik.xyb.view.FullRecyclerView;
import com.brinevik.xyb.view.MyItemDecoration;
import com.brinevik.xyb.view.scrollloop.AutoScrollPlayView;
import com.brinevik.xyb.web.NewWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallAdapter extends RecyclerView.Adapter {
    /**
     * Only element 0 is ever read. Its goods-type list sets the row count and supplies the data
     * for every row.
     */
    private List<MallDataBean> mList;
    private Context mContext;
    /**
     * Set through setNoData and read when the last row binds. True shows the no-more-goods bar.
     */
    private boolean IsNoData; //True 没有数据加到底了

    /**
     * A single timer for the whole adapter. downTime creates it only while this is null, and
     * setCountDownTimerNull cancels it and sets it back to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * View types by position: TYPE_HEADER for row 0, TYPE_NO for the last row, and TYPE_FOOTER for
     * every goods-section row between them.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NO = 2;

    /**
     * Goods gathered by addListData and setListData. Its size is exposed through getDataBean.
     */
    private List<GoodsBean> dataBean;

    public MallAdapter(List<MallDataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        dataBean = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NO:
                return new NoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_more_goods_layout, parent, false));
            case TYPE_HEADER:
                return new TopViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_mall_top, parent, false));
            default:
                return new BottomViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_mall_bottom, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            initTop((TopViewHolder) holder, mList.get(0), mList.get(0).getSpecial(), position);
        } else if (holder instanceof BottomViewHolder) {
            // Row p shows section p-1 because row 0 is the header. With 3 sections, rows 1 to 3
            // map to sections 0 to 2. The size check covers the empty list, where the count is 2
            // and only the header and last row exist.
            List<GoodsTypeListBean> goodsTypeList = mList.get(0).getGoodsTypeList();
            if (goodsTypeList.size() != 0) {
                initBottom((BottomViewHolder) holder,
                        goodsTypeList.get(position - 1), position - 1);
            }
        } else if (holder instanceof NoViewHolder) {
            initNoMoreData((NoViewHolder) holder);
        }
    }

    /**
     * Visibility follows IsNoData as it stands when this row binds, so a later setNoData shows
     * only after the row is rebound.
     */
    private void initNoMoreData(NoViewHolder holder) {
        if (IsNoData) {
            holder.lay_noMore.setVisibility(View.VISIBLE);
        } else {
            holder.lay_noMore.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the re_conment container of a LoadMoreViewHolder.
     */
    private void initMore(LoadMoreViewHolder holder) {

        holder.re_conment.setVisibility(View.GONE);

    }

    /**
     * Section index 0 hides the divider above it. The layout is chosen from getNum: a multiple of
     * 3 gives a three-column grid, and anything else gives a two-column RecyclerView. For example,
     * num 6 gives 3 columns and num 4 gives 2; num 0 also gives 3, since 0 % 3 is 0.
     */
    private void initBottom(BottomViewHolder holder, final GoodsTypeListBean goodsTypeListBean, final int position) {

        if (position == 0) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        holder.mTitle.setText(goodsTypeListBean.getName());
        int row = goodsTypeListBean.getNum() % 3 == 0 ? 3 : 2;
        if (row == 2) {//每行2个
            holder.mGv.setVisibility(View.GONE);
            // With no goods, the whole two-column list is hidden, and the grid is already hidden
            // above.
            if (goodsTypeListBean.getGoods().size() == 0) {
                holder.mRv.setVisibility(View.GONE);
            } else {
                holder.mRv.setVisibility(View.VISIBLE);
                // A RecyclerView with no adapter has not been filled yet, so the spacing
                // decoration is added once per view. When a recycled holder is rebound, its
                // adapter is already set, so no second decoration is stacked on top.
                if (holder.mRv.getAdapter() == null) {
                    holder.mRv.addItemDecoration(new MyItemDecoration(5));
                }
                // A new layout manager and adapter on every bind replace whatever the recycled
                // view showed before. Each goods tap opens the detail screen with that goods id.
                holder.mRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                BottomAdapter bottomAdapter = new BottomAdapter(goodsTypeListBean.getGoods(), mContext);
                holder.mRv.setAdapter(bottomAdapter);
                bottomAdapter.setItemClick(new BottomAdapter.ItemClick() {
                    @Override
                    public void click(String goodsId) {
                        mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class)
                                .putExtra("goodsId", goodsId));
                    }
                });
            }

        } else {//每行3个
            holder.mGv.setVisibility(View.VISIBLE);
            holder.mRv.setVisibility(View.GONE);
            // Column spacing is 13dp converted to pixels.
            holder.mGv.setHorizontalSpacing(AppUtils.dip2px(mContext, 13));
            holder.mGv.setNumColumns(3);
            holder.mGv.setAdapter(new MallBottomGroupAdatper(goodsTypeListBean.getGoods(), mContext));
        }

        // The title row opens the section's goods list. The recommend id goes out as a string in
        // type_id and also as an int in title_id; Integer.parseInt throws NumberFormatException if
        // the id is not a decimal integer.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MallListActivity.class)
                        .putExtra("type_id", String.valueOf(goodsTypeListBean.getRecommendId()))
                        .putExtra("is_one", false)
                        .putExtra("title_id", Integer.parseInt(goodsTypeListBean.getRecommendId()))
                );
            }
        });
        // This listener is set in both layouts. The tapped grid position indexes the same goods
        // list that the grid adapter shows.
        holder.mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class)
                        .putExtra("goodsId", goodsTypeListBean.getGoods().get(position).getGoodsId()));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first. With no sections the count is 2, so row 0 is the header and
        // row 1 is the no-more row.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_NO;
        } else {
            return TYPE_FOOTER;
        }
    }

    /**
     * Fills the header from the first data bean. Each tap is routed by a numeric type to the
     * detail, goods-list, shop-list, classify or web screen, and specialBean may be null.
     */
    private void initTop(final MallAdapter.TopViewHolder holder, final MallDataBean mallDataBean, final SpecialBean specialBean, int position) {
        MallTopTextAdapter mallTopTextAdapter = new MallTopTextAdapter(mallDataBean.getLabelList(), mContext);
        holder.mGvText.setAdapter(mallTopTextAdapter);

        MallTopGrouptAdapter mallTopGrouptAdapter = new MallTopGrouptAdapter(mallDataBean.getTypeList(), mContext);
        holder.mGvGroup.setAdapter(mallTopGrouptAdapter);
        final List<TypeListBean> typeList = mallDataBean.getTypeList();
        holder.mGvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // realType 1 opens the goods list with is_one set to true, and 2 opens the shop
                // list; both pass the tapped category's type id. Any other value opens the
                // classify screen with no extras.
                int realType = typeList.get(position).getRealType();
                if (realType == 1) {//搜索
                    mContext.startActivity(new Intent(mContext, MallListActivity.class)
                            .putExtra("type_id", mallDataBean.getTypeList().get(position).getTypeId())
                            .putExtra("is_one", true)
                    );
                } else if (realType == 2) {//品牌
                    mContext.startActivity(new Intent(mContext, MallShopListActivity.class)
                            .putExtra("type_id", mallDataBean.getTypeList().get(position).getTypeId())
                    );
                } else {//商品分类
                    mContext.startActivity(new Intent(mContext, ClassifyActivity.class));
                }
            }
        });
        // Picture URLs are collected in banner order, so the carousel's click index points at the
        // same entry in bannerList.
        List<String> list = new ArrayList<>();

        final List<BannerListBean> bannerList = mallDataBean.getBannerList();
        for (BannerListBean next : bannerList) {
            list.add(next.getPic());
        }
        // When specialBean is null, the horizontal strip gets no new adapter in this bind.
        if (specialBean != null) {//特价商品
            holder.mGv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            holder.mGv.setAdapter(new DaoAdapter(specialBean.getGoods(), mContext));

        }
        holder.mAsp.bindAutoScrollPlayViewData(list);
        holder.mAsp.setOnItemClickListener(new AutoScrollPlayView.OnItemClickListener() {//广告
            @Override
            public void onItemClick(int position) {
                int jumpType = bannerList.get(position).getJumpType();
                String jumpTo = bannerList.get(position).getJumpTo();
                BannerListBean bannerListBean = bannerList.get(position);
                // Jump types 1, 3, 4, 5 and 6 open screens, and jumpTo carries the goods id or
                // type id. Type 4 adds is_one set to true while type 5 leaves it out. Any other
                // value, including 2, does nothing on a banner tap.
                switch (jumpType) {
                    case 1://"商品详情"
                        mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class)
                                .putExtra("goodsId", jumpTo));
                        break;
                    case 3://商品分类
                        mContext.startActivity(new Intent(mContext, ClassifyActivity.class));
                        break;
                    case 4://"一级搜索",
                        mContext.startActivity(new Intent(mContext, MallListActivity.class)
                                .putExtra("type_id", jumpTo)
                                .putExtra("is_one", true));
                        break;
                    case 5://二级搜索
                        mContext.startActivity(new Intent(mContext, MallListActivity.class)
                                .putExtra("type_id", jumpTo));
                        break;
                    case 6://品牌分类
                        mContext.startActivity(new Intent(mContext, MallShopListActivity.class)
                                .putExtra("type_id", jumpTo));
                        break;

                }
            }
        });

        ImageUtil.loadImage(mContext, mallDataBean.getAdv().getPic(), holder.mImg1);
        holder.mImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int jumpType = mallDataBean.getAdv().getJumpType();
                String jumpTo = mallDataBean.getAdv().getJumpTo();
                // Uses the same routing as the banner, plus type 2, which opens a web page.
                switch (jumpType) {
                    case 1://1.页面跳转(参数 商品id)
                        mContext.startActivity(new Intent(mContext, NewMallInfoActivity.class)
                                .putExtra("goodsId", jumpTo));
                        break;
                    case 2://2.H5页面
                        // Copies the ad's fields into an HttpDialogBean. postSticky keeps the
                        // latest event of this type in EventBus, so a subscriber that registers
                        // after NewWebActivity starts still receives it.
                        HttpDialogBean bean = new HttpDialogBean();
                        bean.setJumpTo(mallDataBean.getAdv().getJumpTo());
                        bean.setJumpType(String.valueOf(mallDataBean.getAdv().getJumpType()));
                        bean.setTitle(mallDataBean.getAdv().getTitle());
                        bean.setPic(mallDataBean.getAdv().getPic());
                        bean.setContent(mallDataBean.getAdv().getContent());
                        bean.setShareType(mallDataBean.getAdv().getSharePic());
                        bean.setShareType(mallDataBean.getAdv().getShareType());
                        bean.setJumpType(mallDataBean.getAdv().getJumpType() + "");
                        EventBus.getDefault().postSticky(bean);
                        mContext.startActivity(new Intent(mContext,
                                NewWebActivity.class));
                        break;
                    case 3://商品分类
                        mContext.startActivity(new Intent(mContext, ClassifyActivity.class));
                        break;
                    case 4://"一级搜索",
                        mContext.startActivity(new Intent(mContext, MallListActivity.class)
                                .putExtra("type_id", jumpTo)
                                .putExtra("is_one", true));
                        break;
                    case 5://二级搜索
                        mContext.startActivity(new Intent(mContext, MallListActivity.class)
                                .putExtra("type_id", jumpTo));
                        break;
                    case 6://品牌分类
                        mContext.startActivity(new Intent(mContext, MallShopListActivity.class)
                                .putExtra("type_id", jumpTo));
                        break;

                }


            }
        });

        // The countdown block is shown only with a special bean and hidden otherwise. downTime may
        // still hide it if the end time is empty.
        if (specialBean != null) {
            holder.countdown_lin.setVisibility(View.VISIBLE);
            holder.txt_timeContent.setText(mallDataBean.getSpecial().getContent());

            downTime(holder.countdown_lin, holder.when, holder.points, holder.seconds, mallDataBean.getSpecial().getEndTime(), mallDataBean.getSpecial().getNewDate());
        } else {
            holder.countdown_lin.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the time left until endTime as hours, minutes and seconds, and an empty endTime hides
     * the block. If a timer already exists, it keeps running and writing to the views it captured,
     * so a new end time takes effect only after setCountDownTimerNull.
     */
    private void downTime(final RelativeLayout lin, final TextView when, final TextView points, final TextView seconds, String endTime, String newTime) {

        if (TextUtils.isEmpty(endTime)) {
            lin.setVisibility(View.GONE);
        } else {
            lin.setVisibility(View.VISIBLE);
            // TimeUtil turns endTime, in the form yyyy-MM-dd HH:mm:ss, into a millisecond
            // timestamp string, and the current time is subtracted. If the end time has passed,
            // the remaining time is zero or negative, and CountDownTimer.start calls onFinish at
            // once, hiding the block.
            long timeStamp = Long.parseLong(TimeUtil.date2TimeStamp(endTime, "yyyy-MM-dd HH:mm:ss")) - System.currentTimeMillis();
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(timeStamp, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 3,725,400 ms left gives sec 3725, hour 1, minute 62 % 60 = 2
                        // and second 5, shown as 01, 02, 05. Hours are not wrapped at 24, so 125
                        // hours shows as 125.
                        long sec = millisUntilFinished / 1000;
                        long hour = (sec / 3600);
                        // Single-digit values get a leading zero so each field always shows at
                        // least two digits.
                        if (String.valueOf(hour).length() == 1) {
                            when.setText("0" + String.valueOf(hour));
                        } else {
                            when.setText(String.valueOf(hour));
                        }
                        long minute = (sec / 60) % 60;
                        if (String.valueOf(minute).length() == 1) {
                            points.setText("0" + String.valueOf(minute));
                        } else {
                            points.setText(String.valueOf(minute));
                        }
                        long second = sec % 60;
                        if (String.valueOf(second).length() == 1) {
                            seconds.setText("0" + String.valueOf(second));
                        } else {
                            seconds.setText(String.valueOf(second));
                        }

                    }

                    @Override
                    public void onFinish() {
                        lin.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
            }
        }
    }

    /**
     * Stops the ticking and clears the field, so the next header bind builds a new timer from the
     * current end time.
     */
    public void setCountDownTimerNull() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int getItemCount() {
        // An empty mList gives 0 rows, with no header or last row. Otherwise the count is sections
        // plus 2; for example, 4 sections give 6 rows.
        if (mList.size() != 0) {
            return mList.get(0).getGoodsTypeList().size() + 2;
        }
        return 0;
    }

    /**
     * Views of one goods section: the clickable title row, a three-column grid and a two-column
     * list (initBottom shows one of them), and the divider line.
     */
    private static class BottomViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        private TextView mTitle;
        private RelativeLayout layout;

        private View mView1;
        private View mView2;
        private CustomerGridView mGv;
        private FullRecyclerView mRv;
        private ImageView img;

        private View view_line;

        private BottomViewHolder(View view) {
            super(view);
            mView = view;
            mTitle = view.findViewById(R.id.mall_bottom_title);
            layout = view.findViewById(R.id.mall_bottom_top);
            mView1 = view.findViewById(R.id.mall_bottom_view1);
            mView2 = view.findViewById(R.id.mall_bottom_view2);
            mGv = view.findViewById(R.id.mall_bottom_gv);
            img = view.findViewById(R.id.mall_bottom_img);
            mRv = view.findViewById(R.id.full_recycle_view);
            view_line = view.findViewById(R.id.view_line);

        }
    }

    /**
     * Finds the goods-section views plus the re_conment container, which initMore hides.
     */
    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        private TextView mTitle;
        private View mView1;
        private View mView2;
        private CustomerGridView mGv;
        private ImageView img;
        private FullRecyclerView mRv;
        private RelativeLayout re_conment;

        private LoadMoreViewHolder(View view) {
            super(view);
            mView = view;
            mTitle = view.findViewById(R.id.mall_bottom_title);
            mView1 = view.findViewById(R.id.mall_bottom_view1);
            mView2 = view.findViewById(R.id.mall_bottom_view2);
            mGv = view.findViewById(R.id.mall_bottom_gv);
            img = view.findViewById(R.id.mall_bottom_img);
            mRv = view.findViewById(R.id.full_recycle_view);
            re_conment = view.findViewById(R.id.re_conment);
        }

    }


    /**
     * Header views. when, points and seconds show the countdown's hours, minutes and seconds
     * inside countdown_lin.
     */
    private class TopViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private AutoScrollPlayView mAsp;
        private RecyclerView mGv;
        private CustomerGridView mGvText;
        private CustomerGridView mGvGroup;
        private ImageView mImg1;
        private TextView when;
        private TextView points;
        private TextView seconds;
        private TextView txt_timeContent;
        private RelativeLayout countdown_lin;

        private TopViewHolder(View view) {
            super(view);
            when = (TextView) view.findViewById(R.id.when);
            countdown_lin = (RelativeLayout) view.findViewById(R.id.countdown_lin);
            points = (TextView) view.findViewById(R.id.points);
            seconds = (TextView) view.findViewById(R.id.seconds);
            mAsp = view.findViewById(R.id.mall_top_asp);
            mGv = view.findViewById(R.id.mall_top_gv);
            mGvText = view.findViewById(R.id.mall_top_gv_text);
            mGvGroup = view.findViewById(R.id.mall_top_gv_group);
            mImg1 = view.findViewById(R.id.mall_top_img1);
            txt_timeContent = view.findViewById(R.id.txt_timeContent);

        }


    }

    /**
     * Appends to the held goods and refreshes only the last row; the section rows are not rebound.
     */
    public void addListData(List<GoodsBean> list) {
        dataBean.addAll(list);
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Number of goods held, or 0 when the list is null.
     */
    public int getDataBean() {
        return dataBean != null ? dataBean.size() : 0;
    }

    /**
     * Replaces the held goods with the new list and refreshes only the last row.
     */
    public void setListData(List<GoodsBean> list) {
        dataBean.clear();
        dataBean.addAll(list);
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Stores the flag without notifying the list. It takes effect when the last row is next bound,
     * for example after addListData or setListData refreshes it.
     */
    public void setNoData(boolean Data) {
        this.IsNoData = Data;
    }

    /**
     * Holds the no-more-goods bar, which initNoMoreData shows or hides.
     */
    private class NoViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        LinearLayout lay_noMore;

        private NoViewHolder(View v) {
            super(v);
            mView = v;
            lay_noMore = mView.findViewById(R.id.lay_noMore);

        }

    }
}
