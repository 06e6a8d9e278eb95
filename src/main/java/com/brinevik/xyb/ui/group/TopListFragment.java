/*
 * One ranking list, chosen by the "topType" argument, that loads rows through TopListPresenter and
 * shows them in a ListView inside a SwipeToLoadLayout. A refresh resets pageNo to 1 and a
 * load-more step increments it. The shared pageNo then decides whether returned rows replace or
 * extend the adapter and which spinner stops, and a failed load-more step is rolled back. Follow
 * and unfollow taps from the adapter go to the presenter, and the tapped button and row are kept
 * in fields so onAttentionSuccess can update them. refreshData lets the host pager restart loading
 * by setting the layout to refreshing.
 */
package com.brinevik.xyb.ui.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.TopResultEntity;
import com.brinevik.xyb.entity.TopRowsEntity;
import com.brinevik.xyb.ui.common.BaseFragment;
import com.brinevik.xyb.ui.group.adapter.TopListAdapter;
import com.brinevik.xyb.ui.group.contract.TopListContract;
import com.brinevik.xyb.ui.group.presenter.TopListPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

public class TopListFragment extends BaseFragment<TopListContract.Presenter> implements TopListContract.View {
    private SwipeToLoadLayout loadLayout;
    private ListView listView;
    private TopListAdapter topListAdapter;
    private Button attention_btn;
    /**
     * 1-based number of the last requested page, read by setAdapter and refreshComplete.
     */
    private int pageNo = 1;
    /**
     * True while a load-more request is pending, so onFailure knows whether to undo the page
     * increment.
     */
    private boolean loadingMore;
    private int topType;  //榜单类型，0代表日榜1周榜,2总榜
    /**
     * Row of the last follow tap, paired with attention_btn until the presenter replies; a second
     * tap before the reply overwrites both.
     */
    private int focusPosition;

    public  void refreshData(){
        // Needs initView to have run, since loadLayout is null before the view exists.
        loadLayout.setRefreshing(true);
    }

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before the first refresh so the listeners have one to call.
        createPresenter(new TopListPresenter(this));
        loadLayout.setRefreshing(true);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(View view) {
        // The hosts pass 0, 1 or 2 under "topType".
        topType = getArguments().getInt("topType");
        loadLayout = view.findViewById(R.id.swipeToLoadLayout);
        listView = view.findViewById(R.id.swipe_target);
        topListAdapter = new TopListAdapter(getActivity(), topType, getScreenWidth());
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        listView.setAdapter(topListAdapter);
        topListAdapter.setOnFocusListener(new TopListAdapter.OnFocus() {
            @Override
            public void onFocusClick(long authorId, long dynamicId, int isAttention, Button button, int position) {
                attention_btn = button;
                focusPosition = position;
                // A value of 0 sends a follow request for authorId; any other value sends a cancel
                // request with dynamicId.
                if(isAttention == 0) {
                    presenter.addAttentionRequest(authorId);
                } else {
                    presenter.cancelAttentionRequest(dynamicId);
                }
            }
        });
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh always restarts from page 1.
            pageNo = 1;
            presenter.getTopList(pageNo, topType);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the request; if it fails, onFailure steps it back, so 3
            // becomes 2 again.
            pageNo++;
            loadingMore = true;
            presenter.getTopList(pageNo, topType);
        }
    };

    @Override
    public void onSuccess(TopResultEntity topResultEntity) {
        loadingMore = false;
        // Page 1 replaces the list and stops the refresh spinner; later pages append and stop the
        // load-more spinner.
        refreshComplete();
        setAdapter(topResultEntity.getRows());
        // Load more stays on until the adapter holds at least the reported total: 20 rows of 45
        // keeps it on, 45 of 45 turns it off.
        if(topListAdapter.getCount() >= topResultEntity.getCount()){
            loadLayout.setLoadMoreEnabled(false);
        }else{
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onFailure(String msg) {
        refreshComplete();
        // Only a failed load-more rolls back the page; a failed refresh leaves pageNo at 1.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        showToast(msg);
    }

    @Override
    public void onAttentionSuccess(long result) {
        // attention_btn is null until the first follow tap; the toast below is shown either way.
        if (attention_btn != null) {
            // A non-zero result marks the row as 1 with a grey disabled button; zero sets 0 and
            // restores the blue enabled button.
            if(result != 0) {
                topListAdapter.setData(focusPosition, 1);
                attention_btn.setText("已关注");
                attention_btn.setBackgroundResource(R.drawable.gray_btn);
                attention_btn.setEnabled(false);
            } else {
                topListAdapter.setData(focusPosition, 0);
                attention_btn.setText("+ 关注");
                attention_btn.setBackgroundResource(R.drawable.blue_btn);
                attention_btn.setEnabled(true);
            }
        }

        showToast(result != 0 ? "关注成功" : "取消关注成功");
    }

    /**
     * 设置adapter
     * @param list
     */
    private void setAdapter(List<TopRowsEntity> list) {
        // Page 1 replaces the data and scrolls back to the top.
        if (pageNo == 1) {
            topListAdapter.setDataList(list);
            listView.setSelection(0);
        } else {
            topListAdapter.appendList(list);
        }
    }

    /**
     * 刷新完成
     */
    private void refreshComplete() {
        // The spinner to stop follows pageNo, not the gesture that started the request.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }
}
