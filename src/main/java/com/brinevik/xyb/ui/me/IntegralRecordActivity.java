/*
 * Shows the user's points history as a paged list with pull to refresh and load more. Each refresh
 * or load-more call sets pageNo and asks IntegraDetailPresenter for that page. onSuccess updates
 * the summary texts, replaces or extends the list depending on pageNo, and turns load more off
 * once the list holds the server's total count. pageNo is read again when the reply arrives, so it
 * must not change between a request and its reply.
 */
package com.brinevik.xyb.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.IntegralDetailReult;
import com.brinevik.xyb.entity.IntegralRowsEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.me.contract.IntegraDetailContract;
import com.brinevik.xyb.ui.me.presenter.IntegraDetailPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 -->积分明细
 */
public class IntegralRecordActivity extends BaseActivity<IntegraDetailPresenter> implements IntegraDetailContract.View {
    private ListView listView;
    private SwipeToLoadLayout loadLayout;
    private IntegralRecordAdapter mIntegralRecordAdapter;
    private TextView score_tips, total_score;
    private int pageNo = 1;
    private List<IntegralRowsEntity> mIntegralRowsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_record);
        createPresenter(new IntegraDetailPresenter(this));


        titleBar.setTitleContent("积分明细");

        // Shows the refresh indicator on open. pageNo is still 1, so refreshComplete will later
        // clear this indicator rather than the load-more one.
        loadLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        // The adapter is created before the views are looked up, so it is ready to attach at the
        // end of initView.
        mIntegralRecordAdapter = new IntegralRecordAdapter(this);
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        score_tips = (TextView) findViewById(R.id.score_tips);
        total_score = (TextView) findViewById(R.id.total_score);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        listView.setAdapter(mIntegralRecordAdapter);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {

    }

    class IntegralRecordAdapter extends BaseListAdapter<IntegralRowsEntity> {

        public IntegralRecordAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_integral_record, null);
                convertView.setTag(new ViewHolder(convertView));
            }

            IntegralRowsEntity item = getItem(position);
            initializeViews(item, (ViewHolder) convertView.getTag(), position);
            return convertView;
        }

        private void initializeViews(IntegralRowsEntity item, ViewHolder holder, int position) {
            holder.title_txt.setText(item.getReson());
            holder.time_txt.setText(item.getAddShowTime());
            int score = 0;
            try {
                // Scores arrive as text and are rounded down, so "12.8" shows as +12. A value that
                // fails to parse shows +0.
                score = (int) Math.floor(Double.valueOf(item.getScore()));
            } catch (Exception e) {

            }
            holder.score_txt.setText("+" + score);
        }

        class ViewHolder {
            TextView title_txt, time_txt, score_txt;

            public ViewHolder(View convertView) {
                title_txt = (TextView) convertView.findViewById(R.id.title_txt);
                time_txt = (TextView) convertView.findViewById(R.id.time_txt);
                score_txt = (TextView) convertView.findViewById(R.id.score_txt);
            }
        }
    }

    @Override
    public void onSuccess(IntegralDetailReult result) {
        refreshComplete();
        initViewData(result);
        setAdapter(result.getRows());

        mIntegralRecordAdapter.notifyDataSetChanged();
        // Load more stays on until the rows shown reach the server's total. With a total of 25, it
        // stays on at 20 rows and turns off at 25.
        if (mIntegralRecordAdapter.getCount() >= result.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onFailure(String message) {
        refreshComplete();
        // A failed first page leaves the list already shown in place.
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(message);
    }

    private void initViewData(IntegralDetailReult result) {
        score_tips.setText(result.getDesc());
        total_score.setText(result.getPerScores());
    }

    private void setAdapter(List<IntegralRowsEntity> list) {
        // Page 1 replaces the list and scrolls to the top; later pages are appended.
        if (pageNo == 1) {
            mIntegralRecordAdapter.setDataList(list);
            listView.setSelection(0);
        } else {
            mIntegralRecordAdapter.appendList(list);
        }
    }


    private void refreshComplete() {
        // Which indicator to stop depends on pageNo, the same value the request used.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            // A refresh always restarts from page 1, so any appended pages are replaced when the
            // reply comes.
            pageNo = 1;
            presenter.getIntegralDetail(pageNo);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The page is advanced before the request is made. A failed load rolls it back in onFailure.
            pageNo++;
            presenter.getIntegralDetail(pageNo);
        }
    };
}
