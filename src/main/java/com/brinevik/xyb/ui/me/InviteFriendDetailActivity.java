/*
 * Shows a paged list of invitation records with pull-to-refresh and load-more, plus a header with
 * the server's total count. onCreate binds views, asks the presenter for the invite rules, and
 * wires the swipe listeners. It then starts the first page load and builds the adapter over
 * mLists. The presenter answers through OnSuccess, onFailure, OnSendSuccess and
 * OnInviteRuleSuccess. The fields pageNo, loadingMore and isShow carry request state between the
 * listeners and those callbacks.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.InviteDataEntity;
import com.brinevik.xyb.entity.InviteListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RuleEntity;
import com.brinevik.xyb.entity.RuleListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.electronicbill.bean.ElectronicBillBean;
import com.brinevik.xyb.ui.me.adapter.InviteDetailAdapter;
import com.brinevik.xyb.ui.me.contract.InviteDetailContract;
import com.brinevik.xyb.ui.me.presenter.InviteDetailPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendDetailActivity extends BaseActivity<InviteDetailPresenter> implements InviteDetailContract.View {
    /**
     * One-based page last requested. Page 1 makes OnSuccess replace the list instead of appending,
     * and makes refreshComplete stop the refresh spinner instead of the load-more one.
     */
    private int pageNo = 1;
    /**
     * True only from onLoadMore until its response, so onFailure knows whether pageNo must be
     * stepped back.
     */
    private boolean loadingMore;
    /**
     * Set by refreshData and cleared by either response; while it is set, a pull-to-refresh sends
     * no request of its own.
     */
    private boolean isShow = false;
    private int type = 1;
    private List<InviteDataEntity> mLists;
    private InviteDetailAdapter adapter;
    /**
     * Starts empty and is replaced by OnInviteRuleSuccess, so the rule dialog shows an empty list
     * until the rules have arrived.
     */
    private ArrayList<RuleEntity> rule_list;

    @BindView(R.id.txt_inviteNum)
    TextView txt_inviteNum;

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (!isShow) {
                pageNo = 1;
                presenter.getDataList(pageNo);
            }
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo is advanced before the request; onFailure steps it back, so the next
            // load-more asks for the same page again.
            pageNo++;
            loadingMore = true;
            presenter.getDataList(pageNo);
            adapter.notifyDataSetChanged();
        }
    };

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView listView;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail_layout);
        createPresenter(new InviteDetailPresenter(this));
        ButterKnife.bind(this);
        rule_list = new ArrayList<>();
        presenter.getInviteRule(type);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        loadLayout.setOnRefreshListener(onRefreshListener);
        refreshData();
        mLists = new ArrayList<>();
        adapter = new InviteDetailAdapter(InviteFriendDetailActivity.this, mLists);
        linearLayoutManager = new LinearLayoutManager(InviteFriendDetailActivity.this);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        // sendRemind passes the row position along with the phone number, and OnSendSuccess later
        // receives that same index to mark the row.
        adapter.setOnItemClickListener(new InviteDetailAdapter.OnItemClickListener() {

            @Override
            public void sendRemind(String mobilePhone, int i) {
                presenter.sendRemind(mobilePhone, i);
            }

            @Override
            public void itemClick(String title, ElectronicBillBean climbBean, int cur) {

            }
        });
    }

    /**
     * Loads page 1 from code with the spinner shown; setting isShow first keeps a pull-to-refresh
     * from sending a duplicate request.
     */
    public void refreshData() {
        isShow = true;
        pageNo = 1;
        presenter.getDataList(pageNo);
        loadLayout.setRefreshing(true);
    }

    /**
     * Uses the current pageNo to pick the spinner: after the second load-more, pageNo is 3, so
     * only the load-more spinner is stopped.
     */
    private void refreshComplete() {
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.right_text})
    public void onMyClik(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                mDialog.showInviteDialog(false, rule_list);
                break;
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        // Runs before the rollback so the failed page picks the spinner. If page 2 fails, the
        // load-more spinner stops; decrementing first would make pageNo 1 and stop the refresh
        // spinner instead.
        refreshComplete();
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        isShow = false;
    }

    @Override
    public void OnSuccess(InviteListEntity entity) {
        loadingMore = false;
        // A null entity returns here with loadingMore cleared, while isShow and both spinners keep
        // their state.
        if (entity == null) {
            return;
        }
        isShow = false;
        if (pageNo == 1) {
            mLists.clear();
        }
        mLists.addAll(entity.getList());
        // Exact equality with the server total ends load-more. With a total of 25 and pages of 10,
        // 10 and 5 rows, the third response brings the size to 25.
        if (mLists.size() == entity.getCount()) {
            loadLayout.setLoadingMore(false);
        }
        // A total of 0 switches the adapter to its empty-state display.
        if (entity.getCount() == 0) {
            adapter.setShowNull(true);
        } else {
            adapter.setShowNull(false);
        }
        adapter.notifyDataSetChanged();
        // Shows the server total, entity.getCount().
        txt_inviteNum.setText("共邀请" + entity.getCount() + "位");
        refreshComplete();
    }

    @Override
    public void OnSendSuccess(ResultEntity entity, int i) {
        adapter.setSendRemind(i);
    }

    @Override
    public void OnInviteRuleSuccess(RuleListEntity entity) {
        rule_list = entity.getList();
    }
}
