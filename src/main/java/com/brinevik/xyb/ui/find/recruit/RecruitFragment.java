/*
 * Shows the recruit list a page at a time in a pull-to-refresh list, and opens
 * RelateDetailActivity with type 1 and the row's id when a row is tapped. The refresh and
 * load-more listeners set pageNo and then ask the presenter for that page. The presenter answers
 * through RecruitListSuccess or onFailure. Both read the shared pageNo to tell a refresh from a
 * load-more, so pageNo must change before each request is sent.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseNewFragment;
import com.brinevik.xyb.ui.find.adapter.RecruitAdapter;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.bean.RecruitListEntity;
import com.brinevik.xyb.ui.find.recruit.contract.RecruitContract;
import com.brinevik.xyb.ui.find.recruit.presenter.RecruitPresenter;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import org.androidannotations.annotations.EFragment;

/**
 * 人才页的招聘列表：下拉刷新、上拉加载，点一条看招聘详情
 */
@EFragment(R.layout.fragment_personnel_recruit)
public class RecruitFragment extends BaseNewFragment implements RecruitContract.View {

    private SwipeToLoadLayout loadLayout;
    private ListView listView;
    private RecruitAdapter recruitAdapter;
    private RecruitPresenter presenter;
    /**
     * Page most recently requested, where 1 means a refresh. The listeners set it before each
     * request, and the callbacks read it to choose between replacing and appending rows and to
     * know which indicator to stop.
     */
    private int pageNo = 1;

    @Override
    public void initView() {
        presenter = new RecruitPresenter(this);
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        recruitAdapter = new RecruitAdapter(getActivity(), 1);
        listView.setAdapter(recruitAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), RelateDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("relateId", recruitAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        loadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                presenter.getRecruitList(pageNo, "", "", "", "");
            }
        });
        loadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so the callback sees the page it answers;
                // onFailure steps it back if the load fails.
                pageNo++;
                presenter.getRecruitList(pageNo, "", "", "", "");
            }
        });
        // initView sends no request of its own, so the first page is loaded only through the
        // refresh listener while the layout is in the refreshing state.
        loadLayout.setRefreshing(true);
    }

    @Override
    public void Click(View v) {
    }

    private void refreshComplete() {
        if (loadLayout == null) {
            return;
        }
        // A page number of 1 means the request came from a pull-to-refresh, so that indicator is
        // the one to stop.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void RecruitListSuccess(RecruitListEntity entity) {
        refreshComplete();
        if (pageNo == 1) {
            recruitAdapter.setDataList(entity.getRows());
        } else {
            recruitAdapter.appendList(entity.getRows());
        }
        // Load-more stays enabled only while fewer rows are shown than the server's total. For
        // example, with a count of 25, 20 shown rows keep it on, and reaching 25 turns it off.
        loadLayout.setLoadMoreEnabled(recruitAdapter.getCount() < entity.getCount());
    }

    @Override
    public void JobListSuccess(JobListModel entity) {
    }

    @Override
    public void showH5Dialog(HttpDialogBean entity) {
    }

    @Override
    public void onFailure(String errorMessage) {
        refreshComplete();
        // Rolls the page back so the next load-more asks for the same page again. For example, a
        // failed page 3 leaves pageNo at 2, and the next pull asks for 3 again. A refresh stays at
        // 1.
        if (pageNo > 1) {
            pageNo--;
        }
        // The callback can arrive after the fragment has left its activity, and the toast needs a
        // context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void dismissLoadingDialog() {
    }
}
