/*
 * Pages through marketing-advisor entries and lets the user subscribe to or cancel marketing
 * reminders. onCreate attaches the refresh and load-more listeners to loadLayout and starts a
 * refresh. The presenter's onSuccess merges each page into mLists and records the VIP state and
 * subscription flag from the response. Tapping txt_remind shows a membership dialog to non-VIP
 * users and otherwise posts delFlag, which onRemindSuccess then flips. onCreate relies on
 * loadLayout and mRecycle having been assigned by initView before it touches them.
 */
package com.brinevik.xyb.ui.svip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.svip.adapter.MarketingAdapter;
import com.brinevik.xyb.ui.svip.bean.FunctionBean;
import com.brinevik.xyb.ui.svip.bean.MarketingBean;
import com.brinevik.xyb.ui.svip.bean.MarketingListBean;
import com.brinevik.xyb.ui.svip.bean.RemindBean;
import com.brinevik.xyb.ui.svip.contract.MarketingContract;
import com.brinevik.xyb.ui.svip.presenter.MarketingPresenter;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销顾问
 */
public class MarketingActivity extends BaseActivity<MarketingPresenter> implements MarketingContract.View{
    /**
     * Carries both the refresh and load-more indicators; refreshComplete picks which one to stop.
     */
    private SwipeToLoadLayout loadLayout;
    private int pageNo=1;
    /**
     * -1 until the first successful load. After that, 1 means currently subscribed, so the next
     * post cancels, and 0 means not subscribed.
     */
    private int delFlag=-1;//控制是否取消订阅
    private RecyclerView mRecycle;
    private TextView mRemind;
    private MarketingAdapter adapter;
    private List<MarketingBean> mLists;
    /**
     * 0 means non-VIP. It stays 0 until onSuccess reads the server value.
     */
    private int IsVIP= 0;

    private List<FunctionBean> list;
    /**
     * Parallel to imgDialog: index i pairs a title with its icon, and both hold 8 entries.
     */
    private String[] titleDialog = {"1对1问题解答", "代工救治服务", "线上直播教学", "专业营销策划",
            "衣通会员商城", "会员专属客服", "求助无限制", "收银系统"};
    private Integer[] imgDialog = {
            R.drawable.onetoone,
            R.drawable.treatment_svip,
            R.drawable.live,
            R.drawable.marketing,
            R.drawable.province,
            R.drawable.customerservice_svip,
            R.drawable.marketing,
            R.drawable.province};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_layout);
        createPresenter(new MarketingPresenter(this));
        // Listeners are attached before setRefreshing(true), so the initial refresh has a handler.
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setRefreshing(true);
        mLists = new ArrayList<>();

        list = new ArrayList<>();
        // The loop runs over titleDialog.length, so imgDialog must be at least as long. Ids run 0
        // to 7.
        for (int i = 0; i < titleDialog.length; i++) {
            FunctionBean functionBean = new FunctionBean();
            functionBean.setId(i);
            functionBean.setTitle(titleDialog[i]);
            functionBean.setImg(imgDialog[i]);
            list.add(functionBean);
        }

        mRecycle.setLayoutManager(new LinearLayoutManager(MarketingActivity.this));
        // The adapter shares mLists, which onSuccess fills before calling notifyDataSetChanged.
        adapter = new MarketingAdapter(this,mLists);
        mRecycle.setAdapter(adapter);
    }


    @Override
    public void initView() {
        loadLayout = (SwipeToLoadLayout)findViewById(R.id.swipeToLoadLayout);
        mRecycle = (RecyclerView)findViewById(R.id.swipe_target);
        mRemind = (TextView)findViewById(R.id.txt_remind);
    }

    @Override
    public void bindEvent() {
        mRemind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.txt_remind){
            System.out.println("....delFlag....."+delFlag);
            // A tap before the first successful load also takes this branch, because IsVIP is
            // still 0.
            if(IsVIP==0){
                mDialog.OpenSvipDialog("会员专享服务\n一天一块钱\n开通会员专享管家式服务", list, false,dialogClik);
            }else{
                // Sends the current flag, so 1 asks to cancel and 0 asks to subscribe.
                presenter.postRemind(delFlag);
            }

        }
    }

    private void refreshComplete() {
        // Page 1 means the request was a refresh, so that indicator stops; any later page stops
        // the load-more indicator.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            presenter.getListData(pageNo);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advanced before the request. onFailure undoes it if the load fails.
            pageNo++;
            presenter.getListData(pageNo);
            adapter.notifyDataSetChanged();
        }
    };

    private MyDialog.Dialogvalue dialogClik = new MyDialog.Dialogvalue() {
        @Override
        public void ensure(Object obj) {
            // Confirming the membership dialog opens WebActivity with "title" and "url" extras.
            startActivity(new Intent(MarketingActivity.this, WebActivity.class)
                    .putExtra("title", "开通衣通会员")
                    .putExtra("url", "http://www.app-host.example/web/member/pay/dist/index.html"));
        }

        @Override
        public void cancel() {
        }
    };

    @Override
    public void onSuccess(MarketingListBean data) {
       if(data==null){
           return;
       }
       IsVIP=data.getIsVip();
       // A subscribed user sees the cancel label, and delFlag is set to 1 so the next tap cancels.
       if(data.getIsSubscribe()==1){
           mRemind.setText("取消订阅");
           delFlag=1;
       }else{
           mRemind.setText("营销订阅");
           delFlag=0;
       }
        // Page 1 replaces the list and later pages append; e.g. two pages of 10 items leave 20
        // rows.
        if(pageNo==1){
            mLists.clear();
        }
        mLists.addAll(data.getList());
        // Once the collected rows equal the server's total count, the load-more indicator is
        // stopped.
        if(mLists.size()==data.getCount()){
            loadLayout.setLoadingMore(false);
        }
        adapter.notifyDataSetChanged();
        refreshComplete();
    }

    @Override
    public void onRemindSuccess(RemindBean data) {
        // A returned delFlag of 1 means a cancellation went through, so the local flag becomes 0.
        // Values other than 0 or 1 change nothing.
        if(data.getDelFlag()==1){
            delFlag=0;
            mRemind.setText("营销订阅");
            showToast("已取消订阅");
        }else if(data.getDelFlag()==0){
            delFlag=1;
            mRemind.setText("取消订阅");
            showToast("订阅成功");
        }
    }

    @Override
    public void onFailure(String errMsg) {
        showToast(errMsg);
        // A failed load-more rolls pageNo back, so a retry asks for the same page again; e.g. a
        // failed page 3 leaves pageNo at 2.
        if (loadLayout.isLoadingMore()) {
            loadLayout.setLoadingMore(false);
            pageNo--;
        } else {
            loadLayout.setRefreshing(false);
        }
    }
}
