/*
 * Builds the mall order confirmation screen: it reads an address id and the cart JSON from the
 * launching intent, asks the presenter to price the order, and shows the returned
 * MallOrderDataBean as the only item of a RecyclerView. Coupon, bonus, discount checkbox, address
 * and invoice changes arrive through adapter callbacks or EventBus events; each handler updates
 * the activity's fields and usually requests pricing again with the full set of current options.
 * Pressing pay hands the first list item to the presenter. getPayInfoSuccess then completes a
 * zero-amount order directly or starts WeChat or Alipay payment, and the payment result opens the
 * order list or the order's detail screen.
 */
package com.brinevik.xyb.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AliPayResult;
import com.brinevik.xyb.entity.CurrentCarEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.bean.AddressEntity;
import com.brinevik.xyb.ui.find.bean.OrderBean;
import com.brinevik.xyb.ui.find.bean.PreferentialEntity;
import com.brinevik.xyb.ui.mall.adapter.MallOrderAdapter;
import com.brinevik.xyb.ui.mall.bean.CouponData;
import com.brinevik.xyb.ui.mall.bean.InvoiceBean;
import com.brinevik.xyb.ui.mall.bean.MallOrderDataBean;
import com.brinevik.xyb.ui.mall.bean.ShopCarBean;
import com.brinevik.xyb.ui.mall.contract.MallOrderContract;
import com.brinevik.xyb.ui.mall.presenter.MallOrderPresenter;
import com.brinevik.xyb.ui.shopping.MyOrderActivity;
import com.brinevik.xyb.ui.shopping.OrderDetailActivity;
import com.brinevik.xyb.util.GsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单提交
 */
public class MallOrderActivity extends BaseActivity<MallOrderPresenter> implements MallOrderContract.View {
    /**
     * Intent extra keys a caller uses for the chosen address id and the cart as JSON; the bean
     * JSON is parsed into ShopCarBean objects each time pricing data arrives.
     */
    public static final String ADDRESS_ID = "address_id";//获得收货地址的id
    public static final String GOODS_LSIT_JSON = "goods_list";//购物车json对象
    public static final String GOODS_LSIT_JSON_BEAN = "goods_list_bean";//购物车josn对象Bean对象

    private RecyclerView recyclerView;
    private TextView play,play_money;
    private MallOrderAdapter adapter;
    /**
     * Holds at most one MallOrderDataBean: getDataSuccess clears it before adding, and onClick and
     * getPreferential read index 0.
     */
    private List<MallOrderDataBean> list;

    /**
     * Latest priced order from the presenter; the bonus and invoice handlers read it and change
     * it.
     */
    private MallOrderDataBean mallOrderDataBean;
    /**
     * Set from the pay response so that a non-success payment result can open this order's detail
     * screen.
     */
    private long orderId;

