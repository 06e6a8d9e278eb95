/*
 * Runs the mall home page as a paged list that holds one MallDataBean for the whole page. Pull to
 * refresh sets page to 1 and asks the presenter for that page, and load more increases page.
 * getListSuccess replaces the list on page 1. On later pages it appends the new goods sections to
 * the first bean, and it rolls page back when nothing more comes. Every response path calls
 * requestEnd, which stops both the refresh and load-more indicators.
 */
package com.brinevik.xyb.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseFragment;
import com.brinevik.xyb.ui.mall.adapter.MallAdapter;
import com.brinevik.xyb.ui.mall.bean.CommendedDataBean;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.mall.bean.MallDataBean;
import com.brinevik.xyb.ui.mall.contract.MallContract;
import com.brinevik.xyb.ui.mall.presenter.MallPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页(主页tab 1): 轮播图, 分类, 标签, 特价, 广告图和各商品分区, 下拉刷新, 上拉加载更多分区; 进入时请求弹窗广告
 */
public class MallFragment extends BaseFragment<MallPresenter> implements MallContract.View {

    private SwipeToLoadLayout mLayout;
    private RecyclerView mRv;
    private MallAdapter adapter;
    /**
     * Holds at most one bean, from which MallAdapter draws the whole page.
     */
    private final List<MallDataBean> mList = new ArrayList<>();
    /**
     * The page last asked for; 1 means the first page.
     */
    private int page = 1;

    @Override
    public int setContentView() {
        return R.layout.fragment_mall;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter(new MallPresenter(this));
        mLayout.setRefreshing(true);
        // Only the pop-up ad is requested here; list data is requested from the refresh and
        // load-more listeners.
        presenter.getPopuData();
    }

    @Override
    public void initView(View view) {
        mLayout = view.findViewById(R.id.swipeToLoadLayout);
        mRv = view.findViewById(R.id.swipe_target);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MallAdapter(mList, getContext());
        mRv.setAdapter(adapter);
        view.findViewById(R.id.mall_search).setOnClickListener(this);
    }

    @Override
    public void bindEvent() {
        mLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getDataList(page);
            }
        });
        mLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                presenter.getDataList(page);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mall_search) {
            startActivity(new Intent(getContext(), NewSearchActivity.class));
        }
    }

    @Override
    public void getListSuccess(MallDataBean mallDataBean) {
        requestEnd();
        statusLayoutManager.showContent();
        if (page == 1) {
            // Called before the old bean is dropped, and again in onDestroy.
            adapter.setCountDownTimerNull();
            mList.clear();
            mList.add(mallDataBean);
            adapter.setNoData(false);
        } else if (mallDataBean.getGoodsTypeList().size() != 0 && mList.size() != 0) {
            mList.get(0).getGoodsTypeList().addAll(mallDataBean.getGoodsTypeList());
        } else {
            // Example: page 3 comes back empty, page returns to 2 and the adapter shows its
            // no-more-data state, so the next load more asks for page 3 again.
            page--;
            adapter.setNoData(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getPopSuccess(HttpDialogBean httpDialogBean) {
        myDialog.showH5Dialog(httpDialogBean);
    }

    @Override
    public void getGoodsListSuccess(CommendedDataBean commendedDataBean) {
        requestEnd();
        // These goods go straight to the adapter and are not stored in mList.
        adapter.addListData(commendedDataBean.getCommendList());
    }

    @Override
    public void onFailure(String errorMsg) {
        requestEnd();
        showToast(errorMsg);
    }

    @Override
    public void onNetFailure(String networkError) {
        requestEnd();
        // A network failure replaces the content with the error layout; other failures only show a
        // toast and keep the list.
        statusLayoutManager.showError();
    }

    private void requestEnd() {
        mLayout.setRefreshing(false);
        mLayout.setLoadingMore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.setCountDownTimerNull();
    }
}
