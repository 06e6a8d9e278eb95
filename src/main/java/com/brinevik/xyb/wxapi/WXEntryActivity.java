/*
 * Handles the callbacks WeChat sends back to the app after a share or login request, using the
 * app-wide wxType value to decide what a successful response means. For share flows it shows a
 * toast or posts an EventBus event and finishes. For login it runs three steps in order: exchange
 * the auth code for an access token, fetch the WeChat profile, then log in to the app's own
 * server. The openId, unionid, nickName and avatar fields carry data from one step to the next.
 * Results reach the rest of the app as EventBus posts.
 */
package com.brinevik.xyb.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.entity.ShareOkEntity;
import com.brinevik.xyb.entity.ShareSuccessEntity;
import com.brinevik.xyb.entity.WXAccessTokenEntity;
import com.brinevik.xyb.entity.WxIdEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.util.LoggerUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler  {
	
	/**
	 * Created in onCreate and reused by onNewIntent, so a redelivered intent relies on onCreate
	 * having run first.
	 */
	private IWXAPI api;

	/**
	 * Filled from the token response; login() reads it later as the account key.
	 */
	private String openId;
	
	private String unionid;
	
	/**
	 * Set only when the userinfo JSON parses; otherwise it stays null and login still runs with
	 * it.
	 */
	private String nickName;
	
	private String avatar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The API must be created and registered before handleIntent, which dispatches the
		// incoming intent to onReq or onResp on this activity.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
        LoggerUtil.d("WXEntryActivity","oncreate");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setContentView(R.layout.activity_wx_entity);
		// setIntent makes getIntent return the latest callback intent instead of the one that
		// first launched the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
        LoggerUtil.d("WXEntryActivity", "onNewIntent");
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
        LoggerUtil.d("WXEntryActivity", "onReq");
		// Only COMMAND_GETMESSAGE_FROM_WX is matched, and it does nothing, so every request from
		// WeChat is ignored.
		switch (req.getType()){
			case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
				break;
		}
	}
	
	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		LoggerUtil.d("WXEntryActivity", "onResp code : "+resp.errCode);
		LoggerUtil.d("WXEntryActivity", "onResp str : "+resp.errStr);
		// Any errCode other than the three handled here falls to default and does nothing.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:

                // wxType is read from the application object and is set elsewhere before WeChat is
                // called. Values 0, 2 and 3 mark share flows; any other value, such as 1 or 8,
                // falls through to the auth handling below.
                if (XYBApplication.getInstance().getWxType() == 0) {
                    showToast(getString(R.string.share_success));
                    finish();
					return;
                }else if (XYBApplication.getInstance().getWxType() ==2){
                    ShareSuccessEntity shareSuccessEntity = new ShareSuccessEntity();
                    shareSuccessEntity.setShareSucess(true);
                    EventBus.getDefault().post(shareSuccessEntity);
                    finish();
					return;
                }else if (XYBApplication.getInstance().getWxType() ==3){
					ShareOkEntity shareOkEntity = new ShareOkEntity();
					shareOkEntity.setOk(true);
					shareOkEntity.setDefectsOk(true);
					EventBus.getDefault().post(shareOkEntity);
					finish();
					return;
				}
				// The cast is only reached for non-share wxType values, where the response is
				// expected to come from a SendAuth request.
				SendAuth.Resp response = (SendAuth.Resp) resp;
				String code = response.code;
				getAccessToken(code);
				
				break;
			// Shows the share-failure message whatever wxType is.
			case BaseResp.ErrCode.ERR_AUTH_DENIED://分享拒绝
				showToast(getString(R.string.share_fail));
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Exchanges the one-time auth code for a token. The loading dialog shown here is dismissed in
	 * both the failure and the response callback.
	 */
	private void getAccessToken(String code){
		showLoadingDialog();
		OkHttpClient client = new OkHttpClient();
		String API_URL ="https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
				+ code + "&grant_type=authorization_code";
		Request.Builder builder = new Request.Builder().url(API_URL);
		builder.method("GET",null);

		Request request = builder.build();
		// enqueue runs the callbacks on an OkHttp worker thread, not the UI thread.
		client.newCall(request).enqueue(new Callback(){

			@Override
			public void onFailure(Call call, IOException e) {
				dismissLoadingDialog();
			}

			@Override
			public void onResponse(Call call, Response result) throws IOException {
				dismissLoadingDialog();
				// string() reads and closes the whole body, so it can be called only once per
				// response.
				String obj = result.body().string();
				WXAccessTokenEntity wxAcessToken = GsonUtils.gosnUtils().getGson().fromJson(obj, WXAccessTokenEntity.class);
				openId = wxAcessToken.getOpenid();
				unionid = wxAcessToken.getUnionid();
                // wxType 8 only needs the openId, so the flow ends here without fetching the
                // profile or logging in.
                if (XYBApplication.getInstance().getWxType() == 8) {
                    WxIdEntity wxIdEntity = new WxIdEntity();
                    wxIdEntity.setOpenId(openId);
                    EventBus.getDefault().post(wxIdEntity);
                    finish();
                    return;
                }
				getUserMesg(wxAcessToken.getAccess_token(), wxAcessToken.getOpenid());
			}

		});
	}
	
	/**
	 * Sends the openId and unionid gathered by the earlier steps; it must run after getAccessToken
	 * and getUserMesg have filled those fields.
	 */
	private void login(){
		showLoadingDialog();
		 JsonObject requestJson = new JsonObject();
		 requestJson.addProperty("openId", openId);
		 requestJson.addProperty("platFormType", "weixin");
		requestJson.addProperty("unionId", unionid);
		 NewHttpRequestManager.getInstance().sendRequest("xiyitong/login",requestJson, LoginResultEntity.class, new HttpResponseCallBack<LoginResultEntity>() {

			@Override
			public void onRequestSuccess(LoginResultEntity entity) {
				 dismissLoadingDialog();
				 entity.setOpenId(openId);
				 entity.setPlatFormType("weixin");
				 entity.setNickName(nickName);
				 entity.setAvatar(avatar);
				 // Login info is stored only when no profile edit is needed, but the entity is
				 // posted either way so subscribers can route the user.
				 if(!entity.isNeedEditProfile()){
	   				  XYBApplication.getInstance().saveLoginInfo(entity);
	   			   }
	   			   EventBus.getDefault().post(entity);
				   finish();
			}
			 
			@Override
			public void onRequestFailed(String failureCode, String failureMessage) {
				dismissLoadingDialog();
				// The toast shows failureCode, not failureMessage.
				showToast(failureCode);
			}
			
			@Override
			public void onRequestStart() {
				
			}
		});   
	}
	
	

	/**
	 * Fetches the WeChat profile with the token from getAccessToken, then always calls login().
	 */
	private void getUserMesg(String access_token, String openid){
		 
		String API_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
		OkHttpClient client = new OkHttpClient();
		Request.Builder builder = new Request.Builder().url(API_URL);
		builder.method("GET",null);

		Request request = builder.build();
		client.newCall(request).enqueue(new Callback(){

			@Override
			public void onFailure(Call call, IOException e) {
				dismissLoadingDialog();
			}

			@Override
			public void onResponse(Call call, Response result) throws IOException {
				dismissLoadingDialog();
				String  content = result.body().string();
				try {
					JSONObject wxMessage = new JSONObject(content);
					// getString throws JSONException when a key is missing. The exception is
					// caught, so nickName and avatar keep their earlier values, possibly null.
					nickName = wxMessage.getString("nickname");
					avatar = wxMessage.getString("headimgurl");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// login() shows a dialog and finishes the activity, so it is posted to the UI
				// thread. It runs even when parsing failed.
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						login();
					}
				});
				
				
			}

		});
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void bindEvent() {

	}

	@Override
	public void initView() {

	}

	@Override
	protected void onDestroy() {
		// api is null if the activity is destroyed before onCreate assigns it. Detaching releases
		// the SDK handle before the activity goes away.
		if (api != null)
			api.detach();

		super.onDestroy();
	}
}
