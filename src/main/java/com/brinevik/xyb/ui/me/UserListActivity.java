/*
 * Shows a paged list of users, selected by a type and user id from the intent, with
 * pull-to-refresh, load-more and a follow button on each row; tapping a row opens that user's
 * page. pageNo and loadingMore are shared by the listeners and the presenter callbacks. They
 * decide whether a response replaces or extends the list, which loading indicator to stop, and
 * whether a failure rolls back the page number.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserEntity;
import com.brinevik.xyb.entity.UserListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.me.adapter.AttentionItemAdapter;
import com.brinevik.xyb.ui.me.contract.UserListContract;
import com.brinevik.xyb.ui.me.presenter.UserListPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

public class UserListActivity extends BaseActivity<UserListPresenter> implements UserListContract.View{

    private SwipeToLoadLayout loadLayout;
    private ListView listView;
    /**
     * 1-based page number. Page 1 replaces the list, and any higher page is appended to it.
     */
    private int pageNo = 1;
    private boolean loadingMore;
    private int type;
    private long userId;
    private AttentionItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        createPresenter(new UserListPresenter(this));
        // Missing extras fall back to -1 and are passed to the presenter as they are.
        type = getIntent().getIntExtra("type",-1);
        String title = getIntent().getStringExtra("title");
        userId = getIntent().getLongExtra("user_id",-1);

        titleBar.setTitleContent(title);
        loadLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onUserListSuccess(UserListEntity entity) {
        loadingMore = false;
        refreshComplete();
        setAdapter(entity.getRows());
        // Load-more is turned off once the adapter holds at least the total count. For example, 20
        // rows with a count of 20 disables it, while 10 of 20 keeps it on.
        if(adapter.getCount()>=entity.getCount()){
            loadLayout.setLoadMoreEnabled(false);
        }else{
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onAttentionSuccess(int position,long isFav) {
        // A positive value means the user is now followed. It is written into the row so that the
        // next tap on that row sends a cancel request instead.
        if(isFav>0){
            showToast("关注成功");
        }else{
            showToast("取消关注成功");
        }
        adapter.getData().get(position).setIsFav(isFav);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
        refreshComplete();
        // Only a failed load-more rolls back the page number; a failed refresh keeps page 1.
        if(loadingMore){
            loadingMore = false;
            pageNo--;
        }
        showToast(msg);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(UserListActivity.this, UserCenterActivity.class);
            intent.putExtra("user_id", adapter.getItem(position).getUserId());
            startActivity(intent);
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            presenter.userListRequest(type,userId,pageNo);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Incremented before the request; on failure it is rolled back, so the next
            // load-more asks for that page again.
            pageNo++;
            loadingMore = true;
            presenter.userListRequest(type,userId,pageNo);
        }
    };

    private void setAdapter(List<UserEntity> data){
        // Created once on the first response, and reused for every later page and refresh.
        if(adapter==null){
            adapter = new AttentionItemAdapter(this);
            adapter.setListener(attentionClickListener);
            listView.setAdapter(adapter);
        }
        if(pageNo==1){
            adapter.setDataList(data);
        }else{
            adapter.appendList(data);
        }
    }

    private void refreshComplete(){
        // The page number tells which indicator is running: page 1 means a refresh, higher pages
        // mean load-more.
        if(pageNo==1){
            loadLayout.setRefreshing(false);
        }else{
            loadLayout.setLoadingMore(false);
        }
    }

    private AttentionItemAdapter.OnAttentionClickListener attentionClickListener = new AttentionItemAdapter.OnAttentionClickListener() {
        @Override
        public void onClick(int position) {
            // Nothing is sent when AppUtils.toNotLogin returns false.
            if(!AppUtils.toNotLogin(UserListActivity.this)){
                return;
            }
            final UserEntity entity = adapter.getItem(position);
            // An isFav of 0 sends a follow request with the row's user id. Any other value sends a
            // cancel request, passing the isFav value itself.
            if(entity.getIsFav()==0){
                presenter.addAttentionRequest(position,entity.getUserId());
            }else{
                presenter.cancelAttentionRequest(position,entity.getIsFav());
            }
        }
    };
}
