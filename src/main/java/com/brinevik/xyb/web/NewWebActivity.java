/*
 * Hosts an H5 page in an X5 WebView and loads it from an HttpDialogBean that arrives either as a
 * sticky EventBus event or from a server lookup by the code in the H5_CODE intent extra. Both
 * paths store the bean and call setlodeH5, which adds the user id, random key and token to the
 * page URL and sets up the title bar. Custom link markers clicked inside the page are caught in
 * shouldOverrideUrlLoading and turned into native screens, image previews, login, customer service
 * or share actions. The page is told to play or pause video through JavaScript calls when a page
 * finishes loading and when the activity pauses, and a share result event triggers a JavaScript
 * success callback.
 */
package com.brinevik.xyb.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.open.utils.Global;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.LoginSuccessEntity;
import com.brinevik.xyb.entity.ShareEntity;
import com.brinevik.xyb.entity.ShareSuccessEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.ui.group.VideoDetailActivity;
import com.brinevik.xyb.ui.mall.MallListActivity;
import com.brinevik.xyb.ui.mall.MallShopListActivity;
import com.brinevik.xyb.ui.mall.NewMallInfoActivity;
import com.brinevik.xyb.ui.mall.bean.H5JumpEntity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.me.CouponListActivity;
import com.brinevik.xyb.ui.me.MyMemberCentreActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.SNSShareUtil;
import com.brinevik.xyb.view.ShareActionSheet;
import com.brinevik.xyb.view.textview.X5WebView1;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * h5跳转页
 */
public class NewWebActivity extends BaseActivity {

    /**
     * Found from the layout in initView and destroyed in onDestroy; every loadUrl call in this
     * class goes through it.
     */
    X5WebView1 webView;
    /**
     * Intent extra key for the code that getData(String) sends to the server.
     */
    public static final String H5_CODE = "H5_CODE";
    /**
     * Null until a sticky event or the server response supplies it; shareDialog and the back
     * handling test it for null before reading it.
     */
    private HttpDialogBean bean;
    String code = "";

