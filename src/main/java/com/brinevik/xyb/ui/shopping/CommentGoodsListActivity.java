/*
 * Lists the goods of one order brand that still await a comment and keeps that list in step with
 * comments made in CommentgoodsActivity. onCreate registers on EventBus and asks the presenter for
 * the list, and getListSuccess builds the RecyclerView adapter from the returned entries.
 * onRefresh reacts to the unrated-list refresh event, drops the commented row and forwards the
 * event as an order list refresh for tab 4. The EventBus registration lasts until onDestroy.
 */
package com.brinevik.xyb.ui.shopping;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.shopping.adapter.CommentGoodsListAdapter;
import com.brinevik.xyb.ui.shopping.bean.NoCommentGoodsEntity;
import com.brinevik.xyb.ui.shopping.bean.NoCommentGoodsListEntity;
import com.brinevik.xyb.ui.shopping.contract.GoodsCommentListContract;
import com.brinevik.xyb.ui.shopping.presenter.GoodsCommentListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentGoodsListActivity extends BaseActivity<GoodsCommentListPresenter> implements GoodsCommentListContract.View{

   private RecyclerView recyclerView;
   private List<NoCommentGoodsEntity>mLists;
   private String orderBrandId="";
   private String orderId="";

   private CommentGoodsListAdapter adapter;
   private LinearLayoutManager linearLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_comment_goods_layout);
        createPresenter(new GoodsCommentListPresenter(this));
        // Registered here and unregistered in onDestroy, so refresh events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        orderBrandId=getIntent().getStringExtra("orderBrandId");
        orderId=getIntent().getStringExtra("order_id");
        mLists=new ArrayList<>();
        presenter.getListData(orderBrandId,orderId);

    }


    @Override
    public void initView() {
        recyclerView= (RecyclerView) findViewById(R.id.swipe_target);

    }

    @Override
    public void getListSuccess(NoCommentGoodsListEntity data) {
           // A null response leaves mLists empty and the adapter unset.
           if (data==null){
               return;
           }
           // mLists is replaced by the server list; this same reference goes to the adapter and is
           // trimmed later in onRefresh.
           mLists=data.getList();
           adapter=new CommentGoodsListAdapter(this,mLists);
           linearLayoutManager = new LinearLayoutManager(this);
           recyclerView.setLayoutManager(linearLayoutManager);
           recyclerView.setAdapter(adapter);

    }


    @Override
    public void onFailure(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    public void bindEvent() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(final ResultEntity event) {
        System.out.println(".....event......"+event);
        // Only events tagged for the unrated list are handled. The order list refresh this method
        // reposts carries a different tag, so it does not loop back here.
        if ("刷新未评价列表".equals(event.getRefrsh())) {
            // The position comes from CommentgoodsActivity, where -1 means it was opened without
            // one. Example: with three rows and position 1, the second row is removed and two
            // remain; with one row and position 0 the list empties and the activity finishes.
            if (event.getPosition()!=-1){
                mLists.remove(event.getPosition());
                if (mLists.size()==0){
                    finish();
                }
                adapter.notifyDataSetChanged();
            }else {
                showToast("数据错误");
            }

            // The same event object is retagged and reposted as an order list refresh for tab 4,
            // whichever branch ran above.
            event.setRefrsh("刷新订单列表");
            event.setTabNum(4);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
