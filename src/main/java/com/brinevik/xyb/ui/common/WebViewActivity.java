/*
 * Shows a web page, usually a job posting, in an embedded web view, taking the "url", "title" and
 * an optional serialized RecruitEntity ("relate_data") from the launching intent. When a
 * RecruitEntity is present, onCreate shows the chat bar and the title-bar right button. The right
 * button opens a share sheet, and its report action opens a bottom list dialog whose chosen reason
 * is sent through ReportPresenter, which answers through Success or onFailure. The back key and
 * the title-bar left button both step back through web history before finishing. The poster's id,
 * nickname and avatar are copied into fields that the chat button, getUserInfo, the report request
 * and the browse count all read.
 */
package com.brinevik.xyb.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.OptionModel;
import com.brinevik.xyb.entity.ShareEntity;
import com.brinevik.xyb.logic.okhttps.OkHttp;
import com.brinevik.xyb.logic.network.ServerSetting;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.RecruitEntity;
import com.brinevik.xyb.ui.find.recruit.contract.ReportContract;
import com.brinevik.xyb.ui.find.recruit.presenter.ReportPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.OptionUtil;
import com.brinevik.xyb.util.SNSShareUtil;
import com.brinevik.xyb.view.ShareActionSheet;
import com.brinevik.xyb.view.textview.X5WebView1;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Serves as the report view for its presenter and as a RongIM user-info provider answering with
 * the poster's data.
 */
public class WebViewActivity extends BaseActivity<ReportPresenter>implements  ReportContract.View, RongIM.UserInfoProvider {
	protected X5WebView1 mBaseWebView;
	private String mCurrentUrl;
	private static final String TAG = "WebViewActivity";
	protected  String mTitle;
	private RecruitEntity recruitEntity;
	/**
	 * Record id of the posting; stays 0 when no entity arrives, so the browse count and any report
	 * then carry 0.
	 */
	private long id;
	private long userid;
	protected String user_name,avatar;
	private TextView txt_take;
	RelativeLayout lay;
	/**
	 * Index of the report reason last tapped; it starts at 0 and is not reset between dialogs, so
	 * confirming without tapping reports the first reason or the one picked last time.
	 */
	private int tionPosition=0;
	/**
	 * Extras are read before the visibility switch so the chat bar and share button appear only
	 * with an entity; lay and titleBar must already be bound by initView when this runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		createPresenter(new ReportPresenter(this));
		Intent intent = getIntent();
		if(intent != null){
			mCurrentUrl = intent.getStringExtra("url");
			mTitle = intent.getStringExtra("title");
			recruitEntity=( RecruitEntity) getIntent().getSerializableExtra("relate_data");
			if(recruitEntity!=null){
				id=    recruitEntity.getId();
				userid=recruitEntity.getUserId();
				user_name=recruitEntity.getNickName();
				avatar=recruitEntity.getAvatar();
			}
		}
		if (recruitEntity!=null){
			lay.setVisibility(View.VISIBLE);
			titleBar.setRightVisibility(View.VISIBLE);
		}else {
			lay.setVisibility(View.GONE);
			titleBar.setRightVisibility(View.GONE);
		}


		if (!TextUtils.isEmpty(mTitle)) {
			titleBar.setTitleContent(mTitle);
		}
		// The page load and the browse-count post both run on every open, with or without an
		// entity.
		initWebView();
		postShareNum();

	}
	@Override
	public void initView() {
		// The activity itself handles the right image, and its onClick treats any view other than
		// left_layout as the share button.
		titleBar . setRightImgOnClickListener(this);
		mBaseWebView = (X5WebView1) findViewById(R.id.web_view);
		txt_take = (TextView) findViewById(R.id.txt_take);
		lay=(RelativeLayout)findViewById(R.id.lay);
		txt_take.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Chat starts only when AppUtils.toNotLogin returns true and a RongIM instance
				// exists; the poster's numeric user id is passed as a string.
				if(AppUtils.toNotLogin(WebViewActivity.this)){
					if (RongIM.getInstance()!=null){
						RongIM.getInstance().startPrivateChat(  WebViewActivity.this,""+userid,user_name);
					}
				}
			}
		});

	}

	@Override
	public void bindEvent() {
		titleBar.setLeftImgOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed; back() decides between web history and closing.
		if(keyCode == KeyEvent.KEYCODE_BACK ){
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View view) {
		if (view.getId()==R.id.left_layout){
			back();
		}else {
			showShare();
		}



	}
	/**
	 * Configures cookies, settings, page, chrome and download handling before loading mCurrentUrl,
	 * so every handler is in place for the first request.
	 */
	private void initWebView(){

		// Dismissed only in onPageFinished, so the dialog stays up until a page finishes.
		showLoadingDialog();
		CookieManager.getInstance().setAcceptCookie(true);

		WebSettings settings = mBaseWebView.getSettings();
		// File access is on, but pages loaded from file URLs may not read other files or other
		// origins.
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setLayoutAlgorithm(WebSettings .LayoutAlgorithm . NARROW_COLUMNS);//适应内容大小
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);

