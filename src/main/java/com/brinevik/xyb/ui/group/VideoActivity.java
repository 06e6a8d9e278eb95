/*
 * Shows a paged list of video posts with one tab per tag, where the first tab covers all tags.
 * Each list request goes through the presenter with the current pageNo and tagId, and the answer
 * arrives in onPostListSuccess or onPostListFailure. The isRefresh flag is set by whichever
 * listener started the request, and it decides whether the page replaces or extends the adapter
 * data and which loading indicator is closed. The tag tabs are built once, from the tags carried
 * by the first successful all-tags answer. Item and play clicks open the post detail only when a
 * session key exists, and leaving the screen posts a RefreshEntity on EventBus.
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
import com.brinevik.xyb.ui.group.adapter.VideoAdapter;
import com.brinevik.xyb.ui.group.contract.RecommendContract;
import com.brinevik.xyb.ui.group.presenter.RecommendPresenter;
import com.brinevik.xyb.ui.login.LoginActivity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.view.VideoListUserHeaderLayout;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子---视频
 */
public class VideoActivity extends BaseActivity<RecommendContract.Presenter> implements RecommendContract.View {
    private SwipeToLoadLayout swipeLayout;
    private ListView listView;
    private TabLayout tabLayout;
    private LinearLayout lay_setTop;
    private ImageView img_setTop;
    private VideoAdapter videoAdapter;
    private List<PostTagEntity> postTagEntity;//栏目列表
    /**
     * A value of -1 selects every tag; selecting a tab sets it from postTagEntity.
     */
    private long tagId = -1;//栏目id -1 全部
    /**
     * One-based page index sent with each list request; a refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Set by the refresh and load-more listeners, and read by the success and failure callbacks to
     * tell which kind of request answered.
     */
    private boolean isRefresh = true;

