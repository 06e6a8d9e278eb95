/*
 * Lists every answer written by one user, page by page, with pull-down refresh and load-more. The
 * user id and an optional title come from the launching intent. The refresh and load-more
 * listeners set pageNo and call postRequest, and the presenter replies through onGetListSuccess or
 * onFailure. pageNo is the shared state: it decides whether a reply replaces or extends the list,
 * and which loading indicator refreshComplete stops. Tapping a row opens that answer's post.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserAnswerEntity;
import com.brinevik.xyb.entity.UserAnswerListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.me.adapter.UserAnswerAdapter;
import com.brinevik.xyb.ui.me.contract.UserAnswerContract;
import com.brinevik.xyb.ui.me.presenter.UserAnswerPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 某一个用户的所有回答
 */
public class UserAnswerActivity extends BaseActivity<UserAnswerPresenter> implements UserAnswerContract.View {

    private ListView listView;
    private SwipeToLoadLayout loadLayout;
    private UserAnswerAdapter adapter;
    private TextView txt_count;
    /**
     * Page 1 means a refresh; any higher value means a load-more.
     */
    public int pageNo = 1;
    /**
     * Stays -1 when the intent has no "user_id" extra, and is sent to the presenter as it is.
     */
    private long userId = -1;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_answer_layout);
        createPresenter(new UserAnswerPresenter(this));

        loadLayout = findViewById(R.id.swipeToLoadLayout);
        listView = findViewById(R.id.swipe_target);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        userId = getIntent().getLongExtra("user_id", -1);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
            titleBar.setTitleContent(title);
        // onCreate sends no request itself; postRequest is reached only through the refresh and
        // load-more listeners.
        loadLayout.setRefreshing(true);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void initView() {
        txt_count = findViewById(R.id.txt_count_num);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
    }

    private void postRequest() {
        presenter.getListRequest(pageNo, userId);
    }

    public void refreshComplete() {
        // Stops the indicator that matches the request just answered, judged by pageNo.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onGetListSuccess(UserAnswerListEntity result) {
        refreshComplete();
        // getCount is the user's total number of answers, not the size of this page, as the
        // comparison with the adapter's row count below shows.
        txt_count.setText(result.getCount() + "个回答");
        if (adapter == null) {
            adapter = new UserAnswerAdapter(this);
            listView.setAdapter(adapter);
        }
        if (pageNo == 1) {
            adapter.setDataList(result.getRows());
        } else {
            adapter.appendList(result.getRows());
        }
        // Load-more stays on while fewer rows are shown than the total. For example, with a total
        // of 25 and 20 rows loaded it stays on; once 25 are loaded it is switched off.
        if (adapter.getCount() >= result.getCount())
            loadLayout.setLoadMoreEnabled(false);
        else
            loadLayout.setLoadMoreEnabled(true);
    }

    @Override
    public void onFailure(String msg) {
        refreshComplete();
        // Undoes the increment from onLoadMore so that pageNo again names the last page loaded;
        // page 1 is never lowered.
        if (pageNo > 1)
            pageNo--;
        showToast(msg);
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes the reply replace the adapter's rows instead of appending to
            // them.
            pageNo = 1;
            postRequest();
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo is incremented before the request and is rolled back in onFailure. A
            // failed load more therefore requests that page again on the next attempt.
            pageNo++;
            postRequest();
        }
    };


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(UserAnswerActivity.this, PostDetailActivity.class);
            intent.putExtra("post_id", adapter.getItem(position).getPostId());
            startActivity(intent);
        }
    };


}
