/*
 * Abstract base for paged post lists: it owns the swipe layout, the list and the page counter, and
 * subclasses send the request in postRequest using pageNo. Refresh resets pageNo to 1 and
 * load-more raises it. onFailure rolls the page back, and subclasses call refreshComplete when a
 * page arrives.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseFragment;
import com.brinevik.xyb.ui.me.contract.PostContract;
import com.brinevik.xyb.ui.me.presenter.PostPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

public abstract class MyPostFragment extends BaseFragment<PostPresenter> implements PostContract.View {

    public SwipeToLoadLayout loadLayout;
    public ListView listView;
    /**
     * Public so that postRequest in subclasses can read the page to ask for.
     */
    public int pageNo = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter(new PostPresenter(this));
        // loadLayout is assigned in initView, so that must run before this call.
        loadLayout.setRefreshing(true);
    }

    @Override
    public void initView(View view) {
        loadLayout = view.findViewById(R.id.swipeToLoadLayout);
        listView = view.findViewById(R.id.swipe_target);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onFailure(String msg) {
        refreshComplete();
        // Unlike a flag check, this rolls back whenever pageNo is above 1: a failed load from page
        // 2 to 3 returns pageNo to 2, and a failed refresh keeps it at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(msg);
    }

    /**
     * Stops the refresh spinner for page 1 and the load-more footer for any later page.
     */
    public void refreshComplete() {
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            pageNo = 1;
            postRequest();
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is raised before the request; on failure it is rolled back, so the next
            // load-more asks for that page again.
            pageNo = pageNo + 1;
            postRequest();
        }
    };

    @Override
    public void onClick(View view) {

    }

    /**
     * Called for every refresh and load-more after pageNo is set; subclasses should send the
     * request for that page.
     */
    public abstract void postRequest();
}
