/*
 * Shows live courses in a RecyclerView inside a SwipeToLoadLayout, with a RadioGroup choosing
 * which list to request. Pull-to-refresh resets pageOn to 1 and load-more advances it, and both
 * send pageOn and checkAble to the presenter. Changing the radio selection only updates checkAble
 * and puts the layout into its refreshing state. Results come back through onSuccess and
 * onFailure.
 */
package com.brinevik.xyb.ui.svip;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleListEntity;
import com.brinevik.xyb.ui.svip.adapter.LiveListAdapter;
import com.brinevik.xyb.ui.svip.contract.LiveListContract;
import com.brinevik.xyb.ui.svip.presenter.LiveListPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程
 */
public class LiveListActivity extends BaseActivity<LiveListPresenter> implements LiveListContract.View {

    private LiveListAdapter adapter;
    private SwipeToLoadLayout mLayout;
    private RecyclerView mRecycle;
    private RadioGroup mRg;
    private RadioButton mRb1;
    /**
     * Bound to live_rb1, the first button, whose id decides checkAble.
     */
    private RadioButton mRb;
    /**
     * Backing list handed to the adapter in initView.
     */
    private List<String> mList;
    /**
     * 1-based page index sent with every list request.
     */
    private int pageOn = 1;
    /**
     * True while the first radio button is selected, and at start; sent to the presenter as the
     * list selector.
     */
    private boolean checkAble=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_live_list);
        // setContentView runs first so the layout's views exist before they are looked up.
        createPresenter(new LiveListPresenter(this));

    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        mLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mRecycle = (RecyclerView) findViewById(R.id.swipe_target);
        mRg = (RadioGroup) findViewById(R.id.live_rg);
        mRb = (RadioButton) findViewById(R.id.live_rb1);
        mRb1 = (RadioButton) findViewById(R.id.live_rb2);
        //设置recycle
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mList itself, so later changes to that list reach the adapter once
        // it is notified.
        adapter = new LiveListAdapter(mList, this);
        mRecycle.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Uses the horizontal_lin_10 drawable as the gap between rows.
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_lin_10));
        mRecycle.addItemDecoration(divider);
    }

    @Override
    public void bindEvent() {
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the first button, i.e. live_rb2, switches checkAble to false.
                if(checkedId==mRb.getId()){
                    checkAble=true;
                }else{
                    checkAble=false;
                }
                // Shows the refreshing state for the newly chosen list. The refresh listener below
                // is what resets pageOn and queries the presenter.
                mLayout.setRefreshing(true);
            }
        });

        mLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1.
                pageOn = 1;
                presenter.getListData(pageOn,checkAble);

            }
        });
        mLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more asks for page 2.
                pageOn++;
                presenter.getListData(pageOn,checkAble);
            }
        });
    }

    @Override
    public void onSuccess(AfterSaleListEntity data) {

    }

    @Override
    public void onFailure(String errMsg) {

    }

    @Override
    public void onClick(View v) {

    }
}
