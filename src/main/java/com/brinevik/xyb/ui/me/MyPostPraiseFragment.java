/*
 * Lists the posts the user has liked, page by page, in a pull-to-refresh list, and lets the user
 * pick several and cancel those likes. The refresh and load-more listeners ask the presenter for a
 * page, and onPraiseListSuccess or onFailure ends the matching spinner. The pageNo field is shared
 * by these steps: it picks whether rows replace or extend the list and which spinner to stop. Edit
 * mode, switched from outside through edit(), shows the delete bar, whose select-all and delete
 * buttons act on each row's choose flag.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.BaseFragment;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.me.adapter.PostPraiseItemAdapter;
import com.brinevik.xyb.ui.me.contract.MyPraiseContract;
import com.brinevik.xyb.ui.me.presenter.MyPraisePresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 我的赞--点赞帖子
 *
 */
public class MyPostPraiseFragment extends BaseFragment<MyPraisePresenter> implements MyPraiseContract.View {
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;
    private RelativeLayout delLayout;
    private ImageView chooseImg;
    private Button delBtn;

    /**
     * Stays null until the first successful list response, so edit() and isEdit() check it first.
     */
    private PostPraiseItemAdapter adapter;

    /**
     * Page 1 means a fresh refresh; higher values mean load-more pages.
     */
    private int pageNo = 1;

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_praise, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter(new MyPraisePresenter(this));
        // No list request is made directly here; in the shown code only refreshListener and
        // loadMoreListener request the list.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void initView(View view) {
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        listView = view.findViewById(R.id.swipe_target);
        delLayout = view.findViewById(R.id.del_layout);
        chooseImg = view.findViewById(R.id.choose_all_img);
        delBtn = view.findViewById(R.id.del_btn);

        listView.setOnItemClickListener(itemClickListener);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void bindEvent() {
        chooseImg.setOnClickListener(this);
        delBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.choose_all_img) {
            boolean isAllChoose = true;
            // The list counts as all chosen only if no row is unchosen; the loop stops at the
            // first unchosen row.
            for (PostEntity postEntity : adapter.getData()) {
                if (!postEntity.isChoose()) {
                    isAllChoose = false;
                    break;
                }
            }
            for (PostEntity postEntity : adapter.getData()) {
                postEntity.setChoose(!isAllChoose);
            }
            adapter.notifyDataSetChanged();
            // The icon shows the new state, which is the opposite of isAllChoose: if every row was
            // chosen, all are now cleared and the icon is notselected.
            chooseImg.setImageResource(isAllChoose ? R.drawable.notselected : R.drawable.selected);
        } else if (view.getId() == R.id.del_btn) {
            // Builds a comma-separated list from getIsLike() of each chosen row, so rows with
            // values 7 and 9 give "7,9"; the comma is added only once the builder holds text.
            StringBuilder id = new StringBuilder();
            for (PostEntity postEntity : adapter.getData()) {
                if (postEntity.isChoose()) {
                    if (id.toString().length() > 0) {
                        id.append(",");
                    }
                    id.append(postEntity.getIsLike());
                }
            }
            presenter.cancelPraiseRequest(id.toString());
        }
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes onPraiseListSuccess replace the rows and refreshComplete stop
            // the refresh spinner.
            pageNo = 1;
            presenter.praiseListRequest(1, pageNo);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page number goes up before the request, so the response is appended and
            // refreshComplete stops the load-more spinner.
            pageNo++;
            presenter.praiseListRequest(1, pageNo);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            intent.putExtra("post_id", adapter.getItem(position).getId());
            startActivity(intent);
        }
    };

    @Override
    public void onPraiseListSuccess(PostListEntity postListResEntity, PostCommentListEntity commentListResEntity) {
        refreshComplete();
        if (adapter == null) {
            adapter = new PostPraiseItemAdapter(getActivity());
            // Three images share the screen width less dip2px of 100; if that gives 300 on a
            // 1080-pixel screen, each image is (1080 - 300) / 3 = 260 wide.
            int imageWidth = (getScreenWidth() - AppUtils.dip2px(getContext(), 100.0F)) / 3;
            adapter.setImageWidth(imageWidth);
            adapter.setListener(changeListener);
            listView.setAdapter(adapter);
        }

        if (pageNo == 1) {
            adapter.setDataList(postListResEntity.getRows());
        } else {
            adapter.appendList(postListResEntity.getRows());
        }

        // Load-more stays on while fewer rows are shown than the server's total, e.g. 10 of 20
        // keeps it on, and a second page reaching 20 turns it off.
        if (adapter.getCount() >= postListResEntity.getCount()) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onCancelPraiseSuccess() {
        // Putting the layout back into the refreshing state is the only follow-up after cancelling
        // likes; refreshListener then starts again from page 1.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(String errMsg) {
        refreshComplete();
        showToast(errMsg);
    }

    private void refreshComplete() {
        // Uses pageNo to tell which spinner is running, so it must be read before pageNo changes
        // again.
        if (pageNo == 1) {
            swipeToLoadLayout.setRefreshing(false);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private PostPraiseItemAdapter.OnChooseChangeListener changeListener = new PostPraiseItemAdapter.OnChooseChangeListener() {
        @Override
        public void onChange() {
            // Unlike the select-all button, the icon here shows the current state, since a single
            // row has already been toggled.
            boolean isAllChoose = true;
            for (PostEntity postEntity : adapter.getData()) {
                if (!postEntity.isChoose()) {
                    isAllChoose = false;
                    break;
                }
            }
            chooseImg.setImageResource(isAllChoose ? R.drawable.selected : R.drawable.notselected);
        }
    };

    /**
     * 编辑操作
     */
    public void edit() {
        if (adapter == null) {
            return;
        }
        // Every choose flag is cleared before the mode flips, so both entering and leaving edit
        // mode start with nothing chosen.
        if (adapter.getData() != null) {
            for (PostEntity postEntity : adapter.getData()) {
                postEntity.setChoose(false);
            }
        }
        adapter.setEdit(!adapter.getEdit());
        chooseImg.setImageResource(R.drawable.notselected);
        // The delete bar is shown only while in edit mode.
        delLayout.setVisibility(adapter.getEdit() ? View.VISIBLE : View.GONE);
    }

    public boolean isEdit() {
        // False before the first list load, because no adapter exists yet.
        return adapter != null && adapter.getEdit();
    }
}
