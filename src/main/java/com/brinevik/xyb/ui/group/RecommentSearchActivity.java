/*
 * Searches by the text in the edit box across three result kinds chosen by tabs, pages the
 * results, and hands a picked item to an EventBus subscriber before closing. mType holds the kind
 * sent to requestData: tab 0 maps to 3, tab 1 to 1 and tab 2 to 2. getDataSuccess uses the same
 * numbers to pick the video, goods or article list. pageNo decides whether a response replaces the
 * adapter contents or is appended, and requestEnd uses it to stop the refresh or load-more
 * indicator. Tab changes and the search button both go through getData, which restarts from page
 * 1.
 */
package com.brinevik.xyb.ui.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.brinevik.xyb.ui.group.adapter.RecommentSearchAdapter;
import com.brinevik.xyb.ui.group.contract.RecommentSearchContract;
import com.brinevik.xyb.ui.group.presenter.RecommentSearchPresenter;
import com.brinevik.xyb.ui.mall.bean.ArticleListBean;
import com.brinevik.xyb.ui.mall.bean.SeaechMallListBean;
import com.brinevik.xyb.ui.mall.bean.SearchListBean;
import com.brinevik.xyb.ui.mall.bean.VideoListBean;

import org.greenrobot.eventbus.EventBus;

public class RecommentSearchActivity extends BaseActivity<RecommentSearchPresenter> implements RecommentSearchContract.View {
    private SmartRefreshLayout loadLayout;
    private TabLayout tablayout;
    private RecyclerView mRv;
    private RecommentSearchAdapter adapter;
    private LinearLayout lay_back;
    private EditText mEdit;
    /**
     * Page of the pending request; 1 means a fresh result set.
     */
    private int pageNo = 1;
    /**
     * Kind of result requested: 3 for the first tab, 1 for the second, 2 for the third; it starts
     * as 3 to match the first tab being selected.
     */
    private int mType = 3;
    /**
     * Tab labels, indexed by tab position in getTabView.
     */
    private String[] titles = {"视屏", "商品", "图文"};
    private ImageView imgSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_recoment_layout);
        createPresenter(new RecommentSearchPresenter(this));
        // Initial search with whatever mEdit holds and type 3; mEdit must already be bound at this
        // point, so this relies on initView having run before this line.
        presenter.requestData(mEdit.getText().toString(), pageNo, mType);

        ViewData();
    }

    @Override
    public void initView() {
        tablayout = (TabLayout) findViewById(R.id.mTabLayout);
        lay_back = (LinearLayout) findViewById(R.id.lay_back);
        loadLayout = (SmartRefreshLayout) findViewById(R.id.swipeToLoadLayout);
        mRv = (RecyclerView) findViewById(R.id.swipe_target1);
        mEdit = (EditText) findViewById(R.id.new_search_edit);
        imgSearch = (ImageView) findViewById(R.id.sousou);

    }

    @Override
    public void bindEvent() {
        lay_back.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);

        // The adapter starts empty; getDataSuccess fills it according to mType.
        adapter = new RecommentSearchAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(onClickListener);

    }


    /**
     * Each pick posts the chosen bean on EventBus for a subscriber elsewhere and closes the
     * screen, so the result goes back as an event rather than an activity result.
     */
    private RecommentSearchAdapter.OnClickListener onClickListener = new RecommentSearchAdapter.OnClickListener() {
        @Override
        public void onClickReCommentMall(SeaechMallListBean mOnClickCallBLack) {
            EventBus.getDefault().post(mOnClickCallBLack);
            finish();
        }

        @Override
        public void onClickReCommentVideo(VideoListBean mVideoListBean) {
            EventBus.getDefault().post(mVideoListBean);
            finish();
        }

        @Override
        public void onClickReCommentGraphic(ArticleListBean mArticleListBean) {
            EventBus.getDefault().post(mArticleListBean);
            finish();
        }
    };


    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Pull-to-refresh restarts at page 1 and scrolls to the top; unlike getData, it shows
            // no loading dialog.
            pageNo = 1;
            mRv.smoothScrollToPosition(0);
            presenter.requestData(mEdit.getText().toString(), pageNo, mType);
        }
    };


    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page is advanced before the request; onFailure moves it back if the request
            // fails.
            pageNo++;
            presenter.requestData(mEdit.getText().toString(), pageNo, mType);

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_back:
                finish();
                break;
            case R.id.sousou:
                // The search button runs a fresh page-1 search with the current text and type.
                getData();

                break;
        }
    }

    private void ViewData() {
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        //添加tab选项卡
        setupTabIcons();
        // The listener is attached after setupTabIcons has added the tabs, so adding them does not
        // trigger getData a second time.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
                // Maps tab position to type, e.g. the second tab (position 1) requests type 1,
                // which getDataSuccess reads as mall goods.
                switch (tab.getPosition()) {
                    case 0:
                        mType = 3;
                        break;
                    case 1:
                        mType = 1;
                        break;
                    case 2:
                        mType = 2;
                        break;
                }
                // Every tab change restarts the search for the new type from page 1.
                getData();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 添加带自定义view的tab
     */
    private void setupTabIcons() {
        // Tabs use custom views so that changeTabSelect and changeTabNormal can restyle the text
        // color and the indicator line.
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(0)));
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(1)));
        tablayout.addTab(tablayout.newTab().setCustomView(getTabView(2)));

    }

    /**
     * 获取自定义的tab view
     *
     * @param position position of the tab.
     * @return custom tab view.
     */
    public View getTabView(int position) {
        // 把tab布局转成View
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_recomment_layout, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tab_txt);
        tv_title.setText(titles[position]);
        View view_v = view.findViewById(R.id.tab_vertical_line);
        // Tab 0 starts in the selected style because it is the first tab added, and TabLayout
        // selects that tab by default.
        if (position == 0) {
            //默认第一个选项卡被选中
            tv_title.setTextColor(getResources().getColor(R.color.color_e51c23));
            view_v.setVisibility(View.VISIBLE);
        } else {
            //否则未被选中
            tv_title.setTextColor(getResources().getColor(R.color.content));
            view_v.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * 未选中时改变选项卡的样式
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        // Works only on tabs made by setupTabIcons, whose custom view holds tab_txt and
        // tab_vertical_line.
        View view = tab.getCustomView();
        TextView textView = (TextView) view.findViewById(R.id.tab_txt);
        View view_v = view.findViewById(R.id.tab_vertical_line);
        textView.setTextColor(getResources().getColor(R.color.content));
        view_v.setVisibility(View.INVISIBLE);
    }

    /**
     * 选中时改变选项卡的样式
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView textView = (TextView) view.findViewById(R.id.tab_txt);
        View view_v = view.findViewById(R.id.tab_vertical_line);
        textView.setTextColor(getResources().getColor(R.color.color_e51c23));
        view_v.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataSuccess(SearchListBean mBean) {
        // Page 1 replaces the contents: the adapter is told the type, emptied and given the new
        // list. Later pages append to the list of the current type.
        if (pageNo == 1) {
            adapter.setmType(mType);
            adapter.cleanAll();
            // 1 reads mall goods, 2 article posts and 3 video posts; any other type leaves the
            // adapter empty after cleanAll.
            switch (mType) {
                case 1:
                    adapter.setMallGoodsList(mBean.getMallGoodsList().getList());
                    break;
                case 2:
                    adapter.setArticlePostList(mBean.getArticlePostList().getList());
                    break;
                case 3:
                    adapter.setVideoPostList(mBean.getVideoPostList().getList());
                    break;
            }
        } else {
            switch (mType) {
                case 1:
                    adapter.setMallGoodsListAdd(mBean.getMallGoodsList().getList());
                    break;
                case 2:
                    adapter.setArticlePostListAdd(mBean.getArticlePostList().getList());
                    break;
                case 3:
                    adapter.setVideoPostLisAdd(mBean.getVideoPostList().getList());
                    break;
            }
        }
        requestEnd();

    }


    @Override
    public void onFailure(String msg) {
        showToast(msg);
        requestEnd();
        // This comes after requestEnd: a failed page-2 load must still stop the load-more
        // indicator, which requestEnd chooses by pageNo, before pageNo drops back to 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    /**
     * Dismisses the loading dialog that getData shows and stops the indicator matching the page:
     * page 1 ends a refresh, and any later page ends a load more.
     */
    private void requestEnd() {
        mDialog.dismissLoadingDialog();
        if (pageNo == 1) {
            loadLayout.finishRefresh();
        } else {
            loadLayout.finishLoadMore();
        }
    }


    /**
     * 重置页数并重新请求
     */
    private void getData() {
        // Resets to page 1, scrolls to the top and shows the loading dialog that requestEnd later
        // dismisses.
        pageNo = 1;
        mRv.smoothScrollToPosition(0);
        showLoadingDialog();
        presenter.requestData(mEdit.getText().toString(), pageNo, mType);
    }
}
