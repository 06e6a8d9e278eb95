/*
 * Lists messages from the presenter and opens the matching post or video detail when a row is
 * tapped. A refresh always requests page 1, and load-more sends no request, so pageNo stays at 1
 * and each response replaces the adapter's data. The refresh state is entered in onCreate and
 * again in onResume, and the success and failure callbacks both end it through refreshComplete.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.NewMessageEntity;
import com.brinevik.xyb.entity.NewMessageListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.group.VideoDetailActivity;
import com.brinevik.xyb.ui.me.adapter.NewMessageAdapter;
import com.brinevik.xyb.ui.me.contract.NewMessageListContract;
import com.brinevik.xyb.ui.me.presenter.NewMessagePresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class NewMessageListAcitivity extends BaseActivity<NewMessagePresenter> implements NewMessageListContract.View {
    private static final String TAG = "SystemMessageActivity";


    private ListView listView;
    private SwipeToLoadLayout swipeToLoadLayout;


    private int pageNo = 1;
    private NewMessageAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_list);
        createPresenter(new NewMessagePresenter(this));
        // listView is used just below, so initView must have run by this point.
        swipeToLoadLayout.setRefreshing(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewMessageEntity entity = adapter.getItem(position);
                Intent intent = new Intent();

                // A post type of 1 opens the video screen. Any other value opens the post screen,
                // and both get the post id.
                if (entity.getPostType() == 1) {
                    intent.setClass(NewMessageListAcitivity.this, VideoDetailActivity.class);
                } else {
                    intent.setClass(NewMessageListAcitivity.this, PostDetailActivity.class);
                }
                intent.putExtra("post_id", entity.getPostId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Enters the refreshing state each time the screen comes back, including the first time
        // right after onCreate.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Setting pageNo to 1 makes setAdapter replace the list instead of appending to it.
            pageNo = 1;
            presenter.getNewMessageList(pageNo);
        }


    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // no further pages are requested; just end the load-more state
            SystemClock.sleep(500);
            swipeToLoadLayout.setLoadingMore(false);
        }


    };


    @Override
    public void onMessageListSuccess(NewMessageListEntity entity) {
        List<NewMessageEntity> data = new ArrayList<>();
        data.addAll(entity.getList());

        setAdapter(data);
    }

    private void setAdapter(List<NewMessageEntity> data) {
        // The adapter is created on the first successful response. Until then listView has no
        // adapter.
        if (adapter == null) {
            adapter = new NewMessageAdapter(this);
            listView.setAdapter(adapter);
        }

        // Page 1 replaces the rows and later pages append to them.
        if (pageNo == 1) {
            adapter.setDataList(data);
        } else {
            adapter.appendList(data);
        }

        refreshComplete();
    }

    @Override
    public void onFailure(String reason) {
        refreshComplete();
        showToast(reason);
    }

    /**
     * Stops refreshing on page 1. Otherwise it ends the load-more state.
     */
    private void refreshComplete() {
        if (pageNo == 1) {
            swipeToLoadLayout.setRefreshing(false);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
