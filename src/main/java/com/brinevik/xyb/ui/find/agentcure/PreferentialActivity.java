/*
 * Shows a paged list of coupons for the agent-treatment flow and returns the coupon the user picks
 * through EventBus, then closes. The intent's type and money_num extras are read once in initView
 * and sent with every page request to the presenter. The refresh and load-more listeners set
 * pageOn, and the presenter's getListSuccess or onFailure callback reads that same pageOn to
 * decide whether to replace or extend mList and which loading indicator to stop.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.adapter.PreferentiaAdapter;
import com.brinevik.xyb.ui.find.agentcure.contract.PreferentialContract;
import com.brinevik.xyb.ui.find.agentcure.presenter.PreferentialPresenter;
import com.brinevik.xyb.ui.find.bean.PreferentialEntity;
import com.brinevik.xyb.ui.find.bean.PreferentialListEntity;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 代理治疗的优惠券界面
 */
public class PreferentialActivity extends BaseActivity<PreferentialPresenter> implements PreferentialContract.View{


    private SwipeToLoadLayout loadLayout;
    private List<PreferentialEntity> mList;
    private PreferentiaAdapter adapter;
    private int pageOn = 1;
    private int useWay = -1;//优惠券的使用方式
    private double editeMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferential);
        createPresenter(new PreferentialPresenter(this));
        // Relies on initView having already assigned loadLayout; no request is made here, since
        // the only calls to getListData are in the two listeners.
        loadLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        RecyclerView recycleview = (RecyclerView) findViewById(R.id.swipe_target);
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Both default to -1 when the extras are absent, and both go unchanged to the adapter and
        // to every getListData call.
        useWay = getIntent().getIntExtra("type",-1);
        editeMoney = getIntent().getDoubleExtra("money_num",-1);
        adapter = new PreferentiaAdapter(mList,this,editeMoney);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageOn = 1;
            presenter.getListData(pageOn,useWay,editeMoney);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageOn++;
            presenter.getListData(pageOn,useWay,editeMoney);
        }
    };

    @Override
    public void bindEvent() {
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        adapter.setOnItemClick(new PreferentiaAdapter.onItemClick() {
            @Override
            public void itemClick(int pop) {
                // pop indexes mList, which holds valid coupons first and invalid ones after; the
                // chosen entity is tagged with the status text before it is posted.
                PreferentialEntity entity = mList.get(pop);
                entity.setStatus("优惠券");
                EventBus.getDefault().post(entity);
                finish();
            }

            @Override
            public void mCancle() {
                // Posts a new empty entity in place of a chosen coupon, then closes.
                EventBus.getDefault().post(new PreferentialEntity());
                finish();
            }
        });
    }

    @Override
    public void getListSuccess(PreferentialListEntity preferentialEntity) {
        if (pageOn == 1){
            mList.clear();
        }
            // Invalid coupons are appended at the end and valid ones are inserted at the front.
            // For example, page 1 with valid [A,B] and invalid [X] gives [A,B,X], and page 2 with
            // valid [C] and invalid [Y] then gives [C,A,B,X,Y].
            mList.addAll(preferentialEntity.getInvalidyList());
            mList.addAll(0,preferentialEntity.getList());
        adapter.notifyDataSetChanged();
        requestDate();
    }

    /**
     * 结束刷新或加载更多的状态
     */
    private void requestDate() {
        if (pageOn == 1){
            loadLayout.setRefreshing(false);
        }else {
            loadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
        // This must run before the decrement, because on a failed page 2 it still sees pageOn 2
        // and stops load-more. The page number is then rolled back so the next load-more asks for
        // page 2 again.
        requestDate();
        if (pageOn > 1){
            pageOn--;
        }
    }
}
