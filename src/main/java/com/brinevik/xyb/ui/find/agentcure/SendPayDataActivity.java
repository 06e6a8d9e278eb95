/*
 * Collects an order's clothing items, a fee, an optional coupon, a delivery address and extra
 * photos, then pays for it through WeChat or Alipay. Views are bound in initView and bindEvent,
 * and EventBus subscribers write the address, coupon and clothing list chosen in other screens
 * into fields and views. On pay, checkData validates the form, uploadImage uploads each photo that
 * has no URL yet, and submitPost hands everything to the presenter, whose getPaySuccess starts the
 * chosen payment SDK. Alipay results return through mHandler on the main thread, WeChat results
 * are read in onResume from an application-wide flag, and both success paths call goInfo before
 * finishing.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AliPayResult;
import com.brinevik.xyb.entity.ChoosePhotoEntity;
import com.brinevik.xyb.logic.network.UploadManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.agentcure.contract.SendPayContract;
import com.brinevik.xyb.ui.find.agentcure.presenter.SendPayDataPresenter;
import com.brinevik.xyb.ui.find.bean.AddressEntity;
import com.brinevik.xyb.ui.find.bean.CheckInfoEntity;
import com.brinevik.xyb.ui.find.bean.CheckStandBean;
import com.brinevik.xyb.ui.find.bean.ClothingInfoEntity;
import com.brinevik.xyb.ui.find.bean.PayBean;
import com.brinevik.xyb.ui.find.bean.PreferentialEntity;
import com.brinevik.xyb.ui.find.bean.UserAddressBean;
import com.brinevik.xyb.ui.group.CameraActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.LoggerUtil;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.view.ActionSheet;
import com.brinevik.xyb.view.PostPhotoLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单信息
 */

public class SendPayDataActivity extends BaseActivity<SendPayDataPresenter> implements  SendPayContract.View{

