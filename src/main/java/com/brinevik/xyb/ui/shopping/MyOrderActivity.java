/*
 * Shows the user's orders under five status tabs, with pull-to-refresh and paged load-more driven
 * by pageNo, orderState and the loadingMore and isShow flags. Each list request goes through
 * MyOrderPresenter, and its result returns through getListSuccess or onFailure. Row actions come
 * in through the adapter's listener: deleting, confirming receipt and paying ask the presenter,
 * while detail, cancel and refund open other screens. A payment is settled in toPay by one of
 * three routes. A body of "success" counts as paid, payWay 2 goes to the WeChat SDK with its
 * answer arriving on EventBus, and any other payWay runs an Alipay task off the main thread that
 * posts its result to mHandler. EventBus is registered in onCreate and unregistered in onDestroy,
 * so both payment results and outside refresh requests reach the subscriber methods only while the
 * activity exists.
 */
package com.brinevik.xyb.ui.shopping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AliPayResult;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.shopping.adapter.MyOrderAdapter;
import com.brinevik.xyb.ui.shopping.bean.IdEntity;
import com.brinevik.xyb.ui.shopping.bean.OrderBrandList;
import com.brinevik.xyb.ui.shopping.bean.OrderEntity;
import com.brinevik.xyb.ui.shopping.bean.OrderListEntity;
import com.brinevik.xyb.ui.shopping.contract.MyOrderContract;
import com.brinevik.xyb.ui.shopping.presenter.MyOrderPresenter;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 描述：我的订单列表
 */
