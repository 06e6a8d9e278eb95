/*
 * Shows the user's collected posts in a paged pull-to-refresh list and lets them select entries
 * and cancel their collection in bulk. Pulling to refresh resets to page one and loading more
 * advances the page; both ask the presenter for that page. The success callback replaces or
 * extends the adapter data and turns load-more off once the adapter holds the server's total
 * count. An edit mode, toggled from the title bar, shows a delete bar with select-all, and a
 * successful delete sets the layout refreshing again, as onCreate does for the first load. pageNo
 * and loadingMore are shared between the listeners and the callbacks so that a failed load-more
 * can roll the page back.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.group.VideoDetailActivity;
import com.brinevik.xyb.ui.me.adapter.CollectItemAdapter;
import com.brinevik.xyb.ui.me.adapter.PostPraiseItemAdapter;
import com.brinevik.xyb.ui.me.contract.CollectContract;
import com.brinevik.xyb.ui.me.presenter.CollectPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

public class CollectActivity extends BaseActivity<CollectPresenter> implements CollectContract.View {
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;
    private RelativeLayout delLayout;
    private ImageView chooseImg;
    private Button delBtn;
    private CollectItemAdapter adapter;
    /**
     * One-based page number; page 1 replaces the adapter data and higher pages append, and
     * refreshComplete uses it to pick which indicator to stop.
     */
    private int pageNo = 1;
    /**
     * True only between a load-more request and its callback, so onFailure rolls back the page for
     * a failed load-more but not for a failed refresh.
     */
    private boolean loadingMore;

    private OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Resetting to 1 makes the success callback replace the list instead of appending to
            // it.
            pageNo = 1;
            presenter.collectListRequest(pageNo);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The page is advanced before the request; on a failed load it is rolled back.
            pageNo++;
            // Marks this request as a load-more for onFailure.
            loadingMore = true;
            presenter.collectListRequest(pageNo);
        }
    };

    private PostPraiseItemAdapter.OnChooseChangeListener changeListener = new PostPraiseItemAdapter.OnChooseChangeListener() {
        @Override
        public void onChange() {
            // Stays true only if every item is chosen; an empty list also yields true. Without a
            // break, the loop still checks the remaining items, but the result is the same.
            boolean isAll = true;
            for (PostEntity entity : adapter.getData()) {
                if (!entity.isChoose()) {
                    isAll = false;
                }
            }
            chooseImg.setImageResource(isAll ? R.drawable.selected : R.drawable.notselected);
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            System.out.println("........getPostType........"+adapter.getItem(position).getPostType());
            System.out.println("........getType........"+adapter.getItem(position).getType());
            // post type 2 with type 3 is a video post
            if(adapter.getItem(position).getPostType()== 2&&adapter.getItem(position).getType()== 3) {
                    Intent intent = new Intent(CollectActivity.this, VideoDetailActivity.class);
                    // Both branches pass the item's id under the same "post_id" key.
                    intent.putExtra("post_id", adapter.getItem(position).getId());
                    startActivity(intent);
            }else{
                Intent intent = new Intent(CollectActivity.this, PostDetailActivity.class);
                intent.putExtra("post_id", adapter.getItem(position).getId());
                startActivity(intent);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        createPresenter(new CollectPresenter(this));
        // The first load goes through the layout's refreshing state rather than a direct presenter
        // call.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        delLayout = (RelativeLayout) findViewById(R.id.del_layout);
        chooseImg = (ImageView) findViewById(R.id.choose_all_img);
        delBtn = (Button) findViewById(R.id.del_btn);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void bindEvent() {
        titleBar.setRightTextOnClickListener(this);
        chooseImg.setOnClickListener(this);
        delBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_text) {
            edit();
        } else if (v.getId() == R.id.choose_all_img) {
            // Works as a toggle: if all items are chosen, all are cleared, otherwise all are
            // chosen. For example, with 2 of 3 chosen, isAll is false, so all 3 become chosen and
            // the icon shows selected.
            boolean isAll = true;
            for (PostEntity entity : adapter.getData()) {
                if (!entity.isChoose()) {
                    isAll = false;
                    break;
                }
            }
            for (PostEntity entity : adapter.getData()) {
                entity.setChoose(!isAll);
            }
            adapter.notifyDataSetChanged();
            chooseImg.setImageResource(isAll ? R.drawable.notselected : R.drawable.selected);
        } else if (v.getId() == R.id.del_btn) {
            // Each chosen entry's getIsFav value is joined with commas only between entries, so
            // chosen values 7 and 9 give "7,9". With nothing chosen, the request is still sent.
            StringBuilder favIdBuilder = new StringBuilder();
            for (PostEntity entity : adapter.getData()) {
                if (entity.isChoose()) {
                    if (favIdBuilder.toString().length() > 0) {
                        favIdBuilder.append(",");
                    }
                    favIdBuilder.append(entity.getIsFav());
                }
            }
            presenter.cancelCollectRequest(favIdBuilder.toString());
        }
    }

    @Override
    public void onCollectListSuccess(PostListEntity entity) {
        refreshComplete();
        loadingMore = false;
        // The adapter is created on the first successful load, so edit does nothing until data has
        // arrived.
        if (adapter == null) {
            adapter = new CollectItemAdapter(this);
            // Screen width minus 100dp, split three ways. For example, a 1080px screen at density
            // 3 gives (1080 - 300) / 3 = 260px.
            int width = (getScreenWidth() - AppUtils.dip2px(this, 100)) / 3;
            adapter.setImageWidth(width);
            adapter.setListener(changeListener);
            listView.setAdapter(adapter);
        }
        if (pageNo == 1) {
            adapter.setDataList(entity.getRows());
        } else {
            adapter.appendList(entity.getRows());
        }
        // Load-more stays on while the adapter holds fewer rows than the server's count. With a
        // count of 25, holding 20 keeps it on and holding 25 turns it off.
        if (adapter.getCount() >= entity.getCount()) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onCancelCollectSuccess() {
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(String errMsg) {
        refreshComplete();
        // The pageNo > 1 check keeps the page from going below 1. refreshComplete has already run
        // above with the advanced page, so it stopped the load-more indicator.
        if (loadingMore && pageNo > 1) {
            pageNo--;
        }
        loadingMore = false;
        showToast(errMsg);
    }

    private void refreshComplete() {
        // Must run before onFailure decrements pageNo, otherwise a failed page-2 load would stop
        // the refresh indicator instead of the load-more one.
        if (pageNo == 1) {
            swipeToLoadLayout.setRefreshing(false);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void edit() {
        if (adapter == null) {
            return;
        }
        //非编辑状态初始化为不选
        if (adapter.getData() != null) {
            for (PostEntity entity : adapter.getData()) {
                entity.setChoose(false);
            }
        }
        // Every choice was just cleared, so the select-all icon is reset to match. The delete bar
        // and title text then follow the new edit state.
        adapter.setEdit(!adapter.getEdit());
        chooseImg.setImageResource(R.drawable.notselected);
        delLayout.setVisibility(adapter.getEdit() ? View.VISIBLE : View.GONE);
        titleBar.setRightTextContent(adapter.getEdit() ? R.string.complete : R.string.edit);
    }
}
