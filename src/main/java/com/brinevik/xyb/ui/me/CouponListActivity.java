/*
 * Lists the user's coupons in three tabs (unused, used, expired) with pull-to-refresh and
 * load-more paging. The selected tab sets validy, the filter sent with each request, and pageNo
 * tracks the page; every request goes through presenter.postListRequest. getListSuccess replaces
 * the list for page 1 and appends for later pages, while onFailure rolls back a failed load-more
 * page. requestEnd uses pageNo to close whichever indicator the request opened.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.bean.PreferentialEntity;
import com.brinevik.xyb.ui.find.bean.PreferentialListEntity;
import com.brinevik.xyb.ui.me.adapter.CouponListAdapter;
import com.brinevik.xyb.ui.me.contract.CouponListContract;
import com.brinevik.xyb.ui.me.presenter.CouponListPresenter;
import com.brinevik.xyb.view.MyTabLayoutView;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity<CouponListPresenter> implements CouponListContract.View {

    private TabLayout tablayout;
    private SmartRefreshLayout loadLayout;
    private RecyclerView mRv;

    private List<String> titles;

    private CouponListAdapter adapter;
    private List<PreferentialEntity> mList;

    private int pageNo = 1;
    private int validy = 1; //1未使用，-1已使用，0已失效

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter(new CouponListPresenter(this));
        setContentView(R.layout.activity_coupon_layout);
        setTab();

        loadLayout.autoRefresh();

        mList = new ArrayList<>();
        adapter = new CouponListAdapter(this, mList);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
    }

    @Override
    public void initView() {
        tablayout = findViewById(R.id.mTabLayout);
        loadLayout = this.findViewById(R.id.swipeToLoadLayout);
        mRv = this.findViewById(R.id.swipe_target1);
    }

    @Override
    public void bindEvent() {
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    @Override
    public void onClick(View view) {
    }

    private void setTab() {
        titles = new ArrayList<>();
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已失效");
        MyTabLayoutView tabLayoutView = new MyTabLayoutView(this, tablayout);
        tabLayoutView.ViewData(titles);
        // Each tab click maps its position to validy and reloads from page 1; a position outside 0
        // to 2 keeps the previous filter.
        tabLayoutView.setOnTabClik(new MyTabLayoutView.OnTabClik() {
            @Override
            public void onTab(TabLayout.Tab tab) {
                int i = tab.getPosition();
                switch (i) {
                    case 0:
                        validy = 1;
                        break;
                    case 1:
                        validy = -1;
                        break;
                    case 2:
                        validy = 0;
                        break;
                }
                getData();
            }
        });
    }

    @Override
    public void getListSuccess(PreferentialListEntity bean) {
        // The adapter receives the filter that is current when the result arrives.
        adapter.setValidy(validy);
        if (pageNo == 1) {
            mList.clear();
            mList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        } else {
            // Appending notifies only the new range. For example, 20 items plus a page of 10 gives
            // notifyItemRangeInserted(20, 10).
            int start = mList.size();
            mList.addAll(bean.getList());
            adapter.notifyItemRangeInserted(start, bean.getList().size());
        }

        // The empty state depends on the whole list, so an empty later page after earlier data
        // does not show it.
        if (mList.size() == 0) {
            adapter.setShowNull(true);
        } else {
            adapter.setShowNull(false);
        }
        requestEnd();
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        // requestEnd runs before the rollback so a failed page 2 still closes the load-more
        // indicator; decrementing first would make pageNo 1 and call finishRefresh instead.
        requestEnd();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    private void requestEnd() {
        // The loading dialog is dismissed on every result, including the pull-to-refresh path,
        // which did not show it.
        mDialog.dismissLoadingDialog();
        if (pageNo == 1) {
            loadLayout.finishRefresh();
        } else {
            loadLayout.finishLoadMore();
        }
    }

    /**
     * A tab change restarts at page 1, scrolls to the top and shows the loading dialog, which a
     * pull-to-refresh does not.
     */
    private void getData() {
        pageNo = 1;
        mRv.smoothScrollToPosition(0);
        showLoadingDialog();
        presenter.postListRequest(pageNo, validy);
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A pull resets paging to page 1 so the result replaces the list rather than appending
            // to it.
            pageNo = 1;
            mRv.smoothScrollToPosition(0);
            presenter.postListRequest(pageNo, validy);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // pageNo is incremented before the request and is rolled back in onFailure, so a
            // failed page is requested again on the next load-more.
            pageNo++;
            presenter.postListRequest(pageNo, validy);
        }
    };
}
