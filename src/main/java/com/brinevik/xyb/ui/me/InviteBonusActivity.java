/*
 * Shows bonus totals above a paged list of bonus records, with pull-to-refresh and load-more.
 * Refresh resets page to 1 and load-more advances it, and both ask the presenter for that page.
 * getDataSucceee fills the totals, hands the page to the adapter and stops load-more once all
 * records are loaded. page is shared by the request, the adapter and requestEnd, so it must always
 * equal the page last requested.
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
import com.brinevik.xyb.ui.me.adapter.InviteBonusListAdapter;
import com.brinevik.xyb.ui.me.bean.InviteBonusBean;
import com.brinevik.xyb.ui.me.contract.InviteBonusContract;
import com.brinevik.xyb.ui.me.presenter.InviteBonusPrestenter;

/**
 * 代言人 -- 奖金明细: 可提现、冻结中、今日/本周/本月和累计获得的奖金, 下面是每笔奖金
 */
public class InviteBonusActivity extends BaseActivity<InviteBonusPrestenter> implements InviteBonusContract.View {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycle;
    private TextView txt_extractMoney, txt_waitMoney, txt_dayMoney, txt_weekMoney, txt_monthMoney, txt_allMoney;
    private InviteBonusListAdapter adapter;
    /**
     * The 1-based page number of the request in flight or last finished.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_bonus);
    }

    @Override
    public void initView() {
        createPresenter(new InviteBonusPrestenter(this));
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recycle = findViewById(R.id.recycle);
        txt_extractMoney = findViewById(R.id.txt_extractMoney);
        txt_waitMoney = findViewById(R.id.txt_waitMoney);
        txt_dayMoney = findViewById(R.id.txt_dayMoney);
        txt_weekMoney = findViewById(R.id.txt_weekMoney);
        txt_monthMoney = findViewById(R.id.txt_monthMoney);
        txt_allMoney = findViewById(R.id.txt_allMoney);
        adapter = new InviteBonusListAdapter(this);
        recycle.setAdapter(adapter);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void bindEvent() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getInviteList(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page moves forward before the request, and onFailure moves it back so the next
                // load-more asks for the same page again.
                page++;
                presenter.getInviteList(page);
            }
        });
    }

    @Override
    public void getDataSucceee(InviteBonusBean bean) {
        // The totals are refreshed from every page's response, not just the first.
        txt_extractMoney.setText("￥" + bean.getExtractMoney());
        txt_waitMoney.setText("￥" + bean.getWaitMoney());
        txt_dayMoney.setText("今日 ￥" + bean.getDayMoney());
        txt_weekMoney.setText("本周 ￥" + bean.getWeekMoney());
        txt_monthMoney.setText("本月 ￥" + bean.getMonthMoney());
        txt_allMoney.setText("￥" + bean.getAllMoney());
        adapter.setList(page, bean.getList());
        // Load-more is switched off once the adapter holds as many rows as the server's count; for
        // example, a count of 25 stops it once 25 rows are held.
        if (adapter.getmList().size() >= bean.getCount()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        requestEnd();
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        requestEnd();
        // requestEnd runs before page is moved back, so it still stops the indicator that matches
        // the failed request.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Page 1 always comes from a refresh and later pages from load-more, so page decides which
     * indicator to stop.
     */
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
