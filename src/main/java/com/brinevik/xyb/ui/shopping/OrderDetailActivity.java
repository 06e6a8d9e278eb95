/*
 * Shows one order's details and lets the user pay for it or delete it. onCreate reads the order id
 * from the intent and asks the presenter for the order. onSuccess then builds the list adapter and
 * wires its callbacks to confirmation dialogs, whose ensure handlers call back into the presenter.
 * A pay request comes back in onPayMoneySuccess, which either finishes at once, hands a signed
 * request to the WeChat SDK, or runs an Alipay task on a worker thread whose result returns
 * through mHandler. WeChat results and order-list refresh events arrive through EventBus, so the
 * activity stays registered from onCreate until onDestroy.
 */
package com.brinevik.xyb.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AliPayResult;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.shopping.adapter.OrderDetailAdapter;
import com.brinevik.xyb.ui.shopping.bean.OrderBrandList;
import com.brinevik.xyb.ui.shopping.bean.OrderfDetailEntity;
import com.brinevik.xyb.ui.shopping.contract.OrderDetailContract;
import com.brinevik.xyb.ui.shopping.presenter.OrderDetailPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.MyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View {

    private RecyclerView mRecycle;
    private List<OrderBrandList> mLists;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Replaced in onCreate by the order_id extra, which is null when the launching intent lacks
     * it; both dialog handlers act on this id.
     */
    private String orderId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_layout);
        createPresenter(new OrderDetailPresenter(this));
        // Must stay paired with the unregister in onDestroy, otherwise the bus keeps delivering
        // events to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        orderId= getIntent().getStringExtra("order_id");
        mLists = new ArrayList<>();
        presenter.getData(orderId);
    }

    @Override
    public void initView() {
        mRecycle = (RecyclerView)findViewById(R.id.re_order);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after onSuccess has run with a non-null response, so it can
        // still be null here.
        if (orderDetailAdapter != null) {
            orderDetailAdapter.timerCancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(OrderfDetailEntity response) {
        // A null response returns before any adapter is created, leaving the list empty on screen.
        if (response==null){
            return;
        }
        mLists = response.getOrderBrandList();
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        orderDetailAdapter = new OrderDetailAdapter(this, mLists);
        mRecycle.setAdapter(orderDetailAdapter);
        orderDetailAdapter.setOrderfDetailEntity(response);
        // The adapter is told whether system notifications are on, and its onOpenNotice callback
        // opens settings through AppUtils.toSetting.
        if (AppUtils.isNotificationEnabled()) {
            orderDetailAdapter.setIsOpenNotice(true);
        } else {
            orderDetailAdapter.setIsOpenNotice(false);
        }
        orderDetailAdapter.setOnItemClickListener(new OrderDetailAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String orderId, EquipmentTransferEntity entity, int position) {

            }

            @Override
            public void onOpenNotice() {
                AppUtils.toSetting(OrderDetailActivity.this);
            }

            @Override
            public void ondeleteOrder(String orderId) {
                // The id is only handed to the dialog; deleteOnClik deletes the activity's own
                // orderId, not this argument.
                mDialog.showRemindDialog("删除订单", "确定要删除该笔订单吗？", false, deleteOnClik, orderId);
            }

            @Override
            public void ToPayMoney(String orderId, int type, String money) {
                // Only the amount is shown here; the pay way the user picks comes back as the
                // dialog value in payOnClik.
                mDialog.choosePayWayDialog(true, money, payOnClik);
            }
        });
    }

    private MyDialog.Dialogvalue deleteOnClik=new MyDialog.Dialogvalue() {
        @Override
        public void ensure(Object o) {
            presenter.DelateOrder(orderId);

        }

        @Override
        public void cancel() {

        }
    };
    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }
    MyDialog.Dialogvalue payOnClik=new MyDialog.Dialogvalue() {
        @Override
        public void ensure(Object o) {
            // o is the chosen pay way, and its string must parse as an int or Integer.parseInt
            // throws NumberFormatException; the presenter answers in onPayMoneySuccess.
            presenter.toPayMoney(orderId, Integer.parseInt(o.toString()));
        }

        @Override
        public void cancel() {

        }
    };
    private IWXAPI msgApi;
    private Thread payThread;
    /**
     * Tag for Alipay results posted from payThread to mHandler.
     */
    private final int SDK_PAY_FLAG = 100;
    /**
     * Bound to the main looper so the Alipay result, produced on payThread, can show toasts and
     * start activities on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity(new Intent(OrderDetailActivity.this, MyOrderActivity.class).putExtra("order_status", 2));
                        showToast("支付成功");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")){
                       showToast("支付结果确认中");
                    }else {
                        showToast("支付失败");
                    }
                    break;
                // what 1024 carries a ready-made message string in obj and only toasts it.
                case 1024:
                    showToast((String) msg.obj);
                    break;
            }

        }
    };
    @Override
    public void onPayMoneySuccess(ResultEntity response) {
        // A null response is reported through the same path as a presenter failure.
        if (response==null){
            onFailure("获取支付信息失败");
            return;
        }
        // A body of exactly "success" is treated as a finished payment: the status dialog shows,
        // and after 2000 ms the order list opens with order_status 2.
        if ("success".equals(response.getBody())){
            mDialog.showStatusDialog("支付成功", -1, true);
            final Timer t = new Timer();
            // The task runs on the Timer's own background thread, not the UI thread, and cancel()
            // ends that thread after this single run.
            t.schedule(new TimerTask() {
                public void run() {
                    startActivity(new Intent(OrderDetailActivity.this, MyOrderActivity.class)
                            .putExtra("order_status", 2));
                    finish();
                    t.cancel();
                }
            }, 2000);

        }
        else if (response.getPayWay() == 2) {
            try {
                JSONObject pb = new JSONObject(response.getBody());
                msgApi = WXAPIFactory.createWXAPI(getApplicationContext(),
                        pb.getString("appid"), false);

                PayReq req = new PayReq();
                req.appId = pb.getString("appid");
                req.partnerId = pb.getString("partnerid");
                req.prepayId = pb.getString("prepayid");
                req.packageValue = pb.getString("package");
                req.nonceStr = pb.getString("noncestr");
                req.timeStamp =pb.getString("timestamp");
                req.sign = pb.getString("sign");
                // No result comes back from this call; the outcome arrives later as a BaseResp
                // through EventBus in getData.
                msgApi.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("数据解析失败");
            }
        } else {
            // Any other pay way is handled as Alipay with the body as the order string;
            // PayTask.pay blocks until the user finishes, so it runs on its own thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderDetailActivity.this);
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(BaseResp baseResp) {
        // 0 is success and opens the order list with order_status 2; -1 and -2 show a failure
        // toast; any other code is ignored.
        switch (baseResp.errCode) {
            case -1:
            case -2:
                showToast("支付失败");
                break;
            case 0:
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("order_status",2));
                showToast("支付成功");
                finish();
                break;
        }
    }

    @Override
    public void onDeleteOrderSuccess(ResultEntity response) {
        // Any result other than 0 is treated as success here; a result of 0 shows nothing and
        // keeps the screen open.
        if (!(response.getResult() == 0)) {
            showToast("删除成功");
            response.setRefrsh("刷新订单列表");
            // The post reaches every registered subscriber, including this activity's own
            // onRefresh, which acts only when the type is 1.
            EventBus.getDefault().post(response);
            finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(ResultEntity resultEntity) {

        // Type 1 reopens the order list with no status extra and closes this screen.
        if (resultEntity.getType()==1){
            startActivity(new Intent(this,MyOrderActivity.class));
            finish();
        }
    }

}
