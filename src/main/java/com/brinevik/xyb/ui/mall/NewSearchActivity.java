/*
 * Offers five search categories whose tab index is passed as mType to the presenter and the
 * adapter. When no keyword has been searched, the history list is shown; searching saves the
 * keyword, hides the history and loads page 1. Refresh and load-more reuse keyword, pageNo and
 * mType, and getDataSuccess replaces the adapter data on page 1 or appends to it on later pages.
 * requestEnd closes whichever spinner matches pageNo, and a failed load-more rolls pageNo back.
 */
package com.brinevik.xyb.ui.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.mall.adapter.NewSearchAdapter;
import com.brinevik.xyb.ui.mall.bean.SearchListBean;
import com.brinevik.xyb.ui.mall.contract.NewSearchContract;
import com.brinevik.xyb.ui.mall.presenter.NewSearchPresenter;
import com.brinevik.xyb.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: 输入关键词后按分类 (综合、商品、图文、视频、求助) 搜帖子、视频和商品; 没有搜索时显示搜索历史.
 * 分类下标即 NewSearchAdapter 的 mType 及 NewSearchPresenter.requestData 的分类.
 */
public class NewSearchActivity extends BaseActivity<NewSearchPresenter> implements NewSearchContract.View {

    /**
     * The order matters: getDataSuccess maps positions 0 to 4 to the combined, goods, article,
     * video and help lists.
     */
    private String[] titles = {"综合", "商品", "图文", "视频", "求助"};

    private LinearLayout lay_back;
    private EditText mEdit;
    private TextView searchText;
    private LinearLayout historyLayout;
    private FlowLayout historyFlow;
    private ImageView deleteHistoryImg;
    private TabLayout tablayout;
    private SmartRefreshLayout loadLayout;
    private RecyclerView mRv;
    private NewSearchAdapter adapter;