public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements MyOrderContract.View{

    /**
     * Set from the clicked tab view's tag (0–4), and orderState is then derived from it.
     */
    private int type = 0; //记录当前点击tab的状态
    private MyOrderAdapter adapter;
    private SwipeToLoadLayout loadLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Passed to the adapter at creation; this activity clears, appends to and removes from it,
     * then calls notifyDataSetChanged.
     */
    private List<OrderEntity> mLists;
    /**
     * 1-based page number. A value of 1 means a refresh, which also tells refreshComplete which
     * indicator to stop.
     */
    private int pageNo = 1;
    /**
     * True only between onLoadMore and its response, so onFailure knows whether to roll pageNo
     * back.
     */
    private boolean loadingMore;
    /**
     * True while a request started by refreshData is pending; it makes onRefreshListener skip its
     * own request. getListSuccess and onFailure reset it.
     */
    private boolean isShow = false;
    private TabLayout mTabLayout;
    /**
     * Sent with every list request: 0 for all orders, 1–4 for the matching tab.
     */
    private int orderState = 0;  //订单状态
    private LinearLayout re_top_tishi;
    private MarqueeView marqueenTextView;

    private final int SDK_PAY_FLAG = 100; //阿里支付
    private Thread payThread;  //阿里支付线程
    /**
     * Written by ToPayMoney before the pay-way dialog opens and read by payOnClik when a way is
     * chosen.
     */
    private String order_Id = ""; //订单id
    private IWXAPI msgApi;  //微信支付需要的

    @Override
    public void initView() {
        mTabLayout = findViewById(R.id.tablayout);
        loadLayout = findViewById(R.id.swipeToLoadLayout);
        recyclerView = findViewById(R.id.swipe_target);
        re_top_tishi = findViewById(R.id.re_top_tishi);
        marqueenTextView = findViewById(R.id.tv_runHorseLamp1);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shopping_order_layout);

        createPresenter(new MyOrderPresenter(this));

        EventBus.getDefault().register(this);  //EventBus注册

        // Must be read before initTab, which picks the initially selected tab from it.
        orderState = getIntent().getIntExtra("order_status", 0);

        initTab();

        //设置下拉刷新
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        loadLayout.setOnRefreshListener(onRefreshListener);

        mLists = new ArrayList<>();

        // onCreate makes no presenter call; turning the refresh indicator on here is its only step
        // toward a first load.
        loadLayout.setRefreshing(true); //加载数据时显示刷新

        adapter = new MyOrderAdapter(this, mLists);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String order_id) {  //item的点击事件
                Intent intent = new Intent(MyOrderActivity.this, OrderDetailActivity.class);
                // OrderDetailActivity receives the order under the "order_id" extra.
                intent.putExtra("order_id", order_id);
                startActivity(intent);
            }

            @Override
            public void DeleteOrderClick(String order_id, int pop) {  //删除订单
               // The id and position travel together through the dialog and come back as the
               // Object given to deleteOnClik.ensure.
               IdEntity entity = new IdEntity();
                entity.setOrderId(order_id);
                entity.setPosition(pop);
                mDialog.showRemindDialog("删除订单", "确定要删除该笔订单吗？",
                        false, deleteOnClik, entity);
            }

            @Override
            public void SureGoodsClick(final String order_id, final String brand_id, final int state, final int pop) {

                mDialog.showRemindDialog(null, "是否确认收货？", true, new MyDialog.Dialogvalue() {
                    @Override
                    public void ensure(Object s) {
                        // Runs only when the user confirms; the result comes back in
                        // onSuerOrderSuccess.
                        presenter.SureOrder(order_id, brand_id, state, pop);
                    }

                    @Override
                    public void cancel() {

                    }
                }, 1);

            }

            @Override
            public void ToPayMoney(String order_id, int pop, String payMoney) {

                // Stored here because the pay-way dialog callback receives only the chosen way,
                // not the order.
                order_Id = order_id;

                mDialog.choosePayWayDialog(true, payMoney, payOnClik);
            }

            @Override
            public void cancleOrder(String order_id) {
                Intent intent = new Intent(MyOrderActivity.this,
                        CancelOrderActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
            }

            @Override
            public void ApplyRefund(ArrayList<OrderBrandList> orderBrandLists, String order_id) {
                Intent intent = new Intent(MyOrderActivity.this,
                        ApplyRefundActivity.class);
                // The brand list is handed over as the "data" extra.
                intent.putExtra("data", orderBrandLists);
                intent.putExtra("order_id", order_id);
                startActivity(intent);

            }
        });

    }

    @Override
    public void getListSuccess(final OrderListEntity entity) {
        // Cleared before the null check, so a null result still ends the load-more state.
        loadingMore = false;
        if (entity == null) {
            return;
        }

        adapter.timerCancel();

        adapter.clearList();  //这行代码一定要添加上

        // Once a reminder has been shown, isMarch stays true and later responses no longer touch
        // the marquee. While it is false, each response checks for a reminder again.
        if (!isMarch) { //跑马灯还没有显示时
            if (entity.getRemind() != null) {  //赋值跑马灯的内容
                isMarch = true;
                re_top_tishi.setVisibility(View.VISIBLE);
                marqueenTextView.setContent(entity.getRemind().getContent());
            } else {
                isMarch = false;
                re_top_tishi.setVisibility(View.GONE);
            }
        }


        isShow = false;
        // Page 1 replaces the list; any later page appends to it.
        if (pageNo == 1) {  //记录刷新的全局变量
            mLists.clear();
        }
        mLists.addAll(entity.getList());

        // Paging stops when the loaded count equals the server's total. Otherwise load-more is
        // turned back on, so a tab or refresh with more pages can page again.
        if (mLists.size() == entity.getCount()) {  //没有更多数据的时候
            adapter.clearList();
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }

        if (mLists.size() == 0) {  //显示空页面
            adapter.setShowNull(true);
        } else { //有数据
            adapter.setShowNull(false);
        }

        // Passing null clears any ad set by an earlier response.
        if (entity.getAdv() != null){
            adapter.setHttpDialogBean(entity.getAdv());
        } else {
            adapter.setHttpDialogBean(null);
        }


        adapter.notifyDataSetChanged();

        // Stops the refresh or load-more indicator based on pageNo, so it must run after the
        // paging decision above.
        refreshComplete();
    }

    @Override
    public void onDeleteOrderSuccess(ResultEntity result, int pop) {
        // A non-zero result means success. pop is the index captured on click and is removed from
        // mLists directly.
        if (result.getResult() != 0) {
            mLists.remove(pop);
            adapter.notifyDataSetChanged();
            mDialog.showStatusDialog("删除成功", -1, true);
        }
    }

    @Override
    public void onSuerOrderSuccess(ResultEntity result, int tab, int position) {
        if (result.getResult() != 0) {
            // Confirming receipt moves the view to tab 4.
            setSelectTab(4);
            mDialog.showStatusDialog("已确认收货", -1, true);
        }
    }

    @Override
    public void onPayMoneySuccess(ResultEntity result) {

        // A null result is reported through onFailure, which also stops the indicators and rolls
        // back a pending load-more.
        if (result == null) {
            onFailure("获取支付信息失败");
            return;
        }
        toPay(result);
    }


    private boolean isMarch = false;

    @Override
    protected void onStart() { //复写onStart()/onStop()方法实现轮播

        super.onStart();
        // The marquee is resumed only if reminder content was set; otherwise the bar stays hidden.
        if (isMarch) {
            marqueenTextView.setVisibility(View.VISIBLE);
            marqueenTextView.continueRoll();
        }
    }


    /**
     * 下拉刷新数据监听器，可以在此写内容
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Skipped while refreshData has its own request pending, which avoids a second
            // identical page-1 request.
            if (!isShow) {
                pageNo = 1;
                presenter.getListData(pageNo, orderState);
            }
        }
    };

    /**
     * 加载更多监听器，可以在此写内容
     */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo is raised before the request; on failure it is rolled back, so the next
            // load-more asks for that page again.
            pageNo = pageNo + 1;
            loadingMore = true;

            presenter.getListData(pageNo, orderState);
            // Called before the response arrives; the list itself changes only in getListSuccess.
            adapter.notifyDataSetChanged();
        }
    };

    private MyDialog.Dialogvalue deleteOnClik = new MyDialog.Dialogvalue() {
        @Override
        public void ensure(Object o) {
            // The cast holds because DeleteOrderClick always passes an IdEntity to the dialog.
            IdEntity entity = (IdEntity) o;
            presenter.DelateOrder(entity.getOrderId(), entity.getPosition());

        }

        @Override
        public void cancel() {

        }
    };

    //选择支付方式
    MyDialog.Dialogvalue payOnClik = new MyDialog.Dialogvalue() {
        @Override
        public void ensure(Object o) {
            // The dialog returns the chosen way as an object whose string must parse as an int, or
            // parseInt throws NumberFormatException.
            presenter.toPayMoney(order_Id, Integer.parseInt(o.toString()));
        }

        @Override
        public void cancel() {

        }
    };

    //支付
    private void toPay(final ResultEntity response) {
        // A body of exactly "success" is treated as already paid, so no SDK is started and the
        // view moves to tab 2.
        if ("success".equals(response.getBody())) {

            mDialog.showStatusDialog("支付成功", -1, true);

            setSelectTab(2);
        } else if (response.getPayWay() == 2) {  //微信支付
            try {
                // Any missing key or non-JSON body throws JSONException, which is caught here and
                // shown as a toast.
                JSONObject json = new JSONObject(response.getBody());

                // The WeChat result arrives later as a BaseResp event in getData, not as a return
                // value.
                msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), json.getString("appid"), false);
                PayReq request = new PayReq();
                request.appId = json.getString("appid");
                request.partnerId = json.getString("partnerid");
                request.prepayId = json.getString("prepayid");
                request.packageValue = json.getString("package");
                request.nonceStr = json.getString("noncestr");
                request.timeStamp = json.getString("timestamp");
                request.sign = json.getString("sign");
                msgApi.sendReq(request);
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("数据解析失败");
            }
        } else {
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a separate
                    // thread. Its result string is handed to mHandler with what = SDK_PAY_FLAG.
                    PayTask alipay = new PayTask(MyOrderActivity.this);
                    String result = alipay.pay(response.getBody(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            payThread = new Thread(payRunnable);
            payThread.start();
        }


    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(BaseResp baseResp) {
        System.out.println(".....微信回调.......");
        // ERR_OK shows tab 2. ERR_COMM and ERR_USER_CANCEL share the failure toast, and any other
        // code does nothing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                setSelectTab(2);
                break;
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                baseResp.getType();
                showToast("支付失败");
                break;
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
        isShow = false;
        refreshComplete();
        // The page is rolled back only when the failed request was a load-more. For example,
        // pageNo 3 returns to 2, while a failed refresh keeps pageNo at 1.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
    }

    public void refreshData() {
        // Switching the indicator off first and back on at the end restarts it for the new tab's
        // request.
        if (loadLayout.isRefreshing()) {
            loadLayout.setRefreshing(false);
        }
        // Set before the request so the refresh listener, if triggered by setRefreshing(true)
        // below, does not send a duplicate.
        isShow = true;
        pageNo = 1;
        presenter.getListData(pageNo, orderState);
        loadLayout.setRefreshing(true);
    }

    private void refreshComplete() {
        // pageNo 1 means a refresh, so the pull indicator stops; any higher page stops the
        // load-more footer instead.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Wraps the raw result string from PayTask so its status can be read.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        setSelectTab(2);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中");
                    } else {
                        showToast("支付失败");
                    }
                    break;
                // 1024 carries an error text in msg.obj; nothing in the app sends it.
                case 1024: //错误信息
                    showToast((String) msg.obj);
                    break;
                default:
                    break;
            }

        }

    };

    private void initTab() {
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待付款"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待发货"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待收货"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待评价"));

        // Tab index equals orderState for 1–4. Any other value selects tab 0 but leaves orderState
        // unchanged, so a value of 7 shows "全部" while requests still send 7.
        if (orderState == 1) {
            mTabLayout.getTabAt(1).select();
        } else if (orderState == 2) {
            mTabLayout.getTabAt(2).select();
        } else if (orderState == 3) {
            mTabLayout.getTabAt(3).select();
        } else if (orderState == 4) {
            mTabLayout.getTabAt(4).select();
        } else {
            mTabLayout.getTabAt(0).select();
        }


        // TabLayout gives no listener for a click on an already-selected tab, so each tab's
        // internal view field "view" is reached by reflection and given its own listener. If the
        // field is renamed or missing, it stays null and clicking that tab does not reload.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            View mTabView = null;
            try { //获取tablayout中的布局
                Class<?> tabClass = TabLayout.Tab.class;
                Field mTabViewField = tabClass.getDeclaredField("view");
                mTabViewField.setAccessible(true);
                mTabView = (View) mTabViewField.get(tabAt);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mTabView != null) {
                // The tab index is kept as the view's tag so the one shared listener knows which
                // tab was clicked.
                mTabView.setTag(i);
                mTabView.setOnClickListener(mTabOnClickListener);
            }
        }


    }

    //tab的点击监听事件
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Values 0–4 map one-to-one onto orderState, and any other tag leaves orderState as it
            // was.
            type = (int) v.getTag();
            switch (type) {
                case 0: //全部
                    orderState = 0;
                    break;
                case 1://待付款
                    orderState = 1;
                    break;
                case 2://待发货
                    orderState = 2;
                    break;
                case 3://待收货
                    orderState = 3;
                    break;
                case 4://待评价
                    orderState = 4;
                    break;
                default:
                    break;

            }

            // Reloads page 1 on every click, including a click on the tab that is already
            // selected.
            refreshData();

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(ResultEntity result) {

        System.out.println("........TabNum......" + result.getTabNum());
        // Only events whose refresh text matches act here. tabNum must be 0–4, since getTabAt
        // returns null outside that range and select() would then throw.
        if ("刷新订单列表".equals(result.getRefrsh())) {
            setSelectTab(result.getTabNum());
        }

    }

    @Override
    protected void onStop() { //复写onStart()/onStop()方法实现轮播
        super.onStop();
        // Pauses the marquee only when it was started, matching onStart.
        if (isMarch) {
            marqueenTextView.stopRoll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        adapter.timerCancel();

        adapter.clearList();  //这行代码一定要添加上

        marqueenTextView.destroyDrawingCache();
        // Without unregistering, later payment and refresh events would still be delivered to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);  //EventBus注销
    }


    public void setSelectTab(final int tabs) {
        // Makes no presenter call itself; it updates the state used by later requests, selects the
        // tab and turns on the refresh indicator. tabs must be 0–4.
        this.orderState = tabs;
        mTabLayout.getTabAt(tabs).select();
        loadLayout.setRefreshing(true); //加载数据时显示刷新
    }


}
