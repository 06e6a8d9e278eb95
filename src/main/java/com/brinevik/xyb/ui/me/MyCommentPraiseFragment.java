/*
 * Lists the comments the user has praised, loading them page by page through
 * MyPraisePresenter.praiseListRequest with the type argument 2, and lets the user select rows and
 * cancel those praises in bulk. Refresh and load-more set pageNo before each request, and
 * onPraiseListSuccess replaces or appends rows on that basis. Selection lives in each
 * PostCommentEntity's choose flag, and the select-all icon, the change listener and the delete
 * button all read it from the adapter's data. edit() and isEdit() have no effect until the first
 * page has arrived and created the adapter.
 */
package com.brinevik.xyb.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostCommentEntity;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BaseFragment;
import com.brinevik.xyb.ui.me.adapter.CommentPraiseItemAdapter;
import com.brinevik.xyb.ui.me.adapter.PostPraiseItemAdapter;
import com.brinevik.xyb.ui.me.contract.MyPraiseContract;
import com.brinevik.xyb.ui.me.presenter.MyPraisePresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Praised-comments tab with an edit mode for bulk-cancelling praises. It pages with pageNo, as the
 * post lists do.
 */
public class MyCommentPraiseFragment extends BaseFragment<MyPraisePresenter> implements MyPraiseContract.View {
    private CommentPraiseItemAdapter adapter;
    private ListView listView;
    private int pageNo = 1;
    private ImageView chooseImg;
    private RelativeLayout delLayout;
    private Button delBtn;
    private SwipeToLoadLayout swipeToLoadLayout;

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            presenter.praiseListRequest(2, pageNo);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            pageNo++;
            presenter.praiseListRequest(2, pageNo);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the root element are not applied.
        View view = inflater.inflate(R.layout.fragment_my_praise, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter(new MyPraisePresenter(this));
        // Turns on the refresh indicator; initView must already have set swipeToLoadLayout by now.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void initView(View view) {
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        listView = view.findViewById(R.id.swipe_target);
        delLayout = view.findViewById(R.id.del_layout);
        chooseImg = view.findViewById(R.id.choose_all_img);
        delBtn = view.findViewById(R.id.del_btn);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void bindEvent() {
        chooseImg.setOnClickListener(this);
        delBtn.setOnClickListener(this);
    }

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_all_img) {
            boolean isAll = true;
            // The first pass finds whether every row is already chosen, and the second flips all
            // rows to the opposite. With 3 rows and 2 chosen, isAll is false, so all 3 become
            // chosen and the icon shows selected. With all 3 chosen, they are all cleared. An
            // empty list leaves isAll true and the icon notselected.
            for (PostCommentEntity entity : adapter.getData()) {
                if (!entity.isChoose()) {
                    isAll = false;
                    break;
                }
            }
            for (PostCommentEntity entity : adapter.getData()) {
                entity.setChoose(!isAll);
            }
            adapter.notifyDataSetChanged();
            if (isAll) {
                chooseImg.setImageResource(R.drawable.notselected);
            } else {
                chooseImg.setImageResource(R.drawable.selected);
            }
        } else if (v.getId() == R.id.del_btn) {
            StringBuilder sb = new StringBuilder();
            // Joins the getIsLike value of each chosen row with commas. The length check comes
            // first so no separator leads; chosen rows with values 7 and 9 give "7,9".
            for (PostCommentEntity entity : adapter.getData()) {
                if (entity.isChoose()) {
                    if (sb.toString().length() > 0) {
                        sb.append(",");
                    }
                    sb.append(entity.getIsLike());
                }
            }
            presenter.cancelPraiseRequest(sb.toString());
        }
    }

    @Override
    public void onPraiseListSuccess(PostListEntity all,PostCommentListEntity result) {
        refreshComplete();
        if (adapter == null) {
            adapter = new CommentPraiseItemAdapter(getActivity());
            // Fits three images per row after 100dp is taken from the screen width. If 100dp is
            // 300px on a 1080px screen, each image is (1080 - 300) / 3 = 260px wide.
            int imageWidth = (getScreenWidth() - AppUtils.dip2px(getActivity(), 100)) / 3;
            adapter.setImageWidth(imageWidth);
            adapter.setListener(changeListener);
            listView.setAdapter(adapter);
        }
        if (pageNo == 1) {
            adapter.setDataList(result.getRows());
        } else {
            adapter.appendList(result.getRows());
        }
        // The presenter hands the comment list in `result`; `all` is null here.
        if (adapter.getCount() >= result.getCount()) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onCancelPraiseSuccess() {
        // Only shows the refresh indicator; pageNo and the rows are not changed here.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(String err) {
        // pageNo is left as it was, so refreshComplete stops the indicator for the page just
        // requested.
        refreshComplete();
        showToast(err);
    }

    /**
     * Recomputes the select-all icon from every row's choose flag, scanning all rows without
     * stopping early. An empty list counts as all chosen and shows the selected icon.
     */
    private PostPraiseItemAdapter.OnChooseChangeListener changeListener = new PostPraiseItemAdapter.OnChooseChangeListener() {
        @Override
        public void onChange() {
            boolean isAll = true;
            for (PostCommentEntity entity : adapter.getData()) {
                if (!entity.isChoose()) {
                    isAll = false;
                }
            }
            if (isAll) {
                chooseImg.setImageResource(R.drawable.selected);
            } else {
                chooseImg.setImageResource(R.drawable.notselected);
            }
        }
    };

    private void refreshComplete() {
        if (pageNo == 1) {
            swipeToLoadLayout.setRefreshing(false);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Toggles edit mode and clears every choose flag and the select-all icon, both when entering
     * and when leaving. The delete bar is visible only while editing. Before the first page
     * arrives there is no adapter, so the call returns at once.
     */
    public void edit() {
        if (adapter == null) {
            return;
        }
        if (adapter.getData() != null) {
            for (PostCommentEntity entity : adapter.getData()) {
                entity.setChoose(false);
            }
        }
        adapter.setEdit(!adapter.getEdit());
        chooseImg.setImageResource(R.drawable.notselected);
        delLayout.setVisibility(adapter.getEdit() ? View.VISIBLE : View.GONE);
    }

    public boolean isEdit() {
        return adapter != null && adapter.getEdit();
    }
}
