/*
 * Presents the member feature list and switches it between a plain scrolling list for ordinary
 * members and a two-column grid for svip members. The feature items are built once from two
 * parallel arrays. setLayManager rebuilds the layout manager and adapter each time the is_Svip
 * flag changes. Item clicks route to a dialog, web pages or other activities. In list mode a
 * scroll listener slides the txt_open button in and out, and tapping that button opens the same
 * membership dialog as the first item.
 */
package com.brinevik.xyb.ui.svip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.shopping.bean.AfterSaleListEntity;
import com.brinevik.xyb.ui.svip.adapter.SvipAdapter;
import com.brinevik.xyb.ui.svip.bean.FunctionBean;
import com.brinevik.xyb.ui.svip.contract.SvipContract;
import com.brinevik.xyb.ui.svip.presenter.SvipPresenter;
import com.brinevik.xyb.util.AnimationUtil;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员
 */

public class SvipActivity extends BaseActivity<SvipPresenter> implements SvipContract.View {
    private RecyclerView mRecycle;
    private TextView txt_open;
    private List<FunctionBean> list;
    private SvipAdapter adapter;
    private int is_Svip = 0;//0 普通会员，1 svip会员
    /**
     * Holds the last clicked item position, or -1 before any click.
     */
    private int pop_sition = -1;
    private LinearLayoutManager manager;
    /**
     * titleDialog and imgDialog are read index by index, so they must stay the same length; the
     * loop in onCreate is driven by titleDialog.length.
     */
    private String[] titleDialog = {"1对1问题解答", "代工救治服务", "线上直播教学", "专业营销策划", "衣通会员商城", "会员专属客服", "求助无限制", "收银系统"};
    private Integer[] imgDialog = {R.drawable.onetoone,R.drawable.treatment_svip,R.drawable.live,
            R.drawable.marketing,R.drawable.province,R.drawable.customerservice_svip,R.drawable.marketing,R.drawable.province};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.svip_activity_layout);
        createPresenter(new SvipPresenter(this));

        System.out.println("........超级会员........" + XYBApplication.getInstance().getIsVip());
        list = new ArrayList<>();
        // Each bean's id equals its array index, which is also the position that itemOnclik
        // switches on.
        for (int i = 0; i < titleDialog.length; i++) {
            FunctionBean bean = new FunctionBean();
            bean.setId(i);
            bean.setTitle(titleDialog[i]);
            bean.setImg(imgDialog[i]);
            list.add(bean);
        }
        // The first layout comes from is_Svip, which starts at 0, so the list view is shown first.
        setLayManager(is_Svip);
    }
    /**
     * Requires mRecycle and txt_open to have been looked up already by initView. A new adapter is
     * created on every call, so the adapter state starts fresh after each switch.
     */
    private  void setLayManager(int isVip){
        if (isVip == 0) {
            // 创建一个线性布局管理器
            manager = new LinearLayoutManager(this);
            // 设置RecyclerView的布局管理器
            mRecycle.setLayoutManager(manager);
            // The listener is added in list mode and removed in grid mode, and since is_Svip only
            // ever alternates, at most one registration is active.
            mRecycle.addOnScrollListener(onScrollListener);
        } else {
            txt_open.setVisibility(View.GONE);
            // 创建一个两列的网格布局管理器
            final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            // Position 0 spans both columns and every other item takes one. With eight items the
            // grid shows one full-width row followed by seven cells across four rows.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        //首项占满一行
                        return layoutManager.getSpanCount();
                    } else {
                        //其余各占一列
                        return 1;
                    }
                }
            });
            // 设置RecyclerView的布局管理器
            mRecycle.setLayoutManager(layoutManager);
            mRecycle.removeOnScrollListener(onScrollListener);
        }
        adapter = new SvipAdapter(this, list);
        mRecycle.setAdapter(adapter);
        adapter.setIsSvip(isVip);
        adapter.setOnItemClickListener(new SvipAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String type, EquipmentTransferEntity bean, int position) {

            }

            @Override
            public void onToOpenSvip() {
                // Flips is_Svip between 0 and 1 and rebuilds the layout, so each call swaps
                // between list and grid.
                if (is_Svip == 0) {
                    is_Svip = 1;
                } else {
                    is_Svip = 0;
                }
                setLayManager(is_Svip);
            }


            @Override
            public void itemOnclik(int postion) {
                pop_sition = postion;
                if (postion == 0) {
                    mDialog.OpenSvipDialog("会员专享服务\n一天一块钱\n开通会员专享管家式服务", list, false, dialogClik);

                } else if (pop_sition == 1) {
                    // The page address carries the random key and token from the application's
                    // tokenEntity, so its data must be present when this item is tapped.
                    String r_header="https://www.member-portal.example/web/member/treatment/dist/index.html?randomkey="+XYBApplication.getInstance().tokenEntity.getData().getRandomKey()+"&token="+
                            XYBApplication.getInstance().tokenEntity.getData().getToken()+"&isApp=1";
                    startActivity(new Intent(SvipActivity.this, WebActivity.class).putExtra("title", "代工救治")
                            .putExtra("url",r_header ));

                } else if (postion == 2) {
                    startActivity(new Intent(SvipActivity.this, OneToOneActivity.class));
                } else if (postion == 3) {
                    startActivity(new Intent(SvipActivity.this, MarketingActivity.class));

                } else if (postion == 4) {
                    // Positions 4 and 6 reopen MainActivity on tabs 1 and 0; positions 5 and 7
                    // have no branch and do nothing.
                    startActivity(new Intent(SvipActivity.this, MainActivity.class).putExtra("tab_index", 1));
                } else if (postion == 6) {
                    startActivity(new Intent(SvipActivity.this, MainActivity.class).putExtra("tab_index", 0));
                    //求助无限制
                }
            }
        });
    }

    private MyDialog.Dialogvalue dialogClik = new MyDialog.Dialogvalue() {

        @Override
        public void ensure(Object obj) {
            // Confirming the membership dialog opens the membership payment page in WebActivity;
            // cancelling does nothing.
            startActivity(new Intent(SvipActivity.this, WebActivity.class).putExtra("title", "开通衣通会员")
                                .putExtra("url", "http://www.member-portal.example/web/member/pay/dist/index.html"));
        }

        @Override
        public void cancel() {
        }
    };

    @Override
    public void initView() {
        mRecycle = (RecyclerView) findViewById(R.id.swipe_target);
        txt_open = (TextView) findViewById(R.id.txt_open);
    }

    @Override
    public void bindEvent() {
        // txt_open starts hidden and only appears through the scroll listener in list mode.
        txt_open.setVisibility(View.GONE);
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
                        // isTop estimates how far the list has scrolled by assuming every row is
                        // as tall as the first visible one. With top 1, height 600 and a first
                        // view top of -100, isTop is 1*600 - (-100) = 700.
                        int top = manager.findFirstVisibleItemPosition();
                        View firstView = manager.findViewByPosition(top);
                        int height=firstView.getHeight();
                        int isTop = top * height - firstView.getTop();
                        // The button slides in once isTop reaches the row height minus 60 dp as
                        // converted by AppUtils.dip2px. If that conversion gives 120 with rows 600
                        // tall, the button appears from isTop 480 and hides again below it.
                        if(isTop>=(height -AppUtils.dip2px(SvipActivity.this,60))){
                            AnimationUtil.with().bottomMoveToViewLocation(txt_open,500);
                            txt_open.setVisibility(View.VISIBLE);
                        }else{
                            AnimationUtil.with().moveToViewBottom(txt_open,500);
                            txt_open.setVisibility(View.GONE);
                        }

                    }

    };

    @Override
    public void onSuccess(AfterSaleListEntity response) {

    }

    @Override
    public void onFailure(String errCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_open:
                // Opens the same membership dialog as tapping the first feature item.
                mDialog.OpenSvipDialog("会员专享服务\n一天一块钱\n开通会员专享管家式服务", list, false, dialogClik);
                break;
        }

    }


}
