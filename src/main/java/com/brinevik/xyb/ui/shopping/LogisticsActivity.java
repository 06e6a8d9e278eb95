/*
 * Shows one order's package tracking for one brand, with recommended goods below. Tracking loads
 * first. Only its reply attaches the adapter, with the tracking as the list header, and starts
 * page 1 of recommendations. Further pages append through load-more, which stays off until a full
 * page arrives.
 */
package com.brinevik.xyb.ui.shopping;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.mall.bean.GoodsBean;
import com.brinevik.xyb.ui.shopping.adapter.LogisticsAdapter;
import com.brinevik.xyb.ui.shopping.bean.LogisticsInfoEntity;
import com.brinevik.xyb.ui.shopping.bean.RecommendListEntity;
import com.brinevik.xyb.ui.shopping.contract.LogisticsContract;
import com.brinevik.xyb.ui.shopping.presenter.LogisticsPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 描述：查看物流, 一个订单里一个品牌的包裹的物流轨迹, 下面是推荐商品
 */
public class LogisticsActivity extends BaseActivity<LogisticsPresenter> implements LogisticsContract.View {

    /**
     * A reply with fewer items than this ends paging.
     */
    private static final int PAGE_SIZE = 6; //推荐商品每页6个(LogisticsPresenter)
    private static final int RECOMMEND_TYPE = 3; //推荐商品的位置, 与购物车的推荐相同

    private SwipeToLoadLayout loadLayout;
    private RecyclerView recyclerView;
    private LogisticsAdapter adapter;
    private List<GoodsBean> mLists;
    private String orderId = "";
    private String brandId = "";
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_layout);
        createPresenter(new LogisticsPresenter(this));
        orderId = getIntent().getStringExtra("order_id");
        brandId = getIntent().getStringExtra("brandId");

        mLists = new ArrayList<>();
        adapter = new LogisticsAdapter(this, mLists);
        // recyclerView and loadLayout must already be set by initView at this point.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Refresh is never turned on here, and load-more stays off until the first full page.
        loadLayout.setRefreshEnabled(false);
        loadLayout.setLoadMoreEnabled(false);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);

        //物流信息到了再显示列表, 列表的头就是物流信息
        presenter.getlogisticsData(brandId, orderId);
    }

    @Override
    public void initView() {
        loadLayout = findViewById(R.id.swipeToLoadLayout);
        recyclerView = findViewById(R.id.swipe_target);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getlogisticsListSuccess(LogisticsInfoEntity entity) {
        if (entity == null) {
            return;
        }
        // The adapter is attached only now, so the list stays empty until tracking arrives. A null
        // reply leaves it unattached and loads no recommendations.
        adapter.setLogisticaData(entity);
        recyclerView.setAdapter(adapter);
        pageNo = 1;
        presenter.getListData(pageNo, RECOMMEND_TYPE);
    }

    @Override
    public void getListSuccess(RecommendListEntity entity) {
        // Called before the null check, so the indicator stops even on a null reply.
        loadLayout.setLoadingMore(false);
        if (entity == null) {
            return;
        }
        if (pageNo == 1) {
            mLists.clear();
        }
        if (entity.getCommendList() != null) {
            mLists.addAll(entity.getCommendList());
        }
        //不满一页时没有更多了
        boolean noMore = entity.getCommendList() == null || entity.getCommendList().size() < PAGE_SIZE;
        adapter.setNoData(noMore);
        loadLayout.setLoadMoreEnabled(!noMore);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String info) {
        // Stops the loading indicator and shows the message; the rows stay as they were.
        loadLayout.setLoadingMore(false);
        showToast(info);
    }

    /**
     * 加载更多推荐商品
     */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Appends the next page; getListSuccess clears only when pageNo is 1.
            pageNo = pageNo + 1;
            presenter.getListData(pageNo, RECOMMEND_TYPE);
        }
    };
}
