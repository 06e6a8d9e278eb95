/*
 * Shows the user's paged withdrawal records in a RecyclerView inside a SmartRefreshLayout. Refresh
 * sets page to 1 and load more advances it, and each then calls the presenter's getDividendList.
 * Results come back through getDataSucceee or onFailure. Both callbacks end the gesture through
 * requestEnd, which uses the current page to choose between finishing a refresh and finishing a
 * load.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.adapter.WithdrawalListAdapter;
import com.brinevik.xyb.ui.me.bean.DividendDataBean;
import com.brinevik.xyb.ui.me.bean.DividendListBean;
import com.brinevik.xyb.ui.me.contract.ParticipationInstructionsContract;
import com.brinevik.xyb.ui.me.presenter.DividendPresenter;

import java.util.List;

/**
 * 提现列表
 */
public class WithdrawalListActivity extends BaseActivity<DividendPresenter> implements ParticipationInstructionsContract.View {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycle;
    private WithdrawalListAdapter adapter;
    /**
     * A value of 1 marks a refresh and higher values mark a load-more request. requestEnd reads
     * it, so it must still hold the requested page when a callback runs.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_list);
    }

    @Override
    public void initView() {
        createPresenter(new DividendPresenter(this));
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recycle = findViewById(R.id.recycle);
        adapter = new WithdrawalListAdapter(this);
        recycle.setAdapter(adapter);
        // autoRefresh shows the header and triggers the refresh listener, which requests page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void bindEvent() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getDividendList(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and is rolled back on failure.
                page++;
                presenter.getDividendList(page);
            }
        });
    }

    @Override
    public void getDataSucceee(DividendDataBean bean) {
        List<DividendListBean> data = bean.getList();
        // The page number goes to the adapter along with the rows, so the adapter can tell a first
        // page from a later one.
        adapter.appendList(page, data);
        // Load more turns off only when the adapter holds exactly the total count, for example 30
        // items of 30.
        if (adapter.getItemCount() == bean.getCount()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        requestEnd();
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        // Called before page is decremented: a failed load of page 3 finishes the load-more
        // footer, then page returns to 2, so the next pull asks for page 3 again.
        requestEnd();
        if (page > 1) {
            page--;
        }
    }

    private void requestEnd() {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
    }

}