    /**
     * Called on tab change. setRefreshing(true) runs refreshListener, which sets isRefresh before
     * an answer can arrive, so the new tag's first page replaces the list.
     */
    public void refreshData(){
        pageNo = 1;
        presenter.postListRequest(pageNo,2, tagId);
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recommend);
        createPresenter(new RecommendPresenter(this));
        String province = this.getIntent().getStringExtra("province");
        if (!TextUtils.isEmpty(province)) {
            // Only when the launching intent carries a province does the presenter fetch a dialog,
            // which comes back through showH5Dialog.
            presenter.getShowDialog(province);
        }
        titleBar.setTitleContent("视频教学");
        // Starts the first load through refreshListener with tagId -1, whose answer also supplies
        // the tags for the tabs.
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        listView = findViewById(R.id.swipe_target);
        tabLayout = findViewById(R.id.tablayout_main);
        lay_setTop = findViewById(R.id.lay_setTop);
        img_setTop = findViewById(R.id.img_setTop);
        // The adapter reports follow clicks and play clicks back through these two listeners, by
        // list position.
        videoAdapter = new VideoAdapter(this, getScreenWidth(), attentionClickListener, onPlayLisenler);
        listView.setAdapter(videoAdapter);
        titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finishing so that subscribers can refresh.
                EventBus.getDefault().post(new RefreshEntity(true));
                finish();
            }
        });
        // 设置刷新控件监听器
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
                // The back-to-top bar appears once the row at index 20 (the 21st row) or a later
                // one is at the top, and hides above that.
                if(firstVisibleItem>=20){
                    lay_setTop.setVisibility(View.VISIBLE);
                }else{
                    lay_setTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_setTop:
                // Scrolls back to the first row after any list headers.
                listView.setSelectionAfterHeaderView();
                break;
        }
    }

    /**
     * 刷新监听。
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            pageNo = 1;
            presenter.postListRequest(pageNo, 2, tagId);
        }
    };

    /**
     * 加载更多监听。
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            isRefresh = false;
            // The page is incremented before the request; on failure it is rolled back, so the
            // next load-more asks for that page again.
            pageNo++;
            presenter.postListRequest(pageNo, 2, tagId);
        }
    };

    /**
     * 条目点击监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Without a session key the user is sent to login and no detail opens; onClikPlay
            // applies the same check.
            if (TextUtils.isEmpty(XYBApplication.getInstance().getSessionKey())) {
                startActivity(new Intent(VideoActivity.this, LoginActivity.class));
                return;
            }
            toPostDetail(videoAdapter.getItem(position).getId());
        }
    };

    /**
     * tablayout 选中监听
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab 0 is the all-tags tab, so tab k maps to postTagEntity at index k-1; for example,
            // tab 2 takes the id of the second tag.
            if (tab.getPosition() > 0) {
                tagId = postTagEntity.get(tab.getPosition()-1).getId();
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
     * 关注、取消关注监听
     */
    VideoListUserHeaderLayout.OnAttentionClickListener attentionClickListener = new VideoListUserHeaderLayout.OnAttentionClickListener() {
        @Override
        public void onAttentionClick(int position) {
            //是否已关注
            PostEntity postEntity = videoAdapter.getItem(position);
            // An isFav of 0 means not followed, so the poster's user id is followed; any other
            // value cancels, passing isFav on to the presenter.
            if (postEntity.getIsFav() == 0) {
                presenter.addAttentionRequest(position, postEntity.getUserId());
            } else {
                presenter.cancelAttentionRequest(position, postEntity.getIsFav());
            }
        }
    };

    VideoAdapter.onPlayLisenler onPlayLisenler = new VideoAdapter.onPlayLisenler() {
        @Override
        public void onClikPlay(int position) {
            if (TextUtils.isEmpty(XYBApplication.getInstance().getSessionKey())) {
                startActivity(new Intent(VideoActivity.this, LoginActivity.class));
                return;
            }
            toPostDetail(videoAdapter.getItem(position).getId());
        }
    };

    @Override
    public void onPostListSuccess(PostListEntity entity) {
        // Tabs are built only once, from the first success while tagId is -1, so later refreshes
        // and tag changes leave them alone.
        if (tagId == -1 && postTagEntity == null) {
            postTagEntity = entity.getTags();
            ViewDataMain();
        }
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        } else {
            swipeLayout.setLoadingMore(false);
        }
        // An empty or null load-more page leaves the list and the load-more state unchanged; an
        // empty refresh page clears the list.
        if (entity != null && entity.getRows() != null && !entity.getRows().isEmpty()) {
            setAdapter(entity.getRows());
            // Load more stays on until the adapter holds as many posts as the server count; for
            // example, a count of 25 with pages of 10, 10 and 5 turns it off after the third page.
            if (videoAdapter.getData().size() == entity.getCount()) {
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
        // Closes the same indicator the request opened, chosen by isRefresh.
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        } else {
            swipeLayout.setLoadingMore(false);
        }
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(msg);
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onAttentionSuccess(int position, long isFav) {

    }

    @Override
    public void showH5Dialog(HttpDialogBean httpDialogBean) {
        mDialog.showH5Dialog(httpDialogBean);
    }

    @Override
    public void onBannerSuccess(BannerListEntity entity) {

    }

    @Override
    public void onBannerFailure(String msg) {

    }

    /**
     * 数据加载
     *
     * @param list 帖子列表
     */
    private void setAdapter(List<PostEntity> list) {
        // Recreates the adapter if it is absent, with the same listeners as initView.
        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter(this, getScreenWidth(), attentionClickListener, onPlayLisenler);
            listView.setAdapter(videoAdapter);
        }
        if (isRefresh) {//刷新
            // A refresh replaces the data and a load-more appends it, so rows stay in page order.
            videoAdapter.setDataList(list);

        } else {//加载更多
            videoAdapter.appendList(list);
        }
        // Needed for the ListView to redraw after either change.
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * 跳转帖子详情
     *
     * @param postId 帖子id
     */
    private void toPostDetail(long postId) {
        Intent postIntent = new Intent(VideoActivity.this, VideoDetailActivity.class);
        // The detail screen receives the post id under the key post_id.
        postIntent.putExtra("post_id", postId);
        startActivity(postIntent);
    }

    /**
     * 栏目数据
     */
    private void ViewDataMain() {
        tabLayout.removeAllTabs();
        // The listener is detached while tabs are added, so the selection made while rebuilding
        // does not call refreshData and send a second request.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        for (int i = 0; i < postTagEntity.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(postTagEntity.get(i).getTagName()));
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Selects the all-tags tab, matching tagId -1, which is the request the current answer
        // came from.
        recomputeMain(0);
    }

    /**
     * TabLayout 位置调整
     *
     * @param position 选中位置
     */
    private void recomputeMain(int position) {
        if (tabLayout.getTabAt(position) != null) {
            tabLayout.getTabAt(position).select();
        }
        // The dp offset from getTablayoutOffsetWidth is turned into pixels with the screen
        // density; at density 2 an offset of 94 becomes 188.
        final int width = (int) (getTablayoutOffsetWidth(position) * getResources().getDisplayMetrics().density);
        // Posted so that the scroll runs after the tab strip has been laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.smoothScrollTo(width, 0);
            }
        });
    }

    /**
     * TabLayout 宽度计算
     *
     * @param checkedId 选中位置
     */
    private int getTablayoutOffsetWidth(int checkedId) {
        String tabName = "";
        for (int i = 0; i < checkedId; i++) {
            tabName = tabName + postTagEntity.get(i).getTagName();
        }
        // An estimate in dp: 12 per position plus 14 per character of the first checkedId tag
        // names; for example, position 2 with tags AB and CDE gives 24 + 70 = 94, and position 0
        // gives 0.
        return (12 * checkedId) + (14 * tabName.length());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Signals subscribers to refresh when the user leaves by the back key, as the title
            // bar's left image does.
            EventBus.getDefault().post(new RefreshEntity(true));
            super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
