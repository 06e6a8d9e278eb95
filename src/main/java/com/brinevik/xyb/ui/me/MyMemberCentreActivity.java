/*
 * Shows the member-centre privilege list in a RecyclerView inside a SmartRefreshLayout that only
 * refreshes and has no load-more. A refresh asks the presenter for data. On success the bean fills
 * the adapter and the privilege count text. Both success and failure stop the refresh animation.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.mall.bean.TestBean;
import com.brinevik.xyb.ui.me.adapter.MyMemberCentreAdapter;
import com.brinevik.xyb.ui.me.bean.VipListBean;
import com.brinevik.xyb.ui.me.contract.MyMemberCentreContract;
import com.brinevik.xyb.ui.me.presenter.MyMemberCentrePresenter;

public class MyMemberCentreActivity extends BaseActivity<MyMemberCentrePresenter> implements MyMemberCentreContract.View {

    private TextView text1;
    private RecyclerView recycle;
    private SmartRefreshLayout smartRefreshLayout;
    private MyMemberCentreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member_centre);
        createPresenter(new MyMemberCentrePresenter(this));
        // smartRefreshLayout is assigned only in initView, so that must have run before this line;
        // autoRefresh then starts the refresh listener, which calls presenter.getData.
        smartRefreshLayout.autoRefresh();
        titleBar.setmLin(8);
        titleBar.setLeftTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initView() {
        text1 = findViewById(R.id.text1);
        recycle = findViewById(R.id.recycle);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        adapter = new MyMemberCentreAdapter(this);
        recycle.setAdapter(adapter);
        adapter.setOnItemClick(new MyMemberCentreAdapter.onItemClick() {
            @Override
            public void click(VipListBean vipListBean) {
                // Tapping a privilege opens mDialog with that item's details.
                mDialog.showContentDialog(vipListBean);
            }
        });
    }

    @Override
    public void bindEvent() {
        // Load-more is turned off, so the only request path is the refresh listener.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getData();
            }
        });
    }

    @Override
    public void getDataSuccess(TestBean bean) {
        smartRefreshLayout.finishRefresh();
        // The count text is the size of the VIP list in the result; with 3 entries it reads
        // "-已获得3个特权".
        text1.setText("-已获得"+bean.getVipList().size()+"个特权");
        adapter.setData(bean);
    }

    @Override
    public void onFailure(String msg) {
        smartRefreshLayout.finishRefresh();
        showToast(msg);
    }

    @Override
    public void onClick(View view) {

    }
}
