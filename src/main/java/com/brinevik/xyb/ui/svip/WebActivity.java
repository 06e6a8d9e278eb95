/*
 * Hosts the page given by the title and url intent extras in an X5 web view and turns certain
 * links into native actions. A loading dialog is shown while pages load. Links named contact, pay
 * or call, and links carrying xyt:, are handled in the app instead of by the page: they open a
 * RongIM chat, PayActivity, a dial confirmation or a photo preview. The activity also serves as
 * the RongIM user-info provider, answering from a two-entry list of the current user and the
 * service account used for chats.
 */
package com.brinevik.xyb.ui.svip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserModel;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.web.X5WebView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

/**
 * 会员
 */
public class WebActivity extends BaseActivity implements RongIM.UserInfoProvider {
    private X5WebView webView;
    private String TitleStr = "";
    private String url = "";
    ArrayList<UserModel> userList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_layout);
        RongIM.setUserInfoProvider(this, true);
        TitleStr = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        titleBar.setTitleContent(TitleStr);
        // setWebview uses webView, so initView must already have found it by this point.
        setWebview();
        userList = new ArrayList<>();
        userList.add(new UserModel(XYBApplication.getInstance().getUserId_2() + "", XYBApplication.getInstance().getUserName(), XYBApplication.getInstance().getAvatar()));
        // The second entry is the service account that contact:1 opens a chat with, so chat
        // screens can show its name and avatar.
        userList.add(new UserModel("8888888", "救治客服", "http://media-bucket.example/1505470485145895-IMG_1800.JPG"));
    }

    @Override
    public void initView() {
        webView = (X5WebView) findViewById(R.id.web_view);

    }


    @Override
    public void bindEvent() {

    }


    private void setWebview() {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                showLoadingDialog();
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                System.out.println(".......url......." + url);
                String[] urls = null;
                // A link containing xyt: is split on that marker. For example,
                // picsxyt:a.jpg,b.jpgxyt:1 gives pics, a.jpg,b.jpg and 1, which opens a preview of
                // both images starting at index 1.
                if (url.contains("xyt:")) {
                    urls = url.split("xyt:");
                }
                if ("contact:1".equals(url)) {
                    if (RongIM.getInstance() != null)
                        RongIM.getInstance().startPrivateChat(WebActivity.this, "8888888", "救治客服");
                } else if ("pay:1".equals(url)) {
                    startActivity(new Intent(WebActivity.this, PayActivity.class));

                } else if ("call:1".equals(url)) {
                    mDialog.showIsSure("13000000000", true, new MyDialog.Dialogvalue() {
                        @Override
                        public void ensure(Object obj) {
                            callPhone("13000000000");
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else if (urls != null && "pics".equals(urls[0])) {
                    // At least three parts, with a number in the third, are expected; otherwise
                    // the indexing or parseInt throws.
                    String[] img_urls = urls[1].split(",");
                    int position = Integer.parseInt(urls[2]);
                    ArrayList<String> listUrl = new ArrayList<>();
                    for (int i = 0; i < img_urls.length; i++) {
                        listUrl.add(img_urls[i]);
                    }
                    Intent intent = new Intent(WebActivity.this, PhotoPreviewActivity.class);
                    intent.putStringArrayListExtra("photos_path", listUrl);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
                // Returning true keeps the web view from loading the link itself. This covers
                // every xyt: link, even one not starting with pics, and the three command links,
                // while all other links load normally.
                return urls != null || "contact:1".equals(url) || "pay:1".equals(url) || "call:1".equals(url);

            }


            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                dismissLoadingDialog();
            }

            // 证书校验失败时中止加载
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

        });
        webView.loadUrl(url);
    }

    /**
     * 打开拨号界面
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call
        // to the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public UserInfo getUserInfo(String userId) {
        // Matches ids one by one; an unknown id gets null, and the matching entry's avatar string
        // is parsed into a Uri.
        for (UserModel userModel : userList) {
            if (userModel.getId().equals(userId)) {
                return new UserInfo(userModel.getId(), userModel.getName(), Uri.parse(userModel.getUrl()));
            }
        }
        return null;
    }
}
