/*
 * Lists a goods item's reviews, filtered by three tabs, with pull-to-refresh and load-more. page
 * and tab are shared state. Refresh resets page to 1, load-more raises it, and a tab tap switches
 * tab and sets the layout refreshing so the refresh listener reloads page 1. Each reply updates
 * the three tab counts, replaces or extends the list, and shows an empty state when the list is
 * empty. A failure undoes the page increase.
 */
package com.brinevik.xyb.ui.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.shopping.adapter.GoodsAllCommentAdapter;
import com.brinevik.xyb.ui.shopping.bean.CommentGoodsEntity;
import com.brinevik.xyb.ui.shopping.bean.CommentGoodsListEntity;
import com.brinevik.xyb.ui.shopping.contract.GoodsAllCommentContract;
import com.brinevik.xyb.ui.shopping.presenter.GoodsAllCommentPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的全部评价 (商品详情进入, "goodsId"): 全部/有图/视频 三个tab (listType 0/1/2), 下拉刷新, 上拉加载
 */
public class GoodsAllCommentActivity extends BaseActivity<GoodsAllCommentPresenter> implements GoodsAllCommentContract.View {

    /**
     * Index i in this array is the tab value i sent to the presenter.
     */
    private static final int[] TAB_IDS = {R.id.comment_tab_all, R.id.comment_tab_pics, R.id.comment_tab_video};
    private SwipeToLoadLayout mLayout;
    private GoodsAllCommentAdapter adapter;
    /**
     * Shared with the adapter by reference, so changing it here and then calling
     * notifyDataSetChanged is how the rows update.
     */
    private final List<CommentGoodsEntity> list = new ArrayList<>();
    private long goodsId;
    private int page = 1;
    private int tab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_all_comment);
        createPresenter(new GoodsAllCommentPresenter(this));
        // The extra must be a decimal string; a missing or non-numeric value throws here.
        goodsId = Long.parseLong(getIntent().getStringExtra("goodsId"));
        // mLayout must already be set by initView at this point. The first load is expected to
        // come from the refresh listener, not from a direct presenter call.
        mLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        mLayout = findViewById(R.id.swipeToLoadLayout);
        RecyclerView mRv = findViewById(R.id.swipe_target);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoodsAllCommentAdapter(this, list);
        mRv.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        mLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page is reset before the request, so the reply clears the old rows.
                page = 1;
                presenter.getListData(page, goodsId, tab);
            }
        });
        mLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                presenter.getListData(page, goodsId, tab);
            }
        });
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Tapping the tab already shown does nothing. For example, on tab 1, tapping pictures
            // again skips the reload.
            if (TAB_IDS[i] == v.getId() && tab != i) {
                tab = i;
                mLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void getListSuccess(CommentGoodsListEntity mData) {
        // Stops both indicators first, whichever one started the request.
        requestEnd();
        ((TextView) findViewById(R.id.comment_tab_all)).setText(getString(R.string.goods_comment_all, mData.getAllCount()));
        ((TextView) findViewById(R.id.comment_tab_pics)).setText(getString(R.string.goods_comment_pics, mData.getPicsCount()));
        ((TextView) findViewById(R.id.comment_tab_video)).setText(getString(R.string.goods_comment_video, mData.getVideoCount()));
        // Page 1 replaces the rows and later pages append; 10 rows plus a page 2 of 10 gives 20.
        if (page == 1) {
            list.clear();
        }
        list.addAll(mData.getList());
        // The empty state shows only when the whole list is empty, not when a later page brings
        // nothing.
        adapter.setShowNull(list.size() == 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        requestEnd();
        // Undoes the increase so the next load-more asks for the same page. A failure on page 3
        // sets page to 2, and load-more then requests 3 again; page 1 stays 1.
        if (page > 1) {
            page--;
        }
        showToast(message);
    }

    private void requestEnd() {
        mLayout.setRefreshing(false);
        mLayout.setLoadingMore(false);
    }
}