    private EditText editMoney;
    private TextView preferentialText,info,myAddress,number,sendMoney,pay,mTitle;
    private ImageView add,reduction,preferentialImg;
    private RadioGroup payGroup;
    private RadioButton rb_wechat,ali;
    private RelativeLayout  rel_clothingInfo,rel_preferential,rel_Address,rel_address1;
    private PostPhotoLayout picPhotoLayout;   //其他信息的图片
    /**
     * Mirrors the photos shown in picPhotoLayout; setPhotoAdapter rebuilds it, onDelClick removes
     * by position and uploadImage fills in URLs that submitPost later joins.
     */
    private List<ChoosePhotoEntity> photoChooseList;
    /**
     * Message.what used by the Alipay thread when posting to mHandler; it shares the value 100
     * with IMAGE_REQUEST_CODE, but the two are matched in different channels.
     */
    private final int SDK_PAY_FLAG = 100;
    /**
     * iSWechat follows the radio group and starts as WeChat. isPay is set just before a WeChat
     * request is sent and tells onResume to check the WeChat result; picking Alipay clears it.
     */
    private boolean iSWechat = true,isPay = false;            //判断是否是微信
    private IWXAPI msgApi;
    /**
     * Runs the blocking Alipay PayTask.pay call off the main thread; onDestroy interrupts it.
     */
    private Thread payThread; // 支付线程
    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 201;
    private final int IMAGE_REQUEST_CODE = 100;
    private final int CAMERA_REQUEST_CODE = 101;
    /**
     * Result codes returned by CameraActivity for an image, a video or an error, matched under
     * CAMERA_REQUEST_CODE in onActivityResult.
     */
    private final int CAMERA_IMAGE_RESULT_CODE = 1000;    //图片返回
    private final int CAMERA_VIDEO_RESULT_CODE = 1001;  //  视频返回
    private final int CAMERA_ERROR_RESULT_CODE = 1002;    //录制错误
    private String videoPath;
    /**
     * Set only by getClothingInfo from an EventBus post, so it stays null until items are added;
     * checkData rejects null or empty.
     */
    private List<ClothingInfoEntity> clothinginfoList;   //衣物信息
    /**
     * Null means no coupon: getMoneyNumber then shows the typed fee unchanged and submitPost sends
     * -1 as the coupon id.
     */
    private PreferentialEntity preferentialEntity;
    /**
     * Raised just before this screen re-posts its own clothing list, so getClothingInfo ignores
     * that echoed event once and lowers the flag again.
     */
    private boolean isThis = false;
    // 上传开始
    private Integer uploadCount = 0;  // 上传动作计数
    private int photoCount = 0;//要上传的图片
    private int successCount = 0;  // 上传成功的图片数量
    /**
     * shopId comes from the "shopId" intent extra and -1 blocks payment in checkData; orderId
     * comes from the pay response and stays -1 until then, which goInfo refuses.
     */
    private long shopId = -1,orderId = -1;//商户的id
    /**
     * Weak handle to this activity passed to the WeChat API factory and to Alipay's PayTask.
     */
    private WeakReference<Activity> reference = new WeakReference<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_pay);
        createPresenter(new SendPayDataPresenter(this));
        editMoney.setEnabled(true);
        // Asks the presenter for coupon and page data before any input is made.
        presenter.getPreferential();                         //获取优惠券信息
        // Registers the @Subscribe methods below so address, coupon and clothing posts from other
        // screens reach this activity; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // A missing extra leaves -1, which checkData reports as a failure to get the merchant.
        shopId = getIntent().getLongExtra("shopId",-1);
        HttpUtil.ossInfoRequest();                             //获取是上传用的
        if(clothinginfoList != null)
        clothinginfoList.clear();
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.send_pay_text_title);               //标题
        info = findViewById(R.id.send_pay_text_info);           //衣物信息
        preferentialText = findViewById(R.id.send_pay_text_preferential);   //优惠券信息
        myAddress = findViewById(R.id.send_pay_text_address);          // 默认地址信息
        picPhotoLayout = findViewById(R.id.send_pay_picphoto_img);    //其他信息的图片
        add = findViewById(R.id.send_pay_img_add);                 //加
        reduction = findViewById(R.id.send_pay_img_reduction);          //减
        preferentialImg = findViewById(R.id.send_pay_img_preferential);
        editMoney = findViewById(R.id.send_pay_text_money);              //编辑金额
        payGroup = findViewById(R.id.send_pay_view_lin7);               //支付方式选择
        rel_address1 = findViewById(R.id.send_pay_relative_my_address_lin);              //没有默认地址
        pay = findViewById(R.id.send_pay_text_pay);                 //去支付
        rb_wechat = findViewById(R.id.send_pay_radio_wechat);              //微信
        ali=findViewById(R.id.send_pay_radio_ali);                             //支付宝
        number = findViewById(R.id.send_pay_text_info_number);            // 衣物数量
        sendMoney = findViewById(R.id.send_pay_text_pay_money);             //价格
        rel_clothingInfo = findViewById(R.id.send_pay_relative_info);               //衣物信息添加
        rel_preferential = findViewById(R.id.send_pay_view_preferential);    //优惠劵的按钮
        rel_Address = findViewById(R.id.send_pay_relative_my_address);        //默认填写地址
        //其他信息图片的添加
        picPhotoLayout.addPhoto(null,AppUtils.getPhotoWidth(this, getScreenWidth()));
        // Starts empty so uploadImage and submitPost can iterate before any photo is chosen.
        photoChooseList = new ArrayList<>();

    }

    @Override
    public void bindEvent() {
        rel_clothingInfo.setOnClickListener(this);               //衣物信息添加
        rel_preferential.setOnClickListener(this);
        rel_Address.setOnClickListener(this);
        editMoney.setOnClickListener(this);
        picPhotoLayout.setListener(addPhotoClickListener);
        add.setOnClickListener(this);
        pay.setOnClickListener(this);
        reduction.setOnClickListener(this);
        rel_address1.setOnClickListener(this);                     //没有默认地址
        // Keeps the fee text a decimal with at most two places and refreshes the payable amount
        // after each edit.
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A leading dot gets a zero prepended, e.g. ".5" becomes "0.5"; setText fires the
                // watcher again, and the second pass (dot at 1, 1+3 = 4 not below 3) calls
                // getMoneyNumber with "0.5".
                if (posDot == 0) {
                    editMoney.setText("0"+temp);
                    editMoney.setSelection(temp.length()+1);
                    return;
                }else if (posDot > 0){
                    temp.split(".");
                    // More than two decimals are cut, not rounded: "12.345" has the dot at 2 and
                    // 2+3 = 5 < 6, so it becomes 12.34 and the cursor moves to the end.
                    if ((posDot + 3) < temp.length()) {
                        BigDecimal b1 = new BigDecimal(editMoney.getText().toString());
                        BigDecimal b3 = b1.setScale(2, BigDecimal.ROUND_DOWN);
                        editMoney.setText(b3.toString());
                        editMoney.setSelection(b3.toString().length());
                        getMoneyNumber(preferentialEntity,b3.toString());
                    }else {
                        getMoneyNumber(preferentialEntity,temp);
                    }
                }else {
                    // With no dot the text goes straight to getMoneyNumber, including an empty
                    // string, which counts as 0 when a coupon is chosen.
                    getMoneyNumber(preferentialEntity,temp);
                }
            }
        });
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
              // The count text must always hold an integer; it is set only by the plus and minus
              // buttons and by getClothingInfo.
              int num = Integer.parseInt (s.toString());
              // At a count of 1 the minus icon switches to the reduce drawable, matching onClick,
              // which will not go below 1.
              if (num == 1){
                  reduction.setImageResource(R.drawable.reduce);
              }else {
                  reduction.setImageResource(R.drawable.reduce_un);
              }
            }
        });
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the WeChat button counts as Alipay, and isPay is
                // dropped so onResume does not read a WeChat result for an Alipay order.
                if(checkedId == rb_wechat.getId()) {
                    iSWechat = true;
                } else {
                    iSWechat = false;
                    isPay = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send_pay_img_add:                   //加
                // Plus has no upper bound; the new text fires the count watcher.
                int num_add = Integer.parseInt (number.getText().toString());
                  number.setText(String.valueOf(num_add+1));
                break;
            case R.id.send_pay_img_reduction:                 //减
                int num_red = Integer.parseInt (number.getText().toString());
                // Minus stops at 1, so the count never drops below one item.
                if (num_red==1){
                    return;
                }
                number.setText(String.valueOf(num_red-1));
                break;
            case R.id.send_pay_relative_info:                //衣物信息添加
                // An existing list is re-posted as sticky so AddClothingInfoActivity can pre-fill
                // it; this activity also receives that post, so isThis marks it for
                // getClothingInfo to skip.
                if (clothinginfoList != null && clothinginfoList.size() != 0){
                    isThis = true;
                    EventBus.getDefault().postSticky(clothinginfoList);
                }
                startActivity(new Intent(this,AddClothingInfoActivity.class));
                break;
            case R.id.send_pay_relative_my_address:              //选择默认地址的
            case R.id.send_pay_relative_my_address_lin://没有默认地址

                // Both the filled and the empty address rows open the address list with
                // ShippingType 1; the chosen address returns through getAddressInfo.
                startActivity(new Intent(this,ShippingListAddressActivity.class).putExtra("ShippingType",1));
                break;
            case R.id.send_pay_text_money:                 //编辑的框
                if (!TextUtils.isEmpty(editMoney.getText())) {
                    editMoney.setSelection(editMoney.getText().length());
                }
                break;
            case R.id.send_pay_text_pay://                    //去支付
                // Pay is disabled to block repeat taps and is enabled again by onFailure, a
                // non-success Alipay result, onResume without a WeChat success, or uploadImage
                // when there is nothing to upload.
                if(checkData()){
                    pay.setClickable(false);
                    uploadImage();
                }
                break;
            case R.id.send_pay_view_preferential:           //优惠劵的按钮
                // A coupon can be picked only for a non-zero fee, which is passed as money_num;
                // the chosen coupon comes back through getPreferential.
                if (TextUtils.isEmpty(editMoney.getText())||Double.parseDouble (editMoney.getText().toString()) == 0){
                    showToast("请先填写救治费用");
                    return;
                }
                Intent intent = new Intent(this, PreferentialActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("money_num",Double.parseDouble (editMoney.getText().toString()));
                startActivity(intent);
                break;
        }
    }
    //收货地址列表添加
    @Subscribe(threadMode = ThreadMode.MAIN)
   public void getAddressInfo(AddressEntity entity){
        // Builds two lines: name and mobile, then province, city, area and street, the same layout
        // getAddressSuccess uses.
        String addressStr = entity.getName() + "   " + entity.getMobile() + "\n" + entity.getProvince() + " " + entity.getCity() + " " + entity.getArea() + " " + entity.getStreet();
        myAddress.setText(addressStr);
        // The tag carries the address id as a Long; checkData and submitPost cast it back with
        // (long), so it must stay a Long.
        myAddress.setTag(Long.valueOf(entity.getAddressId()));
    }
    //优惠券选择列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPreferential(PreferentialEntity entity){
        // After a coupon is chosen the fee can no longer be edited, so the discount stays computed
        // against the fee that was set.
        editMoney.setEnabled(false);
        preferentialEntity = entity;
        preferentialText.setTextColor(getResources().getColor(R.color.google_red));
        preferentialText.setText("优惠券抵扣"+entity.getMoney()+"元 ");
        preferentialImg.setImageResource(R.drawable.icon_choice);
        // Recomputes the payable amount with the new coupon against the current fee text.
        getMoneyNumber(entity,editMoney.getText().toString());

    }
    //获取到金额
    private void getMoneyNumber(PreferentialEntity entity,String money){
        // With a coupon the payable amount is fee minus coupon value, e.g. "100" and 20 give 80;
        // an empty fee counts as "0".
        if(entity != null){
            if(TextUtils.isEmpty(money)){
                money = "0";
            }
            BigDecimal bigDecimal1 = new BigDecimal(money);
            BigDecimal bigDecimal = bigDecimal1.subtract(new BigDecimal(entity.getMoney()));
            bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
            sendMoney.setText(bigDecimal.toString());
        }else {
            // Without a coupon the fee text is shown as typed, including an empty string.
            sendMoney.setText(money);
        }

    }
    //衣物信息的添加界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClothingInfo(List<ClothingInfoEntity> infoList){
        // Only a non-empty list that is not this screen's own echo is taken; otherwise, including
        // an empty list, isThis is simply lowered.
        if (!isThis && infoList != null && infoList.size() != 0){
            clothinginfoList = infoList;          //接受数据
            // Concatenates brand, type, color and info of every item with no separator, leaving
            // out empty fields.
            StringBuffer sb = new StringBuffer ();
            for (ClothingInfoEntity entity : infoList) {
             sb.append(TextUtils.isEmpty(entity.getBrand()) ? "" : entity.getBrand());
             sb.append(TextUtils.isEmpty(entity.getType()) ? "" : entity.getType());
             sb.append(TextUtils.isEmpty(entity.getColor()) ? "" : entity.getColor());
             sb.append(TextUtils.isEmpty(entity.getInfo()) ? "" : entity.getInfo());
            }
            info.setText(sb);
            // The count becomes the number of items, which fires the count watcher and updates the
            // minus icon.
            number.setText(String.valueOf(infoList.size()));
        }else {
            isThis = false;
        }

    }
     //获取到页面的信息
    @Override
    public void getAddressSuccess(CheckInfoEntity entity) {
        // Fills the default address in the same format and tag as getAddressInfo, and with no
        // coupons makes the coupon row unclickable.
        if (entity != null){
            if (entity.getUserAddress() != null) {
                UserAddressBean Bean = entity.getUserAddress();
                String addressStr = Bean.getName() + "   " + Bean.getMobile() + "\n" + Bean.getProvince() + " " + Bean.getCity() + " " + Bean.getArea() + " " + Bean.getStreet();
                myAddress.setText(addressStr);
                myAddress.setTag(Long.valueOf(Bean.getAddressId()));
            }
            if (entity.getCouponCount() != 0){
                preferentialText.setText("请选择优惠券");
            }else {
                rel_preferential.setClickable(false);
                preferentialText.setText("无可用优惠券");
            }

        }
    }
    // 获取到支付信息
    @Override
    public void getPaySuccess(final PayBean payBean) {
        if (payBean == null){
         onFailure("获取支付信息失败");
         return;
        }
        // The order id must be a numeric string; goInfo later needs it to differ from -1.
        orderId = Long.parseLong (payBean.getOrderId());
        // For WeChat the body is JSON whose appid, partnerid, prepayid, package, noncestr,
        // timestamp and sign are copied into a PayReq.
        if (iSWechat){
            try {
                JSONObject json = new JSONObject(payBean.getBody());
                msgApi = WXAPIFactory.createWXAPI(reference.get(), json.getString("appid"), false);
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.packageValue = json.getString("package");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.sign = json.getString("sign");
                // Set before sendReq so that when the user comes back from WeChat, onResume checks
                // the payment flag.
                isPay = true;
                msgApi.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // For Alipay the blocking pay call runs on a new thread and its raw result string is
            // posted to mHandler as SDK_PAY_FLAG.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(reference.get());
                    String result = alipay.pay (payBean.getBody(), true);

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
    //支付宝的信息
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // AliPayResult parses the raw string the SDK returned; only its resultStatus
                    // decides the outcome below.
                    AliPayResult payResult = new AliPayResult ((String) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        // goInfo opens the checkout screen before this activity finishes.
                        goInfo();
                        finish();
                    } else {
                        // Any status other than success allows another attempt; "8000" shows a
                        // pending message, everything else a failure message.
                        pay.setClickable(true);
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else {
                            showToast("支付失败");
                        }
                    }
                    break;
                }
                // A message with what 1024 carries a string that is shown as a toast.
                case 1024:
                    showToast((String) msg.obj);
                    break;
            }
        }
    };
    //数据请求失败的时候调用方法
    @Override
    public void onFailure(String error) {
        // Shared by presenter errors, a missing pay response and failed uploads: closes the
        // loading dialog and allows paying again.
        dismissLoadingDialog();
        pay.setClickable(true);
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WeChat API, interrupts the Alipay thread, unregisters from EventBus and
        // drops queued handler messages so nothing reaches this activity after it is destroyed.
        if(msgApi!=null)
        {
            msgApi.detach();
        }
        if(payThread!=null) {
            payThread.interrupt();
        }
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    //上传图片发布
    public void showActionSheet() {
        // Option 0 takes a photo and needs storage, audio and camera permissions; option 1 opens
        // the gallery and needs storage permissions; each runs only when requestPermission reports
        // nothing missing.
        ActionSheet.ActionSheetListener mActionSheetListener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                switch (index){
                    case 0:
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                        if (!requestPermission(permissions, CAMERA_PERMISSION_REQUEST_CODE)) {
                            takePhoto();
                        }
                        break;
                    case 1:
                        String[] permissions1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (!requestPermission(permissions1, PHOTO_PERMISSION_REQUEST_CODE)) {
                            choosePhoto();
                        }
                        break;
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }
        };
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从手机相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(mActionSheetListener)
                .show();
    }
    /**
     * Returns true when a runtime request was just launched because some permission is missing, in
     * which case the whole array is requested; returns false when all are granted or below Android
     * M.
     */
    public boolean requestPermission(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pm = getPackageManager();
            for (String permission : permissions) {
                int permissionInfo = pm.checkPermission(permission, getPackageName());
                if (permissionInfo != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, requestCode);
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    /**
     * The add slot opens the action sheet; delete removes the same index from photoChooseList,
     * which assumes the grid and the list share one order.
     */
    private PostPhotoLayout.OnAddPhotoClickListener addPhotoClickListener = new PostPhotoLayout.OnAddPhotoClickListener() {
        @Override
        public void onAddClick() {
            showActionSheet();
        }

        @Override
        public void onDelClick(int position) {
            photoChooseList.remove(position);
        }
    };
    private void takePhoto() {
        Intent intent = new Intent(this, CameraActivity.class);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }
    private void choosePhoto() {
        ArrayList<String> mSelectPath = new ArrayList<>();
        // The selection limit is 9 minus the photos already held, e.g. 3 held allows 6 more.
        ImageSelectorUtils.openPhoto(this, IMAGE_REQUEST_CODE, false, 9 - photoChooseList.size(), mSelectPath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The application flag is raised elsewhere when WeChat reports success; here it is cleared
        // and the checkout screen opened, otherwise pay is enabled again and isPay stays set.
        if(isPay)
        {
                if(XYBApplication.getInstance().isWhectPay())
                {
                    isPay = false;
                    XYBApplication.getInstance().setWhectPay(false);
                    goInfo();
                    finish();
                }else
                {
                    pay.setClickable(true);
                }
        }
    }
    //跳转至支付详情
    public void goInfo(){
        // Requires a known order id and a payable amount; posts a sticky CheckStandBean with id,
        // amount and pay type label, then opens CheckstandActivity.
        if (orderId != -1 && !TextUtils.isEmpty (sendMoney.getText().toString())){
            CheckStandBean entity = new CheckStandBean ();
            entity.setOrderId (orderId);
            entity.setPayMoney (sendMoney.getText().toString());
            entity.setPayType (iSWechat? "微信支付" : "支付宝支付");
            EventBus.getDefault ().postSticky (entity);
            startActivity (new Intent(this,CheckstandActivity.class));
        }else {
            showToast ("获取数据失败");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                // Null data means the gallery was closed without a choice, so nothing changes.
                if (data == null) {
                    return;
                }
                List<String> selectPath = data.getStringArrayListExtra("select_result");
                List<ChoosePhotoEntity> photoEntityList = new ArrayList<>();
                // Rebuilds the list from the grid: empty entries are skipped, strings containing
                // "http" become URLs (treated as already uploaded), others local paths; the suffix
                // is the text after the last dot, e.g. "b.jpg" gives "jpg".
                List<String> dataList = picPhotoLayout.getPhotoList();
                for (int i = 0; i < dataList.size(); i++){
                    if (!TextUtils.isEmpty(dataList.get(i))){
                        ChoosePhotoEntity entity = new ChoosePhotoEntity();
                        entity.setType(0);
                        if(dataList.get(i).contains("http")){
                            entity.setUrl(dataList.get(i));
                        }else {
                            entity.setPath(dataList.get(i));
                        }
                        String[] split1 = (dataList.get(i)).split("\\.");
                        entity.setPhotoSuffix(split1[split1.length - 1]);
                        photoEntityList.add(entity);
                    }
                }

                // Newly picked files are appended after the photos already shown, all as local
                // paths.
                for (String path : selectPath) {
                    ChoosePhotoEntity entity = new ChoosePhotoEntity();
                    entity.setType(0);
                    entity.setPath(path);
                    String[] split = path.split("\\.");
                    entity.setPhotoSuffix(split[split.length - 1]);
                    photoEntityList.add(entity);
                }
                // setPhotoAdapter replaces both photoChooseList and the grid with the merged list.
                setPhotoAdapter(photoEntityList);
                break;
            case CAMERA_REQUEST_CODE:
                switch (resultCode) {
                    case CAMERA_IMAGE_RESULT_CODE:
                        // A camera image is merged the same way as gallery picks, with the single
                        // new path appended last.
                        String imagePath = data.getStringExtra("image_path");
                        List<ChoosePhotoEntity> photoEntityList2 = new ArrayList<>();
                        List<String> dataList1 = picPhotoLayout.getPhotoList();
                        for (int i = 0; i < dataList1.size(); i++){
                            if (!TextUtils.isEmpty(dataList1.get(i))){
                                ChoosePhotoEntity entity = new ChoosePhotoEntity();
                                entity.setType(0);
                                if(dataList1.get(i).contains("http")){
                                    entity.setUrl(dataList1.get(i));
                                }else {
                                    entity.setPath(dataList1.get(i));
                                }
                                String[] split1 = (dataList1.get(i)).split("\\.");
                                entity.setPhotoSuffix(split1[split1.length - 1]);
                                photoEntityList2.add(entity);
                            }
                        }
                        // 添加
                        ChoosePhotoEntity entity2 = new ChoosePhotoEntity();
                        entity2.setType(0);
                        entity2.setPath(imagePath);
                        String[] split2 = imagePath.split("\\.");
                        entity2.setPhotoSuffix(split2[split2.length - 1]);
                        photoEntityList2.add(entity2);

                        setPhotoAdapter(photoEntityList2);
                        break;
                    case CAMERA_VIDEO_RESULT_CODE://拍摄回来
                        // A recorded video is shown in the grid at position 0 but is not added to
                        // photoChooseList, so it is not part of the upload.
                        videoPath = data.getStringExtra("video_path");
                        picPhotoLayout.setPostData(videoPath, 0);
                        break;
                    case CAMERA_ERROR_RESULT_CODE:
                        break;
                }
        }

        // The superclass still receives every result after the codes handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
    public void setPhotoAdapter(List<ChoosePhotoEntity> dataList) {
        // Clearing first makes addAll at index size (0 at this point) a plain append, so the list
        // equals dataList.
        photoChooseList.clear();
        if (dataList != null && !dataList.isEmpty())
            photoChooseList.addAll(photoChooseList.size(), dataList);
        // Cell size is the screen width less 100dp and 10dp, split three ways, e.g. 1080px at 3x
        // density: (1080 - 300 - 30) / 3 = 250px.
        int photoSize = (getScreenWidth() - AppUtils.dip2px(this, 100) - AppUtils.dip2px(this, 10)) / 3;
        if (dataList != null && !dataList.isEmpty()){
            List<String> dataList1 = new ArrayList<>();
            for (ChoosePhotoEntity entity : dataList){
                if (entity!=null){
                    // Each cell shows the URL when one exists, otherwise the local path; a null
                    // entry becomes an empty string.
                    if (TextUtils.isEmpty(entity.getUrl()))
                        dataList1.add(entity.getPath());
                    else
                        dataList1.add(entity.getUrl());
                }else {
                    dataList1.add("");
                }
            }
            picPhotoLayout.addPhoto1(dataList1,photoSize);
        }else {
            picPhotoLayout.addPhoto1(null, photoSize);
        }
    }
    //图片发布
    public void uploadImage(){
        // 提交数据前，先上传新添加的图片
        uploadCount = 0; // 上传动作计数
        // Counters restart for each attempt, so a retry after a failure starts counting from zero.
        photoCount = 0;  // 照片总数
        successCount = 0;  // 上传成功的图片数量
        List<ChoosePhotoEntity> list = new ArrayList<>();
        // Only entries without a URL are uploaded; photos uploaded in an earlier attempt keep
        // their URL and are skipped.
        for (ChoosePhotoEntity entity : photoChooseList){
            if (TextUtils.isEmpty(entity.getUrl())){
                list.add(entity);
            }
        }
        photoCount = list.size();
        // With nothing to upload, pay is enabled again and the order is submitted at once without
        // a loading dialog.
        if (photoCount == 0){
            pay.setClickable(true);
            submitPost();
        }else {
            showLoadingDialog();
            LoggerUtil.d("Upload", "photoCount-->" + photoCount);
            for (int i = 0; i < list.size(); i++) {
                final ChoosePhotoEntity entity = list.get(i);
                // One UploadManager per file, all started together; results arrive in any order
                // through the callback.
                UploadManager uploadManager = new UploadManager();
                uploadManager.uploadFile(
                        entity.getPath(),
                        entity.getPhotoSuffix(),
                        new UploadManager.UploadCallBack() {
                            @Override
                            public void onSuccess(String entityUrl) {
                                LoggerUtil.d("Upload", "onSuccess");
                                // The URL is written onto the same entity held in photoChooseList,
                                // which is where submitPost reads it.
                                entity.setUrl(entityUrl);
                                entity.setUpload(true);
                                // Counting under the activity lock makes each callback update the
                                // counters once, so exactly one success sees successCount reach
                                // photoCount.
                                synchronized (SendPayDataActivity.this) {
                                    LoggerUtil.d("Upload", "onSuccess uploadCount-->" + uploadCount);
                                    uploadCount++;
                                    successCount++;
                                    // The order is sent only when every upload started has
                                    // succeeded, so after any failure it is not sent.
                                    if (successCount == photoCount) {
                                        // 全部上传完成后发布
                                        submitPost();
                                    }
                                }
                            }

                            @Override
                            public void onFailure() {
                                // Failure handling runs on the UI thread, closes the dialog and
                                // goes through onFailure so pay can be pressed again.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        LoggerUtil.d("Upload", "onFailure");
                                        synchronized (SendPayDataActivity.this) {
                                            uploadCount++;
                                        }
                                        SendPayDataActivity.this.onFailure("失败");
                                    }
                                });

                            }

                            @Override
                            public void onProgress(long currentSize, long totalSize) {

                            }
                        });
            }
        }
    }

    private void submitPost() {
        // Joins the URLs of all non-null photos with commas, e.g. two photos give "u1,u2", and an
        // empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (ChoosePhotoEntity entity : photoChooseList){
            if (entity!=null){
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(entity.getUrl());
            }
        }
        String photoUrl = stringBuilder.toString();
        // Sends address id (0 without a tag), clothing list, count text, coupon id or -1, pay type
        // 2 for WeChat or 1 for Alipay, photo URLs, payable amount, shop id and fee text;
        // getPaySuccess later reads the same iSWechat flag.
        presenter.sendPay(myAddress.getTag() != null ? (long)myAddress.getTag() : 0,clothinginfoList,number.getText().toString(),
                preferentialEntity == null? -1 : Long.parseLong (preferentialEntity.getUserCouponId()),
                iSWechat ? 2 : 1,photoUrl,sendMoney.getText().toString(),shopId,editMoney.getText().toString());
    }
    // 对数据进行非空校验
    public boolean checkData(){
        // Checks run in order and the first failure shows its toast and stops payment: clothing,
        // fee, address, then merchant.
        if (clothinginfoList == null || clothinginfoList.size() == 0){
            showToast ("请填写衣物信息");
            return false;
        }
        if (TextUtils.isEmpty (editMoney.getText().toString())){
            showToast ("请填写价格");
            return false;
        }
        // The address tag must be a non-zero Long set by getAddressInfo or getAddressSuccess.
        if (myAddress.getTag() == null || (long)myAddress.getTag() == 0){
            showToast ("地址不能为空");
            return false;
        }
        // shopId stays -1 when the launching intent carried no "shopId" extra.
        if (shopId == -1){
            showToast ("获取商户信息失败");
            return false;
        }

        return true;
    }
}
