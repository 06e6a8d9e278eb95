/*
 * Shows a paged list of posts in an activity, filtered by tag tabs, and reloads or extends that
 * list through the presenter. Every request goes through postListRequest with the current pageNo
 * and tagId. isRefresh is set just before each request and tells onPostListSuccess and
 * onPostListFailure whether to replace or append rows and which indicator to stop. The tab row is
 * rebuilt from the tags in a successful response whenever the all tab (tagId -1) is active, and
 * selecting a tab reloads page 1 for that tag. Opening a post needs a session key; without one the
 * login screen opens.
 */
package com.brinevik.xyb.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BannerListEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.entity.PostTagEntity;
import com.brinevik.xyb.entity.RefreshEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.adapter.RecommendAdapter;
import com.brinevik.xyb.ui.group.contract.RecommendContract;
import com.brinevik.xyb.ui.group.presenter.RecommendPresenter;
import com.brinevik.xyb.ui.login.LoginActivity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendFragment extends BaseActivity<RecommendContract.Presenter> implements RecommendContract.View {
    private SwipeToLoadLayout swipeLayout;
    private ListView listView;
    private RecommendAdapter adapter;
    private TabLayout tabLayout;
    private LinearLayout lay_setTop;
    private ImageView img_setTop;
    /**
     * -1 stands for the first (all) tab, with no tag filter; any other value is the id of the tag
     * at tab position minus one.
     */
    private long tagId = -1;
    /**
     * Tags from the latest non-empty response; tab i (i ≥ 1) maps to index i - 1, so tab selection
     * depends on this list matching the tabs built in ViewDataMain.
     */
    private List<PostTagEntity> postTagEntity;
    /**
     * Page of the pending request; load more raises it before asking, and a failure lowers it
     * back.
     */
    private int pageNo = 1;
    /**
     * True while the pending request is a first-page reload and false for load more; the response
     * handlers and setAdapter read it.
     */
    private boolean isRefresh = true;

    /**
     * Reloads page 1 for the current tagId and shows the refresh indicator itself, because a tab
     * change does not come from the layout's pull gesture.
     */
    public void refreshData() {
        isRefresh = true;
        pageNo = 1;
        presenter.postListRequest(pageNo, 1, tagId);
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recommend);
        createPresenter(new RecommendPresenter(this));
        // An optional province extra asks the presenter for a dialog, which is then shown through
        // showH5Dialog.
        String province = getIntent().getStringExtra("province");
        if (!TextUtils.isEmpty(province)) {
            presenter.getShowDialog(province);
        }
        titleBar.setTitleContent("图文教学");
        // Only the indicator is set here; onCreate makes no post-list request directly.
        swipeLayout.setRefreshing(true);
    }


    @Override
    public void initView() {
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        tabLayout = (TabLayout) findViewById(R.id.tablayout_main);
        lay_setTop = (LinearLayout) findViewById(R.id.lay_setTop);
        img_setTop = (ImageView) findViewById(R.id.img_setTop);
        adapter = new RecommendAdapter(this);
        listView.setAdapter(adapter);
        titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting RefreshEntity(true) before finishing tells EventBus subscribers to
                // refresh; the back key does the same in onKeyDown.
                EventBus.getDefault().post(new RefreshEntity(true));
                finish();
            }
        });
        swipeLayout.setOnRefreshListener(refreshListener);
        swipeLayout.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemClickListener(itemClickListener);

        img_setTop.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem is the index of the top row: the back-to-top bar appears from
                // row 20 on, e.g. 25 shows it and 19 hides it.
                if (firstVisibleItem >= 20) {
                    lay_setTop.setVisibility(View.VISIBLE);
                } else {
                    lay_setTop.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    public void bindEvent() {
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh goes back to page 1, so the response replaces the rows.
            isRefresh = true;
            pageNo = 1;
            presenter.postListRequest(pageNo, 1, tagId);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page number is advanced before the request, so page 3 is appended after pages 1
            // and 2; onPostListFailure undoes the increment.
            isRefresh = false;
            pageNo++;
            presenter.postListRequest(pageNo, 1, tagId);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // An empty session key is treated as not logged in.
            if (TextUtils.isEmpty(XYBApplication.getInstance().getSessionKey())) {
                startActivity(new Intent(RecommendFragment.this, LoginActivity.class));
            } else {
                toPostDetail(adapter.getItem(position).getId());
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_setTop:
                // Jumps the list back to its first item.
                listView.setSelectionAfterHeaderView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostListSuccess(PostListEntity entity) {
        // Stops whichever indicator the pending request started.
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        } else {
            swipeLayout.setLoadingMore(false);
        }
        // A null or empty load-more page leaves the list, tabs and load-more state as they were, so
        // a last empty page does not clear shown rows; an empty refresh page clears the list.
        if (entity != null && entity.getRows() != null && !entity.getRows().isEmpty()) {
            postTagEntity = entity.getTags();
            // Tabs are rebuilt only while the all tab is active, so a tag-filtered response leaves
            // the tab row as it is.
            if (tagId == -1) {
                ViewDataMain();
            }
            setAdapter(entity.getRows());
            // Load more turns off once the adapter holds as many rows as the reported total, e.g.
            // 45 rows against a count of 45; any other size keeps it on.
            if (adapter.getData().size() == entity.getCount()) {
                swipeLayout.setLoadMoreEnabled(false);
            } else {
                swipeLayout.setLoadMoreEnabled(true);

            }
        } else if (isRefresh) {
            setAdapter(new ArrayList<PostEntity>());
        }
    }

    @Override
    public void onPostListFailure(String msg) {
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        } else {
            swipeLayout.setLoadingMore(false);
        }
        // Undoes the increment of a failed load more, so the next attempt asks for the same page;
        // a failed refresh leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(msg);
    }

    @Override
    public void onBannerSuccess(BannerListEntity entity) {

    }

    @Override
    public void onBannerFailure(String msg) {

    }

    @Override
    public void onAttentionSuccess(int position, long userId) {

    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void showH5Dialog(HttpDialogBean h5DialogBean) {
        mDialog.showH5Dialog(h5DialogBean);
    }

    /**
     * set adapter data
     *
     * @param list
     */
    private void setAdapter(List<PostEntity> list) {
        // Recreates the adapter if it is missing, so the rows always have a list to go into.
        if (adapter == null) {
            adapter = new RecommendAdapter(this);
            listView.setAdapter(adapter);
        }
        // isRefresh is set by the listeners and by refreshData, so a tab change after a load more
        // replaces the rows.
        if (isRefresh) {
            adapter.setDataList(list);
        } else {
            adapter.appendList(list);
        }
    }

    private void toPostDetail(long id) {
        // Passes the post id to PostDetailActivity under post_id.
        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("post_id", id);
        startActivity(intent);
    }

    /**
     * Rebuilds the tabs as all plus one tab per tag, in postTagEntity order. The selection
     * listener is detached while tabs are removed and added, so those selection changes do not
     * call refreshData and start another request. It is attached again before the first tab is
     * selected and scrolled into view.
     */
    private void ViewDataMain() {
        tabLayout.removeAllTabs();
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        for (int i = 0; i < postTagEntity.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(postTagEntity.get(i).getTagName()));
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        recomputeMain(0);
    }


    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Position 0 is the all tab; the others map to postTagEntity at position - 1, e.g. tab
            // 2 takes the second tag's id.
            if (tab.getPosition() > 0) {
                tagId = postTagEntity.get(tab.getPosition() - 1).getId();
            } else {
                tagId = -1;
            }
            refreshData();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * Selects the tab at pos if it exists, then scrolls the strip by an estimated offset; the
     * scroll is posted to the tab row's queue rather than run at once.
     */
    private void recomputeMain(int pos) {
        if (tabLayout.getTabAt(pos) != null) {
            tabLayout.getTabAt(pos).select();
        }
        // The estimate in dp times screen density gives pixels; for pos 0 it is 0, so the strip
        // scrolls to its start.
        final int scrollX = (int) (getTablayoutOffsetWidth(pos) * getResources().getDisplayMetrics().density);
        tabLayout.post(new Runnable() {

            @Override
            public void run() {
                tabLayout.smoothScrollTo(scrollX, 0);
            }
        });
    }

    /**
     * Estimates the width in dp of the tabs before position first: 14 per character of their tag
     * names plus 12 per gap. E.g. first = 2 with names ab and cde gives 5 × 14 + 2 × 12 = 94. It
     * reads postTagEntity indexes 0 to first - 1, so first must not exceed its size.
     */
    private int getTablayoutOffsetWidth(int first) {
        //加文字的长度
        String taname = "";
        for (int i = 0; i < first; i++) {
            taname = taname + postTagEntity.get(i).getTagName();
        }
        int m = taname.length() * 14;
        //加每个标签的间隔长度
        int n = first * 12;
        return m + n;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same RefreshEntity(true) as the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new RefreshEntity(true));
            super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
