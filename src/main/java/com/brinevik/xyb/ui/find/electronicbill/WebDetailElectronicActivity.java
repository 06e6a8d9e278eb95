/*
 * Shows a bill page in an X5 WebView and handles three actions on it: sending the bill by SMS or
 * WeChat, marking the order as entered into the system, and taking clothes. The Intent supplies
 * the page url, the title, a list position and the bill bean, and onCreate sets the button states
 * from that bean. The page talks to the app through intercepted URLs whose parts are separated by
 * "xyt:", and the app calls the page through javascript: URLs. Server calls go through the
 * presenter. Its success callbacks update the buttons and post a PopEntity on EventBus that
 * carries the position and a type: 1 for input, 2 for taking clothes, 3 for sharing.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.open.utils.Global;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.ShareEntity;
import com.brinevik.xyb.entity.ShareOkEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.ui.find.electronicbill.bean.ElectronicBillBean;
import com.brinevik.xyb.ui.find.electronicbill.bean.PopEntity;
import com.brinevik.xyb.ui.find.electronicbill.contract.WebDetailEleContract;
import com.brinevik.xyb.ui.find.electronicbill.presenter.WebDetailElePresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.SNSShareUtil;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.web.X5WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebDetailElectronicActivity extends BaseActivity<WebDetailElePresenter> implements WebDetailEleContract.View {
    @BindView(R.id.web_view)
    X5WebView webView;
    @BindView(R.id.txt_send)
    TextView txt_send;
    @BindView(R.id.txt_input)
    TextView txt_input;
    @BindView(R.id.txt_takeCloth)
    TextView txt_takeCloth;
    @BindView(R.id.lay_Bottom)
    LinearLayout lay_Bottom;
    @BindView(R.id.lay_colectClothes)
    LinearLayout lay_colectClothes;

    /**
     * Only the value 1 shows the bottom button bar; any other value hides it.
     */
    private int type = 0;
    private String url = "";
    private String clothesids = "";

    /**
     * List position from the Intent, or -1 when none was passed, in which case the input and
     * take-clothes buttons are hidden. The presenter calls pass it back to the callbacks as pos.
     */
    private int pop = -1;
    private ElectronicBillBean billBean;

    private List<String> list1;
    /**
     * Set to 1 when the page's last clothes selection was "all" and 0 otherwise; OnSuccess reads
     * it to choose between the "taken" and "continue" button states.
     */
    private int isAll = 0;

    /**
     * Receives the payment method chosen in the picker and sends it with the order id to the
     * presenter; cancelling does nothing.
     */
    MyDialog.Dialogvalue<String> dialogclik = new MyDialog.Dialogvalue<String>() {//0取消；1确定
        @Override
        public void ensure(String str) {
            presenter.upDataPayWay(billBean.getOrderId(), str);
        }

        @Override
        public void cancel() {
        }
    };
    /**
     * 发送短信
     */
    MyDialog.Dialogvalue<String> PhoneClik = new MyDialog.Dialogvalue<String>() {//0取消；1确定
        @Override
        public void ensure(String phone) {
            // An empty number only shows a toast, so no message request is made.
            if (!TextUtils.isEmpty(phone)) {
                presenter.postMsg(billBean.getOrderId(), phone);
            } else {
                showToast("请输入手机号");
            }
        }

        @Override
        public void cancel() {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_ele_view);
        createPresenter(new WebDetailElePresenter(this));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        type = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        pop = getIntent().getIntExtra("position", -1);
        // This may be null. All the state setup below is skipped then, and the click and page
        // handlers that need billBean do nothing.
        billBean = (ElectronicBillBean) getIntent().getSerializableExtra("data");
        System.out.println(".......url........." + url);
        String title = getIntent().getStringExtra("title");
        titleBar.setTitleContent(title);
        // With no position the input and take-clothes actions are hidden, because their server
        // calls report back by position.
        if (pop == -1) {
            txt_input.setVisibility(View.GONE);
            txt_takeCloth.setVisibility(View.GONE);
        }
        if (type == 1) {
            lay_Bottom.setVisibility(View.VISIBLE);
        } else {
            lay_Bottom.setVisibility(View.GONE);
        }
        // The web client is installed before the page loads, so the loading dialog covers the
        // first page.
        setWebview();
        // clothesState 1 shows "taken", 2 shows "continue taking" and any other value the plain
        // take button. entryState 1 shows "entered", and isShare 1 shows the sent label on
        // txt_send.
        if (null != billBean) {
            if (billBean.getClothesState() == 1) {
                setYes();
            } else if (billBean.getClothesState() == 2) {
                setbufen();
            } else {
                setNo();

            }
            if (billBean.getEntryState() == 1) {
                setYes_input();
            } else {
                setNo_input();
            }
            if (billBean.getIsShare() == 1) {
                txt_send.setText("已发送取衣单");
                txt_send.setBackgroundResource(R.drawable.blue_btn_selector1);
            } else {
                txt_send.setText("发送取衣单");
                txt_send.setBackgroundResource(R.drawable.blue_btn_selector);
            }
        }

    }


    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.txt_send, R.id.left_layout, R.id.txt_input, R.id.txt_takeCloth, R.id.txt_cancel, R.id.txt_sure})
    public void onMyClik(View v) {
        switch (v.getId()) {
            case R.id.txt_send:
                if (billBean == null) {
                    break;
                }
                // In this dialog the cancel callback is the phone option and ensure is the WeChat
                // option. The phone option sends straight to the customer's stored mobile, or asks
                // for a number first when none is stored.
                mDialog.showShareDialog("请选择发送方式", "发送至手机", R.drawable.mobilephone, "发送至微信", R.drawable.microletter, true,
                        new MyDialog.Dialogvalue() {//0取消；1确定
                            @Override
                            public void cancel() {
                                if (TextUtils.isEmpty(billBean.getCustomerMobile())) {
                                    mDialog.setEditPhoneDialog("发送洗衣单", "", "发送", "请输入手机号", "", false, PhoneClik);
                                } else {
                                    presenter.postMsg(billBean.getOrderId(), billBean.getCustomerMobile());
                                }

                            }

                            @Override
                            public void ensure(Object o) {
                                PostWeiXin();
                            }
                        });
                break;
            case R.id.left_layout:
                // A refresh string is posted before leaving so that EventBus subscribers can
                // reload the list.
                EventBus.getDefault().post("刷新收衣列表");
                onBackPressed();
                break;
            case R.id.txt_cancel:
                // Tells the page to reset its selection and swaps the confirm/cancel bar back to
                // the bottom bar.
                webView.loadUrl("javascript:statusReset()");
                lay_colectClothes.setVisibility(View.GONE);
                lay_Bottom.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_sure:
                // The app only reacts to the page's selection when the page loads a clothesids
                // URL, which shouldOverrideUrlLoading handles.
                webView.loadUrl("javascript:h_takeClothes()");
                break;
            case R.id.txt_input:
                // The displayed text stands as the entered state, so once setYes_input has run a
                // repeat tap sends nothing.
                if (billBean != null && !"已录入系统".equals(txt_input.getText().toString().trim())) {
                    presenter.upData(billBean.getOrderId(), pop);
                }
                break;
            case R.id.txt_takeCloth:
                // Puts the page into selection mode and shows the confirm/cancel bar in place of
                // the bottom bar, unless the button already reads "taken".
                if (!"已取衣".equals(txt_takeCloth.getText().toString().trim())) {
                    webView.loadUrl("javascript:takeClothes()");

                    lay_colectClothes.setVisibility(View.VISIBLE);
                    lay_Bottom.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Builds a WeChat share of the receipt page for this order and shop. It is reached only from
     * the txt_send branch, after billBean has been checked for null.
     */
    private void PostWeiXin() {//微信
        ShareEntity bean = new ShareEntity();
        bean.setUrl("http://www.shop-receipts.example/web/order/receipt/index.html?orderId=" + billBean.getOrderId() + "&shopId=" + XYBApplication.getInstance().getShopId());
        bean.setImg_default(R.drawable.share_img_ele);
        bean.setTitle(XYBApplication.getInstance().getShopInfoEntity().getShopName() + "电子取衣单");
        bean.setContent("您的电子收衣单，请查收！");

        SNSShareUtil.getInstance(WebDetailElectronicActivity.this).shareToWeiXin(bean, 0, 3);

    }


    //初始化加载web页面
    private void setWebview() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
                super.onPageStarted(arg0, arg1, arg2);
                // Shown on every page start and dismissed in onPageFinished.
                showLoadingDialog();
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println(".......url......." + url);
                // A URL such as "picsxyt:a.jpg,b.jpgxyt:1" splits into the prefix "pics", the data
                // "a.jpg,b.jpg" and the extra field "1".
                String[] split = url.split("xyt:");
                //判断是否打开上个界面
                if ("topen".equals(split[0])) {
                    // Opens the shop info screen and closes this one only when AppUtils.toNotLogin
                    // returns true.
                    if (AppUtils.toNotLogin(WebDetailElectronicActivity.this)) {
                        startActivity(new Intent(Global.getContext(), InputShopInfoActivity.class));
                        finish();
                    }
                }
                //打开大图
                if ("pics".equals(split[0])) {
                    // With the example above the preview gets the list [a.jpg, b.jpg] and starts
                    // at position 1.
                    String[] split1 = split[1].split(",");
                    int positon = Integer.parseInt(split[2]);
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < split1.length; i++) {
                        list.add(split1[i]);
                    }
                    Intent intent = new Intent(Global.getContext(), PhotoPreviewActivity.class);
                    intent.putStringArrayListExtra("photos_path", list);
                    intent.putExtra("position", positon);
                    startActivity(intent);
                }
                //获取选择的id
                if ("clothesids".equals(split[0]) && billBean != null) {
                    System.out.println("...clothesids...." + split[1]);
                    clothesids = split[1];
                    if ("1".equals(split[2])) {//选择的是全部
                        isAll = 1;
                        if (billBean.getPayWay() == 0) {
                            list1 = new ArrayList<>();
                            list1.add("暂不付款");
                            list1.add("微信支付");
                            list1.add("支付宝支付");
                            list1.add("现金支付");
                            list1.add("POS机支付");
                            list1.add("会员卡支付");
                            mDialog.ShowPickerView(WebDetailElectronicActivity.this, txt_takeCloth, list1, dialogclik);
                        } else {
                            if (TextUtils.isEmpty(clothesids)) {
                                showToast("请选中要的衣物");
                            } else {
                                presenter.postTakeClothes(clothesids, billBean.getOrderId(), pop);
                            }
                        }


                    } else {//选择的部分
                        isAll = 0;
                        if (TextUtils.isEmpty(clothesids)) {
                            showToast("请选中要的衣物");
                        } else {
                            presenter.postTakeClothes(clothesids, billBean.getOrderId(), pop);
                        }

                    }
                }
                // Every path returns true, so the WebView never navigates to an intercepted URL
                // itself, and prefixes it does not recognise are dropped.
                return true;
            }

            @Override
            public void onPageFinished(WebView arg0, String arg1) {
                super.onPageFinished(arg0, arg1);
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时停止加载
                handler.cancel();
            }


        });
        webView.loadUrl(url);
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        // Closes the loading dialog as well, so a failed request does not leave it open.
        mDialog.dismissLoadingDialog();
    }


    /**
     * Take-clothes success: the page is told to refresh and the selection bar closes. With isAll 0
     * the button reads "continue taking" and the event carries isall 0; with isAll 1 it reads
     * "taken" and isall 1.
     */
    @Override
    public void OnSuccess(ResultEntity resultEntity, int pos) {

        webView.loadUrl("javascript:_takeClothes()");

        lay_colectClothes.setVisibility(View.GONE);
        lay_Bottom.setVisibility(View.VISIBLE);
        PopEntity popEntity = new PopEntity();
        popEntity.setType(2);
        popEntity.setPosition(pos);
        if (isAll == 0) {
            popEntity.setIsall(0);
            setbufen();
        } else {
            popEntity.setIsall(1);
            setYes();

        }

        EventBus.getDefault().post(popEntity);
    }

    /**
     * Entry success marks the button as entered and posts a type 1 event for the same position.
     */
    @Override
    public void OnUpdateSuccess(ResultEntity resultEntity, int pos) {

        setYes_input();

        PopEntity popEntity = new PopEntity();
        popEntity.setType(1);
        popEntity.setPosition(pos);
        EventBus.getDefault().post(popEntity);
    }

    /**
     * Runs on the main thread when a share or message reports back. If the bill is not yet marked
     * as shared, the flag is saved first and OnUpdateIsShareSuccess updates the UI; otherwise only
     * the UI is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSendSucces(ShareOkEntity entity) {
        if (entity.isOk()) {//如果短信或分享成功,修改数据
            if (billBean.getIsShare() == 0) {
                presenter.updateIsShare(billBean.getOrderId(), "1", pop);
            } else {
                txt_send.setText("已发送取衣单");
                txt_send.setBackgroundResource(R.drawable.blue_btn_selector1);
                mDialog.showStatusDialog("发送成功", R.drawable.successful, true);
            }

        }
    }

    @Override
    public void OnUpdatePayWaySuccess(ResultEntity resultEntity, int payWay) {
        // Setting payWay to -1 makes the next "all" selection skip the picker and submit the
        // clothes.
        billBean.setPayWay(-1);
        showToast("付款状态已修改，请再次点击确认取衣");
    }

    @Override
    public void OnMsgSuccess(ResultEntity resultEntity) {
        //short ok
        if (billBean.getIsShare() == 0) {
            presenter.updateIsShare(billBean.getOrderId(), "1", pop);
        } else {
            txt_send.setText("已发送取衣单");
            txt_send.setBackgroundResource(R.drawable.blue_btn_selector1);
            mDialog.showStatusDialog("发送成功", R.drawable.successful, true);
        }

    }

    /**
     * Runs after the shared flag is saved; it shows the sent state and posts a type 3 event.
     */
    @Override
    public void OnUpdateIsShareSuccess(ResultEntity resultEntity, int pos) {//发送成功了
        txt_send.setText("已发送取衣单");
        txt_send.setBackgroundResource(R.drawable.blue_btn_selector1);
        mDialog.showStatusDialog("发送成功", R.drawable.successful, true);

        PopEntity popEntity = new PopEntity();
        popEntity.setType(3);
        popEntity.setPosition(pos);
        EventBus.getDefault().post(popEntity);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * "Taken" state: grey background and text, and a label that makes onMyClik ignore further
     * taps.
     */
    private void setYes() {
        txt_takeCloth.setBackgroundResource(R.drawable.shap_gray_bg);
        txt_takeCloth.setTextColor(getResources().getColor(R.color.gray));
        txt_takeCloth.setText("已取衣");
    }

    private void setNo() {
        txt_takeCloth.setBackgroundResource(R.drawable.wright_bulue_selector);
        txt_takeCloth.setTextColor(getResources().getColor(R.color.blue_nor));
        txt_takeCloth.setText("取衣");
    }

    /**
     * Partial state: keeps the active style so more clothes can be taken.
     */
    private void setbufen() {
        txt_takeCloth.setBackgroundResource(R.drawable.wright_bulue_selector);
        txt_takeCloth.setTextColor(getResources().getColor(R.color.blue_nor));
        txt_takeCloth.setText("继续取衣");
    }

    /**
     * 录入系统
     */
    private void setYes_input() {
        txt_input.setBackgroundResource(R.drawable.shap_gray_bg);
        txt_input.setTextColor(getResources().getColor(R.color.gray));
        txt_input.setText("已录入系统");
    }

    /**
     * Active style with the label that lets onMyClik send the entry request.
     */
    private void setNo_input() {
        txt_input.setBackgroundResource(R.drawable.wright_bulue_selector);
        txt_input.setTextColor(getResources().getColor(R.color.blue_nor));
        txt_input.setText("录入系统");
    }

}
