/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more. A tap opens
 * the goods detail screen, and a long press asks for confirmation before removing the item.
 * initView creates the list and wires the swipe listeners, and bindEvent attaches the adapter and
 * its item callbacks. Both must run before the presenter's results arrive in getDataListSuccess,
 * removeSuccess or onFailure, which share pageOn and loadingMore with the listeners.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.me.adapter.MallCollectionAdapter;
import com.brinevik.xyb.ui.me.bean.MallCollectionBean;
import com.brinevik.xyb.ui.me.bean.MallCollectionListBean;
import com.brinevik.xyb.ui.me.contract.MallCollectionContract;
import com.brinevik.xyb.ui.me.presenter.MallCollectionPresenter;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 我的收藏商品
 */
public class MallCollectionActivity extends BaseActivity<MallCollectionPresenter> implements MallCollectionContract.View {
    private SwipeToLoadLayout mSt;
    private RecyclerView mRv;
    private MallCollectionAdapter adapter;
    private List<MallCollectionBean> list;
    /**
     * One-based page last requested; 1 means the next result replaces the list, and requestEnd
     * stops the refresh spinner rather than the load-more one.
     */
    private int pageOn = 1;
    /**
     * Set only while a load-more request is pending, so onFailure steps pageOn back only for a
     * failed load-more.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_collection);
        createPresenter(new MallCollectionPresenter(this));
        // mSt is assigned only in initView, so initView must already have run by this line.
        mSt.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        mSt = findViewById(R.id.swipeToLoadLayout);
        mRv = findViewById(R.id.swipe_target);
        mSt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageOn = 1;
                // Cleared here so a failed refresh does not step pageOn back below 1.
                loadingMore = false;
                presenter.getData(pageOn);
            }
        });
        mSt.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request and undone in onFailure.
                pageOn++;
                loadingMore = true;
                presenter.getData(pageOn);
            }
        });
    }

    @Override
    public void bindEvent() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MallCollectionAdapter(list, this);
        mRv.setAdapter(adapter);
        adapter.setItemClick(new MallCollectionAdapter.ItemClick() {
            @Override
            public void onLongClick(int i) {
                mDialog.showRemindDialog("温馨提示", "是否要删除该收藏?", false, new MyDialog.Dialogvalue() {
                    @Override
                    public void ensure(Object object) {
                        // Sends the goods id and the row position; removeSuccess later removes the
                        // row at that same position.
                        presenter.removeItem(list.get(i).getXybMallGoods().getGoodsId(), i);
                    }

                    @Override
                    public void cancel() {

                    }
                }, "1");
            }

            @Override
            public void onItemClick(int i) {
                // The detail screen receives the goods id under the extra key "goodsId".
                startActivity(new Intent(MallCollectionActivity.this, NewMallInfoActivity.class).putExtra("goodsId", list.get(i).getXybMallGoods().getGoodsId()));
            }
        });
    }

    @Override
    public void getDataListSuccess(MallCollectionListBean bean) {
        if (pageOn == 1) {
            list.clear();
        }
        list.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        requestEnd();
        loadingMore = false;
    }

    @Override
    public void removeSuccess(int i) {
        showToast("删除成功");
        list.remove(i);
        // notifyItemRemoved updates just the removed row rather than rebinding the whole list.
        adapter.notifyItemRemoved(i);
    }

    @Override
    public void onFailure(String msg) {
        // Runs before the rollback so the failed page chooses the spinner: if page 2 fails, the
        // load-more spinner stops and pageOn goes back to 1.
        requestEnd();
        if (loadingMore) {
            loadingMore = false;
            pageOn--;
        }
        showToast(msg);
    }

    private void requestEnd() {
        if (pageOn == 1) {
            mSt.setRefreshing(false);
        } else {
            mSt.setLoadingMore(false);
        }
    }
}