    @Override
    public void bindEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Registering delivers any sticky HttpDialogBean already posted straight to
        // getData(HttpDialogBean), so the page can load without the network request.
        EventBus.getDefault().register(this);
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty covers both
        // null and empty, so the request is sent only for a real code.
        code = getIntent().getStringExtra(H5_CODE);
        if (!TextUtils.isEmpty(code)) {
            getData(code);
        }
        titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type_to 1 the back arrow opens MainActivity instead of going back.
                if (bean != null && bean.getType_to() == 1) {
                    startActivity(new Intent(NewWebActivity.this, MainActivity.class));
                } else {
                    onBackPressed();
                }
            }
        });

    }

    @Override
    public void initView() {
        webView = (X5WebView1) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs the page's videoPlay function after every finished load, in-page navigation
                // included.
                webView.loadUrl("javascript:videoPlay()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Markers are checked in order with contains, so a URL holding several is handled
                // by the first match, and returning true keeps the WebView from loading it.
                // Example: "goodsid:123" split on ":" gives ["goodsid", "123"], so "123" is passed
                // as goodsId.
                if (url.contains("goodsid:")) {
                    String[] spli = url.split(":");
                    NewWebActivity.this.startActivity(new Intent(NewWebActivity.this, NewMallInfoActivity.class).putExtra("goodsId", spli[1]));
                    return true;
                } else if (url.contains("videoid:")) {
                    String[] spli = url.split(":");
                    // Long.parseLong throws NumberFormatException when the part after the colon is
                    // not numeric.
                    NewWebActivity.this.startActivity(new Intent(NewWebActivity.this, VideoDetailActivity.class).putExtra("post_id", Long.parseLong(spli[1])));
                    return true;
                } else if (url.contains("share:")) {
                    String[] spli = url.split(":");
                    // The share dialog is built from the bean, not from the URL.
                    shareDialog();
                    return true;
                } else if (url.contains("picsxyt:")) {
                    //picsxyt:url1,url2...xyt:position
                    String[] split = url.split("xyt:");
                    // Splitting "picsxyt:a.jpg,b.jpgxyt:1" on "xyt:" gives ["pics", "a.jpg,b.jpg",
                    // "1"]; the first part is split on commas and position 1 selects b.jpg. The
                    // preview opens only when the URL begins with "pics", but the URL is consumed
                    // either way.
                    if ("pics".equals(split[0])) {
                        String[] picUrls = split[1].split(",");
                        // 点击的哪个
                        int position = Integer.parseInt(split[2]);
                        ArrayList<String> imageUrls = new ArrayList<>();
                        for (int i = 0; i < picUrls.length; i++) {
                            imageUrls.add(picUrls[i]);
                        }
                        Intent intent = new Intent(Global.getContext(), PhotoPreviewActivity.class);
                        intent.putStringArrayListExtra("photos_path", imageUrls);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                    return true;
                } else if (url.contains("login:1")) {
                    // The toast is shown only when AppUtils.toNotLogin returns true.
                    if (AppUtils.toNotLogin(NewWebActivity.this)) {
                        NewWebActivity.this.showToast("已经登录成功了，请返回重新进入");
                    }
                    return true;
                } else if (url.contains("member:1")) { // 我的会员

                    NewWebActivity.this.startActivity(new Intent(NewWebActivity.this, MyMemberCentreActivity.class));
                    return true;

                } else if (url.contains("contact:1")) {  // 联系客服
                    // Customer service chat opens with the bean's title as its title, behind the
                    // same AppUtils.toNotLogin gate as the login marker.
                    if (AppUtils.toNotLogin(NewWebActivity.this)) {
                        AppUtils.toRongCustomerIM(Global.getContext(), bean.getTitle(), "YOUR_RONG_CUSTOMER_SERVICE_ID");
                    }
                    return true;
                } else if (url.contains("jumpxyt:")) {// 跳转到指定的页面
                    // For "jumpxyt:{json}" the JSON is split[1], parsed into H5JumpEntity. Range 1
                    // opens the goods list and 2 the shop list, both with jumpTo as type_id; any
                    // other number opens MainActivity on tab 1. An empty range falls through to
                    // return false, so the WebView loads the URL itself.
                    String[] split = url.split("xyt:");
                    H5JumpEntity jumpEntity = new Gson().fromJson(split[1], H5JumpEntity.class);
                    if (!TextUtils.isEmpty(jumpEntity.getRange())) {
                        if (Integer.parseInt(jumpEntity.getRange()) == 1) { // 进入商品列表
                            NewWebActivity.this.startActivity(new Intent(NewWebActivity.this, MallListActivity.class).putExtra("type_id", jumpEntity.getJumpTo()));
                        } else if (Integer.parseInt(jumpEntity.getRange()) == 2) { // 进入店铺列表
                            NewWebActivity.this.startActivity(new Intent(NewWebActivity.this, MallShopListActivity.class).putExtra("type_id", jumpEntity.getJumpTo()));
                        } else {
                            NewWebActivity.this.startActivity(new Intent(NewWebActivity.this, MainActivity.class).putExtra("tab_index", 1));
                        }
                        return true;

                    }
                }
                // Unmatched URLs load normally inside the WebView.
                return false;
            }


        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the videoPlay call in onPageFinished so page video stops while the activity
        // is not in front.
        webView.loadUrl("javascript:videoPause()");
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.right_img:
                // Jump type 16 makes the right image open the coupon list; any other type opens
                // the share dialog.
                if (Integer.parseInt(bean.getJumpType()) == 16) {
                    startActivity(new Intent(NewWebActivity.this, CouponListActivity.class));
                } else {
                    shareDialog();
                }
                break;
        }
    }

    /**
     * Sticky delivery hands over the last posted bean even if it was posted before this activity
     * registered, on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(HttpDialogBean bean) {
        // A null event keeps any earlier bean and only shows a failure toast.
        if (bean == null) { // 如果没有值
            showToast("获取数据失败");
            return;
        } else {
            this.bean = bean;
            setlodeH5();
        }
    }

    private void setlodeH5() {
        titleBar.setTitleContent(bean.getTitle());
        webView.loadUrl(bean.getJumpTo() + "?userId=" + XYBApplication.getInstance().getUserId_2()
                + "&randomkey=" + XYBApplication.getInstance().tokenEntity.getData().getRandomKey()
                + "&token=" + XYBApplication.getInstance().tokenEntity.getData().getToken() + "&isapp=1");
        // With an empty jumpTo the first load holds only the query string, and popupUrl is then
        // loaded over it.
        if (TextUtils.isEmpty(bean.getJumpTo())) {

            webView.loadUrl(bean.getPopupUrl());
        }

        // The right image ends up hidden whatever the share type is.
        if (!TextUtils.isEmpty(bean.getShareType()) && Integer.parseInt(bean.getShareType()) == 0) {
            titleBar.getRightImg().setVisibility(View.GONE);
        } else {
            titleBar.getRightImg().setVisibility(View.GONE);
        }
        // The listener is attached even while the image is hidden; onClick handles the click.
        titleBar.getRightImg().setOnClickListener(this);

        // Jump type 16 swaps in the shengqian_icon drawable that onClick treats as the coupon
        // entry.
        if (!TextUtils.isEmpty(bean.getJumpType()) && Integer.parseInt(bean.getJumpType()) == 16) {
            titleBar.getRightImg().setVisibility(View.GONE);
            titleBar.getRightImg().setImageResource(R.drawable.shengqian_icon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLoginSuccess(LoginSuccessEntity successEntity) {
        // Reloads the page with the current token data so it picks up the new login.
        webView.loadUrl(bean.getJumpTo() + "?userId=" + XYBApplication.getInstance().getUserId_2()
                + "&randomkey=" + XYBApplication.getInstance().tokenEntity.getData().getRandomKey()
                + "&token=" + XYBApplication.getInstance().tokenEntity.getData().getToken() + "&isapp=1");

    }


    /**
     * 是否分享成功
     *
     * @param sucessEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IsShareSucess(ShareSuccessEntity sucessEntity) {
        if (sucessEntity.isShareSucess()) {
            // Calls the page's p_shareSuccess only when the share actually succeeded.
            webView.loadUrl("javascript:vueData.p_shareSuccess()");
        }
    }


    /**
     * 分享到QQ，微信
     */
    private void shareDialog() {
        if (bean == null) return;
        final ShareEntity entity = new ShareEntity();
        entity.setVideo(false);
        // The shared link carries userId and isshare=1 but not the token or random key.
        entity.setUrl(bean.getJumpTo() + "?userId=" + XYBApplication.getInstance().getUserId_2() + "&isshare=1");
        entity.setTitle(bean.getTitle());
        entity.setContent(bean.getContent());
        String pic = "";
        // The share image prefers sharePic and falls back to pic; with neither, no image URL is
        // set and pic stays empty.
        if (!TextUtils.isEmpty(bean.getSharePic())) {
            entity.setImageUrl(bean.getSharePic());
            pic = bean.getSharePic();
        } else if (!TextUtils.isEmpty(bean.getPic())) {
            entity.setImageUrl(bean.getPic());
            pic = bean.getPic();
        }

        // 小程序链接
        String url = "/page/tabBar/index/index?link={\"type\":\"webview\",\"id\":\"" + bean.getJumpTo() + "\",\"" +
                "pic\":\"" + pic + "\",\"title\":\"" + bean.getTitle() + "\"}";
        // The mini program path carries a JSON object in its link parameter; a title of "A" ends
        // it with "title":"A"}.
        entity.setSmallProgramUrl(url);
        ShareActionSheet.OnShareClickListener listener = new ShareActionSheet.OnShareClickListener() {
            @Override
            public void shareToWeiXin(int position) {
                // Share type "2" sends position 0 to the mini program share and 1 to the regular
                // WeiXin share; any other type sends every position to the regular share, with 2
                // as the last argument.
                if ("2".equals(bean.getShareType())) {
                    if (position == 0) {
                        SNSShareUtil.getInstance(NewWebActivity.this).shareToWinXinSmallProgram(entity);
                    } else if (position == 1) {
                        SNSShareUtil.getInstance(NewWebActivity.this).shareToWeiXin(entity, position, 2);
                    }
                } else {
                    SNSShareUtil.getInstance(NewWebActivity.this).shareToWeiXin(entity, position, 2);
                }
            }

            @Override
            public void shareToQQ(boolean isVideoAvatar) {
                SNSShareUtil.getInstance(NewWebActivity.this).shareToQQ(NewWebActivity.this, entity, isVideoAvatar);
            }

            @Override
            public void report() {
            }
        };
        // The sheet can be dismissed by tapping outside it.
        ShareActionSheet.createBuilder(NewWebActivity.this, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .bindData(entity)
                .setShareClickListener(listener)
                .isHide(false)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops further events from reaching the WebView as it is torn down.
        EventBus.getDefault().unregister(this);
        webView.reload();
        // Child views are removed before destroy releases the WebView.
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only with none left does type_to 1 also open
        // MainActivity, and super still handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && bean != null && bean.getType_to() == 1) {
                startActivity(new Intent(NewWebActivity.this, MainActivity.class));
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * 从服务器获取数据
     *
     * @param code 固定的code码
     */
    private void getData(String code) {
        // Sends {"code": code} to index/icon/code; the loading dialog is dismissed on both success
        // and failure.
        mDialog.showLoadingDialog();
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("code", code);
        NewHttpRequestManager.getInstance().sendRequest("index/icon/code", requestJson, HttpDialogBean.class, new HttpResponseCallBack<HttpDialogBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(HttpDialogBean responseObject) {
                mDialog.dismissLoadingDialog();
                // The response replaces any bean already set by the sticky event and reloads the
                // page.
                bean = responseObject;
                setlodeH5();
            }

            @Override
            public void onRequestFailed(String errorCode, String errorMsg) {
                // On failure the bean stays as it was and nothing is shown to the user.
                mDialog.dismissLoadingDialog();
            }
        });
    }


}