		settings.setAppCacheEnabled(true);//Application APIs缓存API设置为可用
		settings.setDomStorageEnabled(true);//Indicate whether the DOM storage API is enabled.
		settings.setJavaScriptEnabled(true);//启用js
		settings.setGeolocationEnabled(true);//使用定位
		settings.setAppCacheMaxSize(Long.MAX_VALUE);//设置缓冲大小
		// Cache, database and geolocation stores each get their own private app directory from
		// getDir in mode 0.
		settings.setAppCachePath(this.getDir("appcache", 0).getPath());//设置缓冲的路径
		settings.setDatabasePath(this.getDir("databases", 0).getPath());//设置数据库路径
		settings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		mBaseWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissLoadingDialog();

			}

			@Override
			public void onPageStarted(WebView webView, String s, Bitmap favicon) {
				super.onPageStarted(webView, s, favicon);
			}

			@Override
			public void onReceivedError(WebView webView, int i, String s, String s1) {
				super.onReceivedError(webView, i, s, s1);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				System.out.println(".............."+url);
				// Returning false lets the web view load the URL itself; this one page is passed
				// on unchanged.
				if (url.equalsIgnoreCase("http://web.recruit-app.example/agreement.html")) {

					return false;
				}else if (url.equalsIgnoreCase("http://web.recruit-app.example/1111.html")) {

					// This page is not loaded here; a fixed short link is opened in an external
					// app instead, and returning true stops the web view from loading it.
					Intent intent = new Intent();
					intent.setData(Uri.parse("http://t.cn/REiWmtt"));
					intent.setAction(Intent.ACTION_VIEW);
					startActivity(intent);
					return true;

				}
				return false;
			}
		});

		mBaseWebView.setWebChromeClient(new WebChromeClient() {



			public void onReceivedTitle(WebView webView, String s) {
				super.onReceivedTitle(webView, s);
			}

			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				return true;
			}

		});

		mBaseWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
				// Downloads are not saved here; the URL is handed to whichever app handles
				// ACTION_VIEW for it.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		mBaseWebView.loadUrl(mCurrentUrl);

	}


	/**
	 * 返回
	 */
	private void back() {

		// With no page history left the activity closes; otherwise only the web view goes back one
		// page.
		if(!mBaseWebView.canGoBack()) {
			finish();
		}else {
			mBaseWebView.goBack();
		}
	}
	/**
	 * Builds a full-width dialog at the bottom of the screen listing the reasons, with one tick
	 * shown for the tapped row.
	 */
	private void showDialog(final List<OptionModel>list) {
		final Dialog mCameraDialog=new Dialog(this,R.style.my_dialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.pop_listview, null);

		final ListView listview=(ListView)root.findViewById(R.id.lv_pop);
		TextView  txt_cansel=(TextView)root.findViewById( R.id.txt_cansel);
		TextView  txt_sure=(TextView)root.findViewById( R.id.txt_sure);

		final MyBaseAdapter adapter = new MyBaseAdapter(this ,
				list, R.layout.item_list_check) {

			@Override
			public void convert(ViewHolder holder, Object item, int position, int selection) {
				TextView txt_name = (TextView) holder.findViewById(R.id.txt_name);
				ImageView img_check=(ImageView)holder.findViewById(R.id.img_check);
				txt_name.setText(list.get(position).getName());

				// A selection of -1 means nothing is picked yet, so rows keep their inflated look.
				if(selection!=-1){
					if(selection==position){
						img_check.setVisibility(View.VISIBLE);
						txt_name.setTextColor(WebViewActivity.this.getResources().getColor(R.color.blue_nor));
					}else{
						img_check.setVisibility(View.GONE);
						txt_name.setTextColor(WebViewActivity.this.getResources().getColor(R.color.content));
					}
				}
			}
		};
		listview.setAdapter(adapter);
		//将布局设置给Dialog
		mCameraDialog.setContentView(root);
		Window dialogWindow = mCameraDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialogstyle_pop); // 添加动画
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.x = 0; // 新位置X坐标
		lp.y = -20; // 新位置Y坐标
		lp.width =  (getResources().getDisplayMetrics().widthPixels); // 宽度
		// Long lists are capped to keep the buttons on screen: 10 reasons on a 1920 px screen give
		// 1920 - 300 = 1620 px, while 8 or fewer wrap their content.
		if (list.size()>8){
			lp.height = (getScreenHeight())-300; // 高度
		}else {
			lp.height =  LinearLayout.LayoutParams.WRAP_CONTENT; // 高度

		}
		root.measure(0, 0);
		lp.alpha = 9.0f; // 透明度
		dialogWindow.setAttributes(lp);
		mCameraDialog.show();

		txt_cansel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCameraDialog.dismiss();
			}
		});
		txt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCameraDialog.dismiss();
				// Sends the posting id with the name at tionPosition, so a report goes out even if
				// no row was tapped.
				presenter.getReport(id,list.get(tionPosition).getName());
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// The adapter redraws the tick while the field keeps the index for the confirm
				// button.
				adapter.setCheckItem(position);
				tionPosition=position;
			}
		});

	}

	@Override
	public void Success(AddOkEntity entity) {
		// A false result shows nothing; only failures reported through onFailure reach the user.
		if (entity.isResult()){
			showToast("举报成功");
		}

	}

	@Override
	public void onFailure(String failureStr) {
		showToast(failureStr);

	}


	/**
	 * Posts recruitId and the session key to count a view; both callbacks are empty, so the
	 * outcome changes nothing on screen.
	 */
	private void postShareNum(){

		Map<String,String> paramsMap = new ArrayMap<>();
		paramsMap.put("recruitId",""+id);
		paramsMap.put("sessionKey", XYBApplication.getInstance().getSessionKey());
		OkHttp.postAsync(ServerSetting.url("https://203.0.113.10:8082/xyb/xybRecruit/browse"), paramsMap, new OkHttp.DataCallBack() {

			@Override
			public void requestFailure(Request request, IOException e) {

			}

			@Override
			public void requestSuccess(String result) throws Exception {
			}
		});

	}
	//分享
	public void showShare(){
		// Reached only from the right button, which onCreate shows only when recruitEntity is set.
		final ShareEntity entity=new ShareEntity();
		// Salary 5000 in Shenzhen gives lines like "岗位：…", "薪资：5000元/月" and "地址：" followed by
		// province, city and county run together without separators.
		String content="岗位："+recruitEntity.getJobName()+"\n薪资："+recruitEntity.getSalary()+"元/月\n地址："+recruitEntity.getProvince()+recruitEntity.getCity()+recruitEntity.getCounty();
		// "?share=1" is appended directly, so the share URL must not already hold a query string.
		entity.setUrl(recruitEntity.getShareUrl()+"?share=1");
		entity.setTitle("人才招聘");
		entity.setContent(content);
		entity.setImg_default(R.drawable.logo);
		ShareActionSheet.OnShareClickListener li = new ShareActionSheet.OnShareClickListener() {
			@Override
			public void shareToWeiXin(int num) {
				SNSShareUtil.getInstance(WebViewActivity.this).shareToWeiXin(entity,num,0);
			}
			@Override
			public void shareToQQ(boolean toQzone) {
				SNSShareUtil.getInstance(WebViewActivity.this).shareToQQ(WebViewActivity.this,  entity,toQzone);
			}

			@Override
			public void report() {
				// The reasons come from OptionUtil.getReport and feed the dialog that sends the
				// report.
				showDialog(OptionUtil.getReport());

			}
		};
		ShareActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelableOnTouchOutside(true)
				.bindData(entity)
				.setShareClickListener(li)
				.show();
		return ;

	}
	@Override
	public UserInfo getUserInfo(String s) {

		// Every requested id gets the same poster data, built from the fields set in onCreate.
		return new UserInfo(""+userid, user_name, Uri.parse(avatar));
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}
}
