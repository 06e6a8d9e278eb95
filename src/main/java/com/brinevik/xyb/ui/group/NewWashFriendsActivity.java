/*
 * Shows a paged list of NewWashFriendsEntity rows in a RecyclerView, opening a circle detail
 * screen for a row tap or a user center for a head tap. Pages are counted in pagNo: a refresh
 * requests page 1, a load-more requests the next page, and the presenter's reply comes back in
 * onSuccess or onFailure. mList is shared with the adapter, so filling it and calling
 * notifyDataSetChanged updates the screen. request() stops whichever indicator matches the current
 * page.
 */
package com.brinevik.xyb.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.NewWashFriendsEntity;
import com.brinevik.xyb.entity.NewWashFriendsListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.adapter.NewWashFriendsAdapter;
import com.brinevik.xyb.ui.group.contract.NewWashFriendsListContract;
import com.brinevik.xyb.ui.group.presenter.NewWashFriendsPresenter;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/*****************新洗友列表*******************/
public class NewWashFriendsActivity extends BaseActivity<NewWashFriendsPresenter> implements NewWashFriendsListContract.View {

    private SwipeToLoadLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private NewWashFriendsAdapter newWashFriendsAdapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and filled in place and
     * never reassigned.
     */
    private List<NewWashFriendsEntity> mList;
    /**
     * Number of the page last requested, starting at 1; it also decides which indicator request()
     * stops.
     */
    private int pagNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanslist);
        createPresenter(new NewWashFriendsPresenter(this));
        titleBar.setTitleContent("消息列表");
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        swipeRefreshLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh is switched off here, while load-more stays available through
        // loadMoreListener.
        swipeRefreshLayout.setRefreshEnabled(false);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        newWashFriendsAdapter = new NewWashFriendsAdapter(this, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newWashFriendsAdapter);
    }

    @Override
    public void bindEvent() {
        swipeRefreshLayout.setOnRefreshListener(listener);
        swipeRefreshLayout.setOnLoadMoreListener(loadMoreListener);
        newWashFriendsAdapter.setOnItemClick(new NewWashFriendsAdapter.onItemClick() {
            @Override
            public void itemClick(int position) {
                // Passes the row's circle id under the extra key "position".
                startActivity(new Intent(NewWashFriendsActivity.this, CircleDetailActivity.class).putExtra("position", mList.get(position).getCircleId()));
            }

            @Override
            public void headClick(int position) {
                startActivity(new Intent(NewWashFriendsActivity.this, UserCenterActivity.class).putExtra("user_id", mList.get(position).getUserId()));
            }
        });
    }

    private OnRefreshListener listener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pagNo = 1;
            presenter.postListRequest(pagNo);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Page is advanced before the request; on failure it is rolled back, so the next
            // load-more retries that page.
            pagNo++;
            presenter.postListRequest(pagNo);
        }
    };

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(NewWashFriendsListEntity result) {
        // Page 1 replaces the list and any later page is appended. For example, after page 1 with
        // 10 rows and page 2 with 10 rows, mList holds 20.
        if (pagNo == 1) {
            mList.clear();
        }
        mList.addAll(result.getRows());
        newWashFriendsAdapter.notifyDataSetChanged();
        request();
    }

    @Override
    public void onFailure(String errorCode) {
        showToast(errorCode);
        // request() runs before the rollback so it still sees the failed page number: on page 3 it
        // stops the load-more indicator, and then pagNo drops to 2.
        request();
        // Page 1 is never decremented, so pagNo stays at 1 or above.
        if (pagNo > 1) {
            pagNo--;
        }
    }

    private void request() {
        // Page 1 comes from the first load or a refresh, and any higher page from load-more, so
        // only the matching indicator is stopped.
        if (pagNo == 1) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setLoadingMore(false);
        }
    }
}