    private long addressId;//收货地址id
    private String goodsList,GoodsListBean;//购物车对象
    /**
     * -1 before any coupon choice, 0 after the coupon is cancelled, otherwise the chosen user
     * coupon id; it is sent with every pricing request.
     */
    private long userCouponId=-1;//优惠券id
    private double couponPrice=0;  //优惠券的价钱
    private int useBonus = 0;//是否使用红利金
    private boolean oneCheck=false;//第一个优惠选择
    private long twoCheck=0;//第二个优惠选择的价钱
    /**
     * Set once the server returns a coupon id and never reset; together with userCouponId 0 it
     * makes getDataSuccess blank out the returned coupon.
     */
    private boolean hasCoupon=false;//接口是否返回了优惠券
    private InvoiceBean invoiceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallorder);

        createPresenter(new MallOrderPresenter(this));

        // 0 is used for no address, both here when the extra is missing and in getAddressInfo.
        addressId = getIntent().getLongExtra(ADDRESS_ID,0);
        goodsList = getIntent().getStringExtra(GOODS_LSIT_JSON);
        GoodsListBean = getIntent().getStringExtra(GOODS_LSIT_JSON_BEAN);



        // Without cart JSON no pricing request is made, so list stays empty and pressing pay only
        // shows an error toast.
        if(TextUtils.isEmpty(goodsList)){
            showToast("获取获取商品数据失败，请返回后重试");
        }else {

            presenter.getMallOrder(goodsList,addressId,userCouponId,couponPrice,oneCheck,twoCheck,useBonus);
        }
        // Paired with unregister in onDestroy; the @Subscribe methods receive address, bonus,
        // coupon, invoice and WeChat result events only between these calls.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView)this.findViewById(R.id.recycview);
        play = (TextView)this.findViewById(R.id.mall_order_play);
        play.setOnClickListener(this);
        play_money=(TextView)this.findViewById(R.id.mall_order_money);
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares this list instance, so clearing and refilling it and then calling
        // notifyDataSetChanged redraws the order.
        adapter = new MallOrderAdapter(this,list,mDialog);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        adapter.setSetChange(new MallOrderAdapter.onSetChange() {
            @Override
            public void mChange(boolean isCheck,long id) {
                // The adapter reports the first discount option's checkbox state and an id for the
                // second option; both are stored so that later pricing requests repeat them.
                oneCheck = isCheck;
                twoCheck=id;
                if(isCheck){
                    // Passes an empty PreferentialEntity to getPreferential, which takes its
                    // cancelled-coupon branch when the add time is empty and then requests pricing
                    // again.
                    getPreferential(new PreferentialEntity());
                }else {
                    presenter.getMallOrder(goodsList,addressId,userCouponId,couponPrice,false,id,useBonus);

                }
            }

            @Override
            public void mClick() {
                // Passes the current invoice choice, which is null until getInvoiceData has
                // received one.
                startActivity(new Intent(MallOrderActivity.this,OpenInvoiceActivity.class)
                .putExtra("openInviceData",invoiceBean));
            }
        });
    }

    //Sdk支付宝支付
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Runs on the main looper; SDK_PAY_FLAG messages carry the raw Alipay result string
            // posted by the payment thread in getPayInfoSuccess.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        startActivity(new Intent(MallOrderActivity.this, MyOrderActivity.class).putExtra("order_status", 2));

                        showToast("支付成功");


                    } else {
                        // Any status other than 9000 opens the detail screen for orderId; 8000
                        // only changes which toast is shown.
                        startActivity(new Intent(MallOrderActivity.this, OrderDetailActivity.class).putExtra("order_id", String.valueOf(orderId)));

                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else {
                            showToast("支付失败");
                        }
                    }
                    // Every Alipay result closes this screen after starting the next one.
                    finish();
                    break;
                }
                case 0x400: {
                    showToast((String) msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };




    /**
     * Message code for Alipay results; it is a constant instance field, so it is valid as a case
     * label in handleMessage above.
     */
    private final int SDK_PAY_FLAG = 100;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mall_order_play://支付
                // list is empty until the first successful pricing response, so the guard stops a
                // read of index 0.
                if (list.size()==0){
                    showToast("获取数据出错误");
                    return;
                }
                // Disabled to stop repeated submissions while the order is created; the button is
                // also handed to the presenter.
                play.setEnabled(false);
                presenter.toPay(list.get(0),goodsList,play,useBonus,oneCheck,twoCheck,invoiceBean);
                break;

        }
    }



    @Override
    public void onFailure(String message) {
        // This exact server message opens the missing-address dialog instead of a toast.
        if("请填写收货地址".equals(message)){
            mDialog.showDialogAdressNull();
        }else{
            showToast(message);

        }
    }

    @Override
    public void getDataSuccess(MallOrderDataBean mallOrderDataBean) {
        if(mallOrderDataBean==null){
            return;
        }
        this.mallOrderDataBean=mallOrderDataBean;
        CouponData couponData = mallOrderDataBean.getCoupon();
        // The displayed total is the server's pay price, not a value computed here.
        play_money.setText(getString(R.string.yuan_number,mallOrderDataBean.getPayPrice()));//商品总价格
        String remark=""; //备注
        if(!TextUtils.isEmpty(couponData.getCouponId())){
            hasCoupon=true;
        }
        // The goods list always comes from the launching intent's bean JSON, never from the
        // response.
        mallOrderDataBean.setList( GsonUtils.gosnUtils().getGson().fromJson( (GoodsListBean), new TypeToken<List<ShopCarBean>>() {}.getType() ));//商品列表

        // Keeps a remark the user typed on the previous item so it survives a new pricing request.
        if (list.size() != 0) {  //解决接口没数据时保留备注
            remark = list.get(0).getRemark();
        }
        list.clear();
        if (!TextUtils.isEmpty(remark)) {
            mallOrderDataBean.setRemark(remark);
        }

        // After the user cancels the coupon (userCouponId 0) while one was offered, the coupon is
        // shown with id "0" and money "0".
        if (userCouponId==0&&hasCoupon){    //如果选了不使用优惠券
            couponData.setCouponId("0");
            couponData.setMoney("0");
        }
        mallOrderDataBean.setUseBonus(useBonus);

        list.add(mallOrderDataBean);
        // Pushes the stored checkbox state to the adapter before redrawing so the options match
        // the new data.
        adapter.setSelectData(oneCheck,twoCheck);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择的收货地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddressInfo(AddressEntity addressEntity) {
        // An address without a name is treated as cleared and sends id 0.
        if (addressEntity!=null && !TextUtils.isEmpty(addressEntity.getName())){
            addressId = addressEntity.getAddressId();
        }else {
            addressId = 0;
        }
        presenter.getMallOrder(goodsList,addressId,userCouponId,couponPrice,oneCheck,twoCheck,useBonus);
    }

    /**
     * 金额变动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onclikDividendPrice(MallOrderDataBean mallOrderDataBean1){
        System.out.println("........getUseBonus......."+mallOrderDataBean.getUseBonus());
        // Takes the bonus flag from the event's bean; the total set just below comes from the
        // previously stored bean and is overwritten when getDataSuccess receives the new price.
        useBonus = mallOrderDataBean1.getUseBonus();
        presenter.getMallOrder(goodsList,addressId,userCouponId,couponPrice,oneCheck,twoCheck,useBonus);
        play_money.setText(getString(R.string.yuan_number,mallOrderDataBean.getPayPrice()));//商品总价格

    }

    /**
     * 获得优惠券
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPreferential(PreferentialEntity preferentialEntity){
        // Edits the displayed bean in place, so the coupon change shows on the next redraw.
        MallOrderDataBean mallOrderDataBean = list.get(0);
        if (TextUtils.isEmpty(preferentialEntity.getAddTime())){  //为空 已取消优惠卷
            userCouponId=0;
            couponPrice=0;
            mallOrderDataBean.setCoupon(new CouponData());
            if (useBonus==1){
                // BigDecimal built from strings avoids double rounding; for example total 100.00
                // minus bonus 30 shows 70, while a bonus of 120 gives -20 and the total shows 0.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(list.get(0).getTotalPrice())).subtract(new BigDecimal(String.valueOf(mallOrderDataBean.getBonus())));
                if (Double.parseDouble(String.valueOf(bigDecimal))<=0){
                    play_money.setText(getString(R.string.yuan_number,"0"));
                }else {
                    play_money.setText(getString(R.string.yuan_number,bigDecimal));
                }
            }else {
                // Without bonus the full total price is shown until the new pricing response
                // arrives.
                play_money.setText(getString(R.string.yuan_number,list.get(0).getTotalPrice()));
            }

        }else {   //为不空 选中优惠卷
            CouponData couponData = mallOrderDataBean.getCoupon();
            couponData.setMoney(preferentialEntity.getMoney());
            couponData.setCouponId(String.valueOf(preferentialEntity.getCouponId()));
            // Both parses throw NumberFormatException on non-numeric text from the event.
            userCouponId = Long.parseLong(preferentialEntity.getUserCouponId());
            couponPrice = Double.parseDouble(preferentialEntity.getMoney());
            // Choosing a coupon clears the first discount option in the adapter and in oneCheck.
            adapter.setCheckBoxCancel();
            oneCheck = false;

        }
        // Both branches request pricing again with the updated coupon and checkbox state.
        presenter.getMallOrder(goodsList,addressId,userCouponId,couponPrice,oneCheck,twoCheck,useBonus);
    }

    @Override
    public void getPayInfoSuccess(final OrderBean response, boolean isAliPay) {
        System.out.println(".......ResultEntity8888888........."+response.getBody());
        // orderId is set before branching so every payment path can open the detail screen; after
        // any path a CurrentCarEntity event is posted so the cart refreshes.
        orderId = Long.parseLong(response.getOrderId());
        // A body of "success" means no external payment is needed.
        if ("success".equals(response.getBody())){//零元购支付
            mDialog.showStatusDialog("支付成功",-1, true);
            //延时两秒钟
            final Timer timer = new Timer();
            // After 2000 ms the timer task opens the order list with status 2, closes this screen
            // and cancels its own timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(new Intent(MallOrderActivity.this, MyOrderActivity.class).putExtra("order_status", 2));
                    finish();
                    timer.cancel();
                }
            }, 2000);
        } else if(!isAliPay){
            //微信支付
            try {
                // The body is expected to be a JSON object of WeChat pay fields; a missing key
                // throws JSONException and shows a parse-failure toast.
                JSONObject jsonObject = new JSONObject(response.getBody());
                // The WeChat result arrives later as a BaseResp event handled by getData.
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), jsonObject.getString("appid"), false);
                PayReq request = new PayReq();
                request.appId = jsonObject.getString("appid");
                request.partnerId = jsonObject.getString("partnerid");
                request.prepayId= jsonObject.getString("prepayid");
                request.packageValue = jsonObject.getString("package");
                request.nonceStr= jsonObject.getString("noncestr");
                request.timeStamp= jsonObject.getString("timestamp");
                request.sign= jsonObject.getString("sign");
                //在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                msgApi.sendReq(request);
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("数据解析失败");
            }
        }else{
            //Sdk支付宝支付
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.pay blocks until the user finishes, so it runs on its own thread and
                    // sends its result to the main thread through mHandler.
                    PayTask alipay = new PayTask(MallOrderActivity.this);
                    // 传 true 将会在接收到支付宝支付结果后尝试自动关闭支付结果页面
                    String result = alipay.pay(response.getBody(), true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        //通知购物车更新数据
        EventBus.getDefault().post(new CurrentCarEntity());
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(BaseResp baseResp) {
        // errCode 0 opens the order list with status 2; -1 and -2 both open the order detail
        // screen; any code, listed or not, closes this screen.
        switch (baseResp.errCode) {
            case 0:
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("order_status", 2));
                showToast("支付成功");
                break;
            case -1:
                startActivity(new Intent(this, OrderDetailActivity.class).putExtra("order_id", String.valueOf(orderId)));
                break;
            case -2:
                startActivity(new Intent(this, OrderDetailActivity.class).putExtra("order_id", String.valueOf(orderId)));
                break;
        }
        finish();

    }

    /**
     * 获取发票信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInvoiceData(InvoiceBean invoiceBean) {
        // A null event clears the invoice flag on the stored bean and a non-null one sets it,
        // followed by a redraw.
        this.invoiceBean = invoiceBean;
        if (this.invoiceBean!=null){
            mallOrderDataBean.setInvoice(true);
        }else {
            mallOrderDataBean.setInvoice(false);
        }
        adapter.notifyDataSetChanged();
    }


}
