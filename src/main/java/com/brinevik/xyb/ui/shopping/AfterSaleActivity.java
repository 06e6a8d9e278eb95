/*
 * Shows a paged after-sale list in a pull-to-refresh RecyclerView and gives RongIM chat the names
 * and avatars it asks for. The refresh and load-more listeners ask the presenter for a page by
 * pageNo. getListSuccess replaces the list on page 1 or appends otherwise, then calls
 * refreshComplete, which also reads pageNo to decide which spinner to stop. The same callback
 * rebuilds userList, and getUserInfo looks ids up in it. A String event equal to the list-refresh
 * text, which ApplyAfterSaleActivity posts when its success dialog is confirmed, sets the layout
 * refreshing again.
 */
package com.brinevik.xyb.ui.shopping;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserModel;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.shopping.adapter.AfterSaleAdapter;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleEntity;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleListEntity;
import com.brinevik.xyb.ui.shopping.contract.AfterSaleContract;
import com.brinevik.xyb.ui.shopping.presenter.AfterSalePresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AfterSaleActivity extends BaseActivity<AfterSalePresenter> implements AfterSaleContract.View, RongIM.UserInfoProvider {
    private SwipeToLoadLayout loadLayout;
    private RecyclerView recyclerView;
    private AfterSaleAdapter adapter;
    private List<AfterSaleEntity> mLists;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page index shared by both listeners, getListSuccess and refreshComplete; the value
     * 1 means the next result replaces the list instead of extending it.
     */
    private int pageNo = 1;
    /**
     * Set by refreshData and cleared by getListSuccess or onFailure; while it is true a
     * pull-to-refresh sends no second page-1 request.
     */
    private boolean isShow = false;
    /**
     * Stays null until the first successful page, so getUserInfo answers null before then.
     */
    private ArrayList<UserModel> userList = null;

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (!isShow) {
                pageNo = 1;
                presenter.getListData(pageNo);
            }
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advances before the request, so the matching getListSuccess sees pageNo above 1 and
            // appends instead of clearing.
            pageNo++;
            presenter.getListData(pageNo);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_sale_layout);
        createPresenter(new AfterSalePresenter(this));
        // Needed for onRefresh(String); it is balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Makes this activity RongIM's user info provider, answered from userList by getUserInfo.
        RongIM.setUserInfoProvider(this, true);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        loadLayout.setOnRefreshListener(onRefreshListener);
        // The adapter gets this list object, and getListSuccess edits it in place before notifying
        // the adapter, so it must exist before the adapter is built.
        mLists = new ArrayList<>();
        loadLayout.setRefreshing(true);
        adapter = new AfterSaleAdapter(this, mLists);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new AfterSaleAdapter.OnItemClickListener() {
            @Override
            public void toCustermer(int position) {

                //原生跳转,自定义kf
                AppUtils.toRongCustomerIM(AfterSaleActivity.this, "售后服务列表", "YOUR_CUSTOMER_SERVICE_ID");
            }

            @Override
            public void itemClick(String id, int refundAuditStatus) {

            }
        });
    }

    /**
     * Builds a rich message card from the record at position, sends it as a private message to
     * that record's customer id, then opens the private chat with that customer; position must be
     * a valid index into mLists, and the send callbacks take no action.
     */
    private void toCustomer(String id, int position) {
        RichContentMessage richMessage = RichContentMessage.obtain(mLists.get(position).getGoodsName(), mLists.get(position).getGoodsProperties(), mLists.get(position).getThumbUrl(), "commodity");
        richMessage.setExtra(id);
        //第一个参数为 targetId,第二个为会话类型,第三个为消息内容。
        io.rong.imlib.model.Message myMessage = Message.obtain(mLists.get(position).getCustomerId(), Conversation.ConversationType.PRIVATE, richMessage);
        RongIM.getInstance().sendMessage(myMessage, "有一条新消息", "哈哈", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });

        RongIM.getInstance().startPrivateChat(this, mLists.get(position).getCustomerId(), mLists.get(position).getCustomerName());
    }

    @Override
    public void initView() {
        loadLayout = findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
    }

    @Override
    public void getListSuccess(AfterSaleListEntity entity) {
        // A null result returns at once, leaving the list, isShow and both spinners as they were.
        if (entity == null) {
            return;
        }
        isShow = false;
        // For example, a pull refresh sets pageNo to 1, so old rows are cleared; after two
        // load-mores pageNo is 3 and the new rows are appended.
        if (pageNo == 1) {
            mLists.clear();
        }
        mLists.addAll(entity.getList());
        // Stops the load-more spinner once the rows held equal the server's total, for example 20
        // plus 5 rows against a count of 25; only exact equality is tested.
        if (mLists.size() == entity.getCount()) {
            loadLayout.setLoadingMore(false);
        }
        // An empty list after a load switches the adapter to its empty placeholder.
        if (mLists.size() == 0) {
            adapter.setShowNull(true);
        } else {
            adapter.setShowNull(false);
        }
        adapter.notifyDataSetChanged();
        refreshComplete();

        // Rebuilt on every page from the logged-in user plus the customer of the first record
        // only, so getUserInfo can resolve just those two ids.
        userList = new ArrayList<>();
        userList.add(new UserModel(String.valueOf(XYBApplication.getInstance().getUserId_2()), XYBApplication.getInstance().getUserName(), XYBApplication.getInstance().getAvatar()));
        if (!mLists.isEmpty()) {
            userList.add(new UserModel(mLists.get(0).getCustomerId(), mLists.get(0).getCustomerName(), mLists.get(0).getCustomerUrl()));
        }

    }

    @Override
    public void onFailure(String message) {
        refreshComplete();
        showToast(message);
        isShow = false;
    }


    /**
     * 刷新数据
     */
    public void refreshData() {
        isShow = true;
        pageNo = 1;
        presenter.getListData(pageNo);
        loadLayout.setRefreshing(true);
    }

    /**
     * 停止刷新或者加载更多
     */
    private void refreshComplete() {
        // Page 1 came from a refresh, so the refresh spinner stops; any later page came from
        // load-more, so that spinner stops instead.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String msg) {
        // Only this exact text acts; any other String event is ignored.
        if ("刷新售后服务列表".equals(msg)) {
            loadLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public UserInfo getUserInfo(String userId) {

        if (userList == null) {
            return null;
        }
        // Linear scan with equals on the id; a userId not in the list falls through to null.
        for (UserModel model : userList) {
            if (model.getId().equals(userId)) {
                return new UserInfo(model.getId(), model.getName(), Uri.parse(model.getUrl()));
            }
        }


        return null;
    }
}
