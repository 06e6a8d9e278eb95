/*
 * A header view that inflates detail_agment_header_layout into itself, binds its widgets with
 * ButterKnife and sets up an X5WebView. With the (context, type, id) constructor, type 1 loads the
 * treatment index page with id as shopid and type 2 loads the details page with id as orderid.
 * Both URLs carry the token, random key and user id taken from XYBApplication. The XML
 * constructors leave type at -1, so no page is loaded.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.view.web.X5WebView;

/**<li>包 路 径  ： com.brinevik.xyb.view
 * <li>描      述  ：用于订单，服务等详情页面的acetar控件  用于订单细节页面
 */
public class DetailAgmentHeaderLayout extends LinearLayout implements
        View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in initView and are null before it runs.
     */
    @BindView(R.id.lay_center)
    LinearLayout lay_center;
    @BindView(R.id.txt_tishi)
    TextView txt_tishi;
    @BindView(R.id.txt_sure_goods)
    TextView txt_sure_goods;
    @BindView(R.id.txt_comment_tishi)
    TextView txt_comment_tishi;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.content_edit)
    EditText content_edit;
    @BindView(R.id.photo_layout)
    PicPhotoLayout photo_layout;
    @BindView(R.id.txt_submit_comment)
    TextView txt_submit_comment;
    @BindView(R.id.web_view)
    X5WebView webView;

    private Context mContext;
    /**
     * The value -1 means no page is loaded; only 1 and 2 pick a URL.
     */
    private int type = -1;
    private long id;

    public DetailAgmentHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * type and id are set before initView because initWebView reads them to choose and build the
     * URL; in the other order nothing would load.
     */
    public DetailAgmentHeaderLayout(Context context, int type, long id) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.id = id;
        initView();
    }

    public DetailAgmentHeaderLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.detail_agment_header_layout, this);
        // inflate with a root returns that root, so v is this layout and bind fills this object's
        // annotated fields.
        ButterKnife.bind(v);
        // Has to come after bind, because webView is one of the bound fields.
        initWebView();
    }

    private RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
            // Prints every rating change to standard output.
            System.out.println("...rating..." + v);
        }
    };

    private void initWebView() {
        // CookieManager is a shared instance, so turning on cookies here affects every web view
        // that uses it.
        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局 NARROW_COLUMNS：保证所有内容放入WebView等宽的一列中
        webSettings.setSupportZoom(true);//支持用户做缩放
        webSettings.setBuiltInZoomControls(false);//不显示缩放按钮
        webSettings.setUseWideViewPort(true);// 设置是否显示为适合手机屏幕 header的viewport默认标签可以显示适合手机屏幕自适应的网页
        webSettings.setSupportMultipleWindows(false);//不支持多窗口
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕大小显示

        webSettings.setAppCacheEnabled(true);//开启应用程序缓存
        webSettings.setDomStorageEnabled(true);// 开启DOM缓存
        webSettings.setJavaScriptEnabled(true);// 设置js 可用
        webSettings.setGeolocationEnabled(true);//开启地理定位
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存模式：不使用缓存
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);// 最多能存放的应用程序缓存
        // getDir with mode 0, which is MODE_PRIVATE, creates the app-private directory if it is
        // missing and returns it; the same call is used for the database and geolocation paths
        // below.
        String appCachePath = mContext.getDir("appcache", 0).getPath();
        webSettings.setAppCachePath(appCachePath);// 设置 应用程序 缓存的绝对路径
        String databasePath = mContext.getDir("databases", 0).getPath();
        webSettings.setDatabasePath(databasePath);// 设置数据库存储路径
        String geolocationDatabasePath = mContext.getDir("geolocation", 0).getPath();
        webSettings.setGeolocationDatabasePath(geolocationDatabasePath);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // For example, type 1 with id 42 sends shopid=42 plus the session key, and type 2 with id
        // 42 sends orderid=42 and no session key.
        if (type == 1) {
            webView.loadUrl("https://www.app-host.example/web/treatment/index.html?token="
                    + XYBApplication.getInstance().getTokenEntity().getData().getToken() + "&randomkey="
                    + XYBApplication.getInstance().getTokenEntity().getData().getRandomKey() +
                    "&userid=" + XYBApplication.getInstance().getUserId_2() + "&shopid="
                    + id + "&sessionkey=" + XYBApplication.getInstance().getSessionKey());
        } else if (type == 2) {
            webView.loadUrl("https://www.app-host.example/web/treatment/details.html?token="
                    + XYBApplication.getInstance().getTokenEntity().getData().getToken() + "&randomkey="
                    + XYBApplication.getInstance().getTokenEntity().getData().getRandomKey() +
                    "&userid=" + XYBApplication.getInstance().getUserId_2() + "&orderid=" + id);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
