/*
 * Member centre screen that loads all of its data in one request through pull-to-refresh, with
 * load-more turned off. initView styles the title bar, sets up the list and starts the first
 * refresh, and bindEvent wires the item dialog and the rules link. Both getDataSuccess and
 * onFailure end the refresh, so the spinner stops whichever way the request goes.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.me.adapter.MemberCentreAdapter;
import com.brinevik.xyb.ui.me.bean.MemberCentreBean;
import com.brinevik.xyb.ui.me.bean.VipListBean;
import com.brinevik.xyb.ui.me.contract.MemberCentreContract;
import com.brinevik.xyb.ui.me.presenter.MemberCentrePresenter;
import com.brinevik.xyb.web.NewWebActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 会员中心
 */
public class MemberCentreActivity extends BaseActivity<MemberCentrePresenter> implements MemberCentreContract.View {
    private MemberCentreAdapter adapter;
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_centre);
        createPresenter(new MemberCentrePresenter(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        // The title bar's left and title text are turned white and setmLin is given View.GONE.
        titleBar.setLeftTextColor(getResources().getColor(R.color.white));
        titleBar.setmTitleTextColor(getResources().getColor(R.color.white));
        titleBar.setmLin(View.GONE);
        RecyclerView view = findViewById(R.id.recycle);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Every refresh, automatic or pulled, requests the whole member data again.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getData();
            }
        });
        // Only refresh is enabled, since the screen has no paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
        adapter = new MemberCentreAdapter(this);
        view.setAdapter(adapter);
        // The adapter is set before this line, so it exists when the first result arrives.
        // autoRefresh shows the refresh header and invokes the listener above.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClick(new MemberCentreAdapter.onItemClick() {
            @Override
            public void click(VipListBean bean) {
                // A tapped entry opens a dialog built from that VipListBean.
                mDialog.showContentDialog(bean);
            }
        });
        titleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpDialogBean httpDialogBean = new HttpDialogBean();
                httpDialogBean.setTitle("会员规则");
                httpDialogBean.setJumpTo("https://www.laundry.example/web/member/rule.html");
                httpDialogBean.setShareType("0");
                // The event is posted sticky before NewWebActivity starts, so that activity can
                // still receive it after it registers with EventBus.
                EventBus.getDefault().postSticky(httpDialogBean);
                startActivity(new Intent(MemberCentreActivity.this, NewWebActivity.class));
            }
        });
    }

    @Override
    public void getDataSuccess(MemberCentreBean bean) {
        // The whole bean replaces the adapter's data; nothing is appended.
        adapter.setData(bean);
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        mSmartRefreshLayout.finishRefresh();
    }
}
