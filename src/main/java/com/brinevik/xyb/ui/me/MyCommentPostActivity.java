/*
 * Shows a paged list of posts fetched through PostPresenter.commentPostListRequest, with
 * pull-to-refresh, load-more, and tap-to-open-detail. Both swipe listeners set pageNo and call
 * postRequest, and the presenter answers through onSuccess or onFailure. Each of these reads the
 * shared pageNo to decide whether to replace or append rows and which indicator to stop. The
 * adapter is built on the first successful response, so the list has none before then.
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
import com.brinevik.xyb.ui.group.adapter.HelpItemAdapter;
import com.brinevik.xyb.ui.me.contract.PostContract;
import com.brinevik.xyb.ui.me.presenter.PostPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

public class MyCommentPostActivity extends BaseActivity<PostPresenter> implements PostContract.View {
    public ListView listView;
    private HelpItemAdapter adapter;
    public SwipeToLoadLayout loadLayout;
    public int pageNo = 1;
    /**
     * Pull-to-refresh restarts from the first page, so onSuccess replaces the rows instead of
     * appending them.
     */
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
            // Incremented before the request. On failure it is rolled back, so the next
            // load-more asks for that page again.
            pageNo++;
            postRequest();
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The id of the tapped row is passed under "post_id"; the position i indexes the
            // adapter directly.
            Intent intent = new Intent(MyCommentPostActivity.this, PostDetailActivity.class);
            intent.putExtra("post_id", adapter.getItem(i).getId());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment_post);
        createPresenter(new PostPresenter(this));
        // initView must already have set loadLayout by this point. No request is made here
        // directly; postRequest is called only from the two swipe listeners.
        loadLayout.setRefreshing(true);
    }

    public void postRequest() {
        presenter.commentPostListRequest(pageNo);
    }

    @Override
    public void onSuccess(PostListEntity result) {
        refreshComplete();
        if (adapter == null) {
            adapter = new HelpItemAdapter(this);
            int imageWidth = AppUtils.getPhotoWidth(this, getScreenWidth());
            adapter.setImageWidth(imageWidth);
            adapter.setScreenWidth(getScreenWidth());
            listView.setAdapter(adapter);
        }
        if (pageNo == 1) {
            adapter.setDataList(result.getRows());
        } else {
            adapter.appendList(result.getRows());
        }
        // Load-more stays enabled until the rows shown reach the total the server reports. For
        // example, 20 shown of a count of 25 keeps it on, and 25 of 25 turns it off.
        if (adapter.getCount() >= result.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void initView() {
        loadLayout = findViewById(R.id.swipeToLoadLayout);
        listView = findViewById(R.id.swipe_target);
    }

    public void bindEvent() {
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onFailure(String err) {
        refreshComplete();
        // refreshComplete runs first so it still sees the page that failed and stops the right
        // indicator. A failed load of page 3 stops load-more, and then pageNo drops back to 2.
        // Page 1 is never decremented.
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(err);
    }

    /**
     * Stops the spinner for the kind of request that just ended, judged by pageNo: page 1 means a
     * refresh, and any later page means a load-more.
     */
    public void refreshComplete() {
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
