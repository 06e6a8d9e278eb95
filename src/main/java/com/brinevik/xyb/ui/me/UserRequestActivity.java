/*
 * Shows a paged list of posts for the user id passed in the starting intent, and opens a post's
 * detail page on tap. Pull-to-refresh resets pageNo to 1 and load-more advances it, and both then
 * call postRequest, which passes pageNo to the presenter. The presenter answers through onSuccess
 * or onFailure. Both read the same pageNo to decide which indicator to stop and whether to replace
 * or append rows.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.me.adapter.MyHelpItemAdapter;
import com.brinevik.xyb.ui.me.contract.PostContract;
import com.brinevik.xyb.ui.me.presenter.PostPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 热门 TA的需求界面
 */
public class UserRequestActivity extends BaseActivity<PostPresenter> implements PostContract.View {
    private int dealType = 0;
    private String title = "";
    public SwipeToLoadLayout loadLayout;
    public ListView listView;
    /**
     * Shared by the listeners and the callbacks: 1 means the next result replaces the list, and
     * any higher value means it is appended.
     */
    public int pageNo = 1;
    /**
     * Stays -1 when the starting intent has no user_id extra.
     */
    private long userId = -1;
    /**
     * Created on the first successful response rather than in onCreate.
     */
    private MyHelpItemAdapter adapter;

    /** 下拉刷新 **/
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            postRequest();
        }
    };
    /** 上拉加载更多 **/
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the request; a failed load is rolled back in onFailure,
            // so the next pull retries that page.
            pageNo++;
            postRequest();
        }
    };
    /** listView的条目点击事件 **/
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(UserRequestActivity.this, PostDetailActivity.class);
            PostEntity entity = adapter.getItem(position);
            // The post's id goes to the detail page as the post_id extra.
            intent.putExtra("post_id", entity.getId());
            startActivity(intent);
        }
    };

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_myrecruit);
        createPresenter(new PostPresenter(this));
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        // Missing extras fall back to -1 for the user id and null for the title.
        userId = getIntent().getLongExtra("user_id", -1);
        title = getIntent().getStringExtra("title");
        titleBar.setTitleContent(title);
        // The listeners are attached above, so if starting the refresh fires onRefresh, it reaches
        // refreshListener, which loads page 1.
        loadLayout.setRefreshing(true);
        listView.setOnItemClickListener(itemClickListener);
    }

    /** 请求帖子列表数 **/
    private void postRequest() {
        // Only pageNo and userId vary between calls; the other two arguments are fixed.
        presenter.postListRequest(pageNo, -1, 1, userId);
    }

    public void refreshComplete() {
        // The indicator to stop is chosen from pageNo, so callers must run this before they change
        // pageNo.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onSuccess(PostListEntity postListEntity) {
        refreshComplete();
        if (adapter == null) {
            adapter = new MyHelpItemAdapter(UserRequestActivity.this);
            // The image width is derived once from the screen width and kept by the adapter for
            // all later pages.
            int imadeviewH = AppUtils.getPhotoWidth(UserRequestActivity.this, getScreenWidth());
            adapter.setImageWidth(imadeviewH);
            adapter.setScreenWidth(getScreenWidth());
            listView.setAdapter(adapter);
        }
        if (pageNo == 1) {
            adapter.setDataList(postListEntity.getRows());
        } else {
            adapter.appendList(postListEntity.getRows());
        }
        // For example, with a total count of 25 and 20 rows shown, load more stays on. Once a page
        // brings the adapter to 25 or more, it is turned off, and a later refresh that holds fewer
        // rows than the total turns it back on.
        if (adapter.getCount() >= postListEntity.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onFailure(String msg) {
        refreshComplete();
        // refreshComplete has already used the failed page number, so a failed load of page 3
        // stops the load-more indicator and then drops pageNo back to 2. Page 1 is never
        // decremented.
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(msg);
    }
}
