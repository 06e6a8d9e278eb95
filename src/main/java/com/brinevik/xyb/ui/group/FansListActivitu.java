/*
 * Shows a paged list of users for the id passed as the "position" extra, with pull-to-refresh
 * loading page 1 and load-more loading later pages. pagNo is shared state: the listeners set it
 * before each presenter request, and onSuccess and onFailure read it to decide whether to replace
 * or append rows and which loading indicator to stop. mList is the list given to the adapter and
 * the one that item taps index into, opening either a private chat or the tapped user's profile.
 */
package com.brinevik.xyb.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserEntity;
import com.brinevik.xyb.entity.UserListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.adapter.FansListAdapter;
import com.brinevik.xyb.ui.group.contract.FansListContract;
import com.brinevik.xyb.ui.group.presenter.FansLisPresenter;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class FansListActivitu extends BaseActivity<FansLisPresenter> implements FansListContract.View {

    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeRefreshLayout;
    private FansListAdapter fansListAdapter;
    private List<UserEntity> mList;
    private long postionId;
    private int pagNo=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanslist);
        createPresenter(new FansLisPresenter(this));
        postionId = getIntent().getLongExtra("position", -1);
        // Without the extra, the screen shows a toast and does not start the initial refresh.
        if (postionId == -1) {
            showToast("获取信息失败");
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        swipeRefreshLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        fansListAdapter=new FansListAdapter(this,mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fansListAdapter);
    }

    @Override
    public void bindEvent() {
        swipeRefreshLayout.setOnRefreshListener(listener);
        swipeRefreshLayout.setOnLoadMoreListener(listener1);
        fansListAdapter.setOnItemClick(new FansListAdapter.onItemClick() {
            @Override
            public void itemClick(int postion) {
                // The chat opens only when RongIM returns an instance. The user ID is passed as a
                // string and the user name as the chat title.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(FansListActivitu.this, String.valueOf(mList.get(postion).getUserId()), mList.get(postion).getUserName());
                }
            }

            @Override
            public void headClick(int postion) {
                startActivity(new Intent(FansListActivitu.this, UserCenterActivity.class).putExtra("user_id",mList.get(postion).getUserId()));
            }
        });
    }


    private OnRefreshListener listener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes onSuccess clear the old rows before adding the new ones.
            pagNo=1;
            presenter.postListRequest(pagNo,postionId);
        }
    };

    private OnLoadMoreListener listener1 = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the response arrives; on failure it is rolled back, so
            // the next load-more asks for that page again.
            pagNo+=1;
            presenter.postListRequest(pagNo,postionId);
        }
    };

    @Override
    public void onSuccess(UserListEntity data) {
        // Page 1 replaces the list and later pages append. For example, 10 rows followed by a page
        // 2 of 10 rows leave 20.
        if (pagNo==1){
            mList.clear();
        }
        mList.addAll(data.getRows());
        fansListAdapter.notifyDataSetChanged();
        request();
    }

    @Override
    public void onFailure(String error) {
        showToast(error);
        // request() runs before the rollback so it still sees the failed page. If page 2 fails, it
        // stops the load-more indicator while pagNo is 2, and only then does pagNo drop to 1;
        // rolling back first would stop the refresh indicator instead.
        request();
        if (pagNo>1){
            pagNo--;
        }
    }

    private void request(){
        // Which indicator to stop depends only on pagNo: page 1 came from a refresh, and any
        // higher page came from load-more.
        if (pagNo==1){
            swipeRefreshLayout.setRefreshing(false);
        }else {
            swipeRefreshLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
