/*
 * Shows a header with a name and invite counts above a paged list of invitees. Refresh sets page
 * to 1, load-more advances it, and a failure rolls it back; every request asks for TYPE_ALL.
 * getDataSucceee fills the header, passes the page to the adapter and disables load-more once all
 * rows are in.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.adapter.InviteDetailListAdapter;
import com.brinevik.xyb.ui.me.bean.InviteDetailListBean;
import com.brinevik.xyb.ui.me.contract.InviteDetailListContract;
import com.brinevik.xyb.ui.me.presenter.InviteDetailListPrestenter;

/**
 * 代言人 -- 邀请明细: 我邀请的用户 (注册、未消费、已消费的人数) 和每位被邀请人
 */
public class InviteDetailActivity extends BaseActivity<InviteDetailListPrestenter> implements InviteDetailListContract.View {

    /** 0: 全部被邀请人 */
    private static final int TYPE_ALL = 0;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycle;
    private TextView txt_name, txt_count;
    private InviteDetailListAdapter adapter;
    /**
     * The 1-based page of the request in flight or last finished; requestEnd and onFailure both
     * read it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail);
    }

    @Override
    public void initView() {
        createPresenter(new InviteDetailListPrestenter(this));
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recycle = findViewById(R.id.recycle);
        txt_name = findViewById(R.id.txt_name);
        txt_count = findViewById(R.id.txt_count);
        adapter = new InviteDetailListAdapter(this);
        recycle.setAdapter(adapter);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void bindEvent() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getInviteList(page, TYPE_ALL);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so the presenter gets the next page; onFailure
                // undoes it.
                page++;
                presenter.getInviteList(page, TYPE_ALL);
            }
        });
    }

    @Override
    public void getDataSucceee(InviteDetailListBean bean) {
        txt_name.setText(bean.getName());
        // The four counts are joined into one line, so 10, 8, 3 and 5 give 共邀请10人  注册8人  未消费3人
        // 已消费5人.
        txt_count.setText("共邀请" + bean.getTotalInvite() + "人  注册" + bean.getRegisterInvite() + "人  未消费"
                + bean.getNoSpendInvite() + "人  已消费" + bean.getSpendInvite() + "人");
        adapter.setList(page, bean.getList());
        // Once the loaded rows reach the server's count, load-more is disabled; for example, a
        // count of 12 stops it as soon as the rows total 12 or more.
        if (adapter.getmList().size() >= bean.getCount()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        requestEnd();
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        // Called before page is rolled back, so the indicator that matches the failed request is
        // the one stopped.
        requestEnd();
        if (page > 1) {
            page--;
        }
    }

    private void requestEnd() {
        // Page 1 comes only from refresh, and later pages only from load-more.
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
