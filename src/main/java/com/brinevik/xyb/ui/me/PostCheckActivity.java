/*
 * Shows a paged list of posts in a pull-to-refresh, load-more layout and reloads it when a
 * matching EventBus event arrives. Refresh resets pageNo to 1, and load-more increments it, before
 * each asks the presenter for that page. getListSuccess and onFailure then update mLists and stop
 * whichever spinner pageNo implies. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.adapter.PostCheckAdapter;
import com.brinevik.xyb.ui.me.contract.PostCheckContract;
import com.brinevik.xyb.ui.me.presenter.PostCheckPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostCheckActivity extends BaseActivity<PostCheckPresenter> implements PostCheckContract.View {

    private SwipeToLoadLayout loadLayout;
    private RecyclerView mRecycle;
    /**
     * One-based page last requested. It decides whether results replace or extend mLists and which
     * spinner refreshComplete stops.
     */
    private int pageNo = 1;
    private PostCheckAdapter mAdapter;
    /**
     * Backing list handed to the adapter. It is cleared and appended in place, each time followed
     * by notifyDataSetChanged.
     */
    private List<PostEntity> mLists;
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycleview_layout);
        createPresenter(new PostCheckPresenter(this));
        EventBus.getDefault().register(this);
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        mLists = new ArrayList<PostEntity>();
        // Shows the refresh spinner while the first page loads.
        loadLayout.setRefreshing(true);// 初始加载数据显示刷新
        mAdapter = new PostCheckAdapter(this, mLists);
        // Photo width is derived from the screen width so the adapter can size post images.
        int imageWidth = AppUtils.getPhotoWidth(this, getScreenWidth());
        mAdapter.setImageWidth(imageWidth);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycle.setLayoutManager(manager);
        mRecycle.setAdapter(mAdapter);

    }

    @Override
    public void initView() {
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mRecycle = (RecyclerView) findViewById(R.id.swipe_target);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getListSuccess(PostListEntity postListEntity) {
        if (postListEntity == null) {
            return;
        }
        isShow = false;
        // Page 1 replaces the list; later pages append to it.
        if (pageNo == 1) {
            mLists.clear();
        }
        mLists.addAll(postListEntity.getList());
        // Stops load-more once the list holds the server's full count; with a count of 25, that
        // happens when the list reaches 25 items.
        if (mLists.size() == postListEntity.getCount()) {
            loadLayout.setLoadingMore(false);
        }
        // A total count of 0 switches the adapter to its empty placeholder.
        if (postListEntity.getCount() == 0) {
            mAdapter.setShowNull(true);
        } else {
            mAdapter.setShowNull(false);
        }


        mAdapter.notifyDataSetChanged();
        refreshComplete();
    }

    @Override
    public void onFailure(String error) {
        refreshComplete();
        // Rolls back the increment from onLoadMore so the next load-more asks for the same page
        // again; a failed page 3 leaves pageNo at 2.
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(error);
    }

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageNo++;
            presenter.postListRequest(pageNo);
        }
    };

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            presenter.postListRequest(pageNo);
        }
    };

    public void refreshData() {
        // Resets to page 1 and shows the refresh spinner; it sends no request itself.
        pageNo = 1;
        loadLayout.setRefreshing(true);
    }

    private void refreshComplete() {
        // pageNo tells which gesture started the request: 1 means refresh, and anything higher
        // means load more.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(ResultEntity entity) {
        // Only this exact refresh text triggers a reload; other ResultEntity events are ignored.
        if ("刷新未审核帖子".equals(entity.getRefrsh())) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
