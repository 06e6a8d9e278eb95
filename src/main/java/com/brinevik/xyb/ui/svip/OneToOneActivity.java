/*
 * Lists teachers for one-to-one questions and keeps only the online ones. Data is fetched in
 * onCreate and on pull-to-refresh, and load-more is disabled. For a VIP user, a row tap calls
 * getChatData. If that reply says asking is not yet allowed, a confirmation dialog calls
 * getAskData and then opens the chat; otherwise the chat opens at once through AppUtils.toRongIM.
 * Non-VIP users get the membership dialog instead. The row position travels through every
 * presenter call so each callback can find the same entry in mList.
 */
package com.brinevik.xyb.ui.svip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.svip.adapter.OneToOneAdapter;
import com.brinevik.xyb.ui.svip.bean.ChatAskBean;
import com.brinevik.xyb.ui.svip.bean.OneToOneListBean;
import com.brinevik.xyb.ui.svip.contract.OneToOneContract;
import com.brinevik.xyb.ui.svip.presenter.OneToOnePresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.OptionUtil;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 一对一列表
 */
public class OneToOneActivity extends BaseActivity<OneToOnePresenter> implements OneToOneContract.View{

    private OneToOneAdapter adapter;
    private SwipeToLoadLayout mLayout;
    private RecyclerView mRecycle;
    /**
     * Holds only online teachers, so adapter positions index this filtered list.
     */
    private List<OneToOneListBean.OneToOneList> mList;
    private int pageOn = 1;
    private int isVip;//0不是会员，1会员


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_one_to_one);
        createPresenter(new OneToOnePresenter(this));
        // Uses the presenter just created. mLayout must already be assigned by initView before the
        // next statement.
        presenter.getListData();

        // This screen only supports pull-to-refresh, not paging.
        mLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        mRecycle = (RecyclerView) findViewById(R.id.swipe_target);
        mLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mLayout.setLoadingMore(false);
        // Each refresh reloads the whole list; there is no page index.
        mLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getListData();
            }
        });
    }

    @Override
    public void bindEvent() {
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OneToOneAdapter(mList, this);
        mRecycle.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_lin_10_no_color));
        mRecycle.addItemDecoration(divider);

        adapter.setOnItemClick(new OneToOneAdapter.OnItemClick() {
            @Override
            public void taskOnClick(int position) {
                // isVip defaults to 0, so taps before the first successful load show the
                // membership dialog.
                if (isVip==1){
                    OneToOneListBean.OneToOneList data = mList.get(position);
                    // The current user id is converted to a string. The position is passed along
                    // so getChatSuccess can look up the same row.
                    presenter.getChatData(data.getTeacherId(), String.valueOf(XYBApplication.getInstance().getUserId_2()),position);
                }else {
                    mDialog.OpenSvipDialog("会员专享服务\n一天一块钱\n开通会员专享管家式服务", OptionUtil.getVipList(), false,dialogClik);
                }

            }
        });
    }

    private MyDialog.Dialogvalue dialogClik = new MyDialog.Dialogvalue() {
        @Override
        public void ensure(Object obj) {
            // Confirming opens WebActivity with "title" and "url" extras for the membership
            // purchase.
            startActivity(new Intent(OneToOneActivity.this, WebActivity.class)
                    .putExtra("title", "开通衣通会员")
                    .putExtra("url", "http://www.app-host.example/web/member/pay/dist/index.html"));
        }

        @Override
        public void cancel() {
        }
    };

    private void showReminDialog(int position){
        // Confirming starts the ask request for the row at position; cancelling does nothing.
        mDialog.showRemindDialog(null, "确定开始进行一对一提问", true, new MyDialog.Dialogvalue<String>() {
            @Override
            public void ensure(String obj) {
                OneToOneListBean.OneToOneList data = mList.get(position);
                presenter.getAskData(data.getTeacherId(), String.valueOf(XYBApplication.getInstance().getUserId_2()),position);
            }

            @Override
            public void cancel() {

            }
        },"0");
    }


    @Override
    public void onSuccess(OneToOneListBean data) {
        // Rebuilds the list from scratch, keeping items with isOnline 1; e.g. 5 teachers with 2
        // online leave 2 rows.
        mList.clear();
        for (OneToOneListBean.OneToOneList item : data.getList()) {
            if (item.getIsOnline()==1){
                mList.add(item);
            }
        }
        // Stored after the list is rebuilt, and read by the row-click handler.
        isVip=data.getIsVip();
        adapter.notifyDataSetChanged();
        mLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(String errMsg) {
        mLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getChatSuccess(ChatAskBean data,int position) {
        // canAsk 0 routes through the confirmation dialog; any other value opens the chat straight
        // away.
        if (data.getCanAsk() == 0){
            showReminDialog(position);
        }else {
            OneToOneListBean.OneToOneList vo = mList.get(position);
            // teacherId must be numeric, or Long.parseLong throws NumberFormatException.
            AppUtils.toRongIM(Long.parseLong(vo.getTeacherId()), vo.getName(), OneToOneActivity.this, true);
        }
    }

    @Override
    public void getAskSuccess(ChatAskBean data, String tid,int position) {
        OneToOneListBean.OneToOneList vo = mList.get(position);
        // The chat target comes from the tid returned by the request, trimmed before parsing,
        // while the display name comes from the row.
        AppUtils.toRongIM(Long.parseLong(tid.trim()), vo.getName(), OneToOneActivity.this, true);
    }
}