    /**
     * Replaced wholesale by onHistorySuccess and passed to the presenter for saving and deleting,
     * then redrawn by showHistory.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Empty until the first search, which keeps tab switches from issuing requests before then.
     */
    private String keyword = "";
    /**
     * Page 1 means a fresh list that replaces the adapter contents; larger values append.
     */
    private int pageNo = 1;
    /**
     * Written only by the tab listener, so it always equals the selected tab's position.
     */
    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        createPresenter(new NewSearchPresenter(this));
        setupTabs();
        // The false flag and the category 0 used in search() tie this read to the same history
        // record that saveHistory writes.
        presenter.historyRequest(this, false);
    }

    @Override
    public void initView() {
        lay_back = (LinearLayout) findViewById(R.id.lay_back);
        mEdit = (EditText) findViewById(R.id.new_search_edit);
        searchText = (TextView) findViewById(R.id.search_text);
        historyLayout = (LinearLayout) findViewById(R.id.history_layout);
        historyFlow = (FlowLayout) findViewById(R.id.history_flow);
        deleteHistoryImg = (ImageView) findViewById(R.id.delete_history_img);
        tablayout = (TabLayout) findViewById(R.id.mTabLayout);
        loadLayout = (SmartRefreshLayout) findViewById(R.id.swipeToLoadLayout);
        mRv = (RecyclerView) findViewById(R.id.swipe_target1);

        adapter = new NewSearchAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        lay_back.setOnClickListener(this);
        searchText.setOnClickListener(this);
        deleteHistoryImg.setOnClickListener(this);
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // 综合里点"更多"时切到对应的分类
        adapter.setmTypeChange(new NewSearchAdapter.TypeChange() {
            @Override
            public void typeChang(int type) {
                // The adapter's type is a tab index; getTabAt returns null when it is out of
                // range, and then nothing happens.
                TabLayout.Tab tab = tablayout.getTabAt(type);
                if (tab != null) {
                    tab.select();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_back:
                finish();
                break;
            case R.id.search_text:
                search();
                break;
            case R.id.delete_history_img:
                // After the presenter is asked to delete, showHistory redraws from historyList
                // right away.
                presenter.deleteHistory(historyList, this, 0);
                showHistory();
                break;
        }
    }

    private void setupTabs() {
        for (String title : titles) {
            tablayout.addTab(tablayout.newTab().setText(title));
        }
        // Added after the tabs so that creating them fires no search.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mType = tab.getPosition();
                // Before any search, tapping a tab only records the category.
                if (!TextUtils.isEmpty(keyword)) {
                    getData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 用输入框的关键词重新搜, 并记入历史 (与 historyRequest(this, false) 读的是同一份, 分类传 0)
     */
    private void search() {
        String text = mEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入要搜索的内容");
            return;
        }
        // Set only for non-blank input, so a blank submit keeps the last keyword and results.
        keyword = text;
        // Saved before the request, so the keyword stays in history even if the search fails.
        presenter.saveHistory(historyList, keyword, this, 0);
        showHistory();
        getData();
    }

    /**
     * 从第一页重新请求
     */
    private void getData() {
        // Resetting to 1 makes getDataSuccess replace rather than append, which is why tab
        // switches and new keywords start over.
        pageNo = 1;
        // The results area replaces the history area from here on; nothing in this class shows
        // history again.
        historyLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        showLoadingDialog();
        presenter.requestData(keyword, pageNo, mType);
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Pull-to-refresh skips the loading dialog because the refresh header already shows
            // progress.
            pageNo = 1;
            presenter.requestData(keyword, pageNo, mType);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Incremented before the request; onFailure undoes it so the page is not skipped.
            pageNo++;
            presenter.requestData(keyword, pageNo, mType);
        }
    };

    @Override
    public void onHistorySuccess(List<String> searchRecordList) {
        // The presenter's list is kept as is, and later saves and deletes use it.
        historyList = searchRecordList;
        showHistory();
    }

    /**
     * 把历史关键词排进 historyFlow, 点一个即搜它
     */
    private void showHistory() {
        historyFlow.removeAllViews();
        for (final String text : historyList) {
            // Inflating with the parent and false gives the item FlowLayout's layout params
            // without attaching it twice.
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.search_history_item, historyFlow, false);
            item.setText(text);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEdit.setText(text);
                    mEdit.setSelection(text.length());
                    search();
                }
            });
            historyFlow.addView(item);
        }
        // The clear icon shows only when there is something to clear.
        deleteHistoryImg.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getDataSuccess(SearchListBean bean) {
        // On page 1 the adapter is told the category and keyword before its data is cleared and
        // refilled.
        if (pageNo == 1) {
            adapter.setmType(mType);
            adapter.setEditName(keyword);
            adapter.cleanAll();
            switch (mType) {
                case 0:
                    adapter.setPostList(bean.getArticlePostList().getList(), bean.getHelpPostList().getList(),
                            bean.getVideoPostList().getList(), bean.getMallGoodsList().getList());
                    break;
                case 1:
                    adapter.setMallGoodsList(bean.getMallGoodsList().getList());
                    break;
                case 2:
                    adapter.setArticlePostList(bean.getArticlePostList().getList());
                    break;
                case 3:
                    adapter.setVideoPostList(bean.getVideoPostList().getList());
                    break;
                case 4:
                    adapter.setHelpPostList(bean.getHelpPostList().getList());
                    break;
            }
        } else {
            // Combined results never reach this branch, because load-more is disabled for mType 0.
            switch (mType) {
                case 1:
                    adapter.setMallGoodsListAdd(bean.getMallGoodsList().getList());
                    break;
                case 2:
                    adapter.setArticlePostListAdd(bean.getArticlePostList().getList());
                    break;
                case 3:
                    adapter.setVideoPostLisAdd(bean.getVideoPostList().getList());
                    break;
                case 4:
                    adapter.setHelpPostListAdd(bean.getHelpPostList().getList());
                    break;
            }
        }
        // 综合只显示各类的前几条, 不分页
        loadLayout.setEnableLoadMore(mType != 0);
        requestEnd();
    }

    @Override
    public void onFailure(String errorMsg) {
        showToast(errorMsg);
        // Called before the rollback so requestEnd still sees the failed page; for example, pageNo
        // 3 failing calls finishLoadMore, then pageNo returns to 2 and the next load-more asks for
        // 3 again.
        requestEnd();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    private void requestEnd() {
        dismissLoadingDialog();
        // Page 1 came from a search, a tab switch or a pull-to-refresh, so the refresh header is
        // closed; later pages close the load-more footer.
        if (pageNo == 1) {
            loadLayout.finishRefresh();
        } else {
            loadLayout.finishLoadMore();
        }
    }
}
