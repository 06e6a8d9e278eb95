/*
 * Runs the login screen with three routes. Phone login with a password or code goes through
 * LoginPresenter, and its results arrive in the LoginContract.View callbacks, which save the login
 * and post a LoginSuccessEntity. QQ login is a chain: tencent.login reports to BaseUiListener,
 * which stores openId and token. getQQUserInfo then fetches the nickname and avatar through
 * UserInfoBaseUiListener, and login() sends the openId to the server. A reply that needs a bound
 * phone hands over to BindMobileActivity. WeChat login only sends an auth request to the WeChat
 * app. The activity stays registered on the default EventBus from onCreate to onDestroy, so
 * loginSuccess can receive LoginResultEntity posts.
 */
package com.brinevik.xyb.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.LoginResultEntity;
import com.brinevik.xyb.entity.LoginSuccessEntity;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.login.contract.LoginContract;
import com.brinevik.xyb.ui.login.presenter.LoginPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.LoggerUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View{

    /**
     * Type value passed to presenter.getVerifyCode for a voice code; SMS_CODE is the value for a
     * text message.
     */
    public static final int PHONE_CODE = 2;
    public static final int SMS_CODE = 1;

    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView getVerifyCodeText,txt_xieyi;
    private TextView mVoice;
    /**
     * Created each time a code is sent successfully and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    /* 登录返回的结果*/
    LoginResultEntity response_login;

    //腾讯
    private Tencent tencent;
    private UserInfo mInfo = null;
    private BaseUiListener uiListener;
    /**
     * Filled by BaseUiListener.onComplete and read by login(); nickName and avatar are filled
     * later by UserInfoBaseUiListener and copied into the server reply.
     */
    private String openId;
    private String nickName;
    private String avatar;
    //微信
    private IWXAPI api;
    /**
     * Value of the "islogin" extra; 1 starts QQ login as soon as the screen is created.
     */
    private int islogin=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);

        createPresenter(new LoginPresenter(this));

        // Loads the saved login, if any; onLoginSuccess replaces it with a fresh result.
        response_login = XYBApplication.getInstance().getLoginInfo();

        //注册eventbus
        EventBus.getDefault().register(this);

        // Same sequence as the QQ button in onClick: set the QQ type, create the Tencent instance,
        // log in again after a logout when a session is still valid.
        islogin = getIntent().getIntExtra("islogin",0);
        if(islogin == 1){
            //qq
            XYBApplication.getInstance().setQqType(1);
            tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", this);
            uiListener = new BaseUiListener();
            if (!tencent.isSessionValid()) {
                tencent.login(this, "all", uiListener);
            } else {
                tencent.logout(this);
                tencent.login(this, "all", uiListener);
            }
        }
    }


    private long mExitTime;
    private final int EXIT_TIME = 2000;

    @Override
    protected void onDestroy() {
        // api and timer are created only on demand, so each is checked for null before release,
        // and both are released before super.onDestroy.
        if (api != null) {
            api.detach();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        //解除EventBus注册
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void initView() {
        accountEdit = (EditText) findViewById(R.id.account_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        getVerifyCodeText = (TextView) findViewById(R.id.get_verify_code_text);
        mVoice = (TextView) findViewById(R.id.txt_voice);

        txt_xieyi  = (TextView) findViewById(R.id.txt_xieyi);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verify_code_text://获取验证码
                // Both code buttons send the same trimmed number and differ only in the type
                // constant.
                presenter.getVerifyCode(accountEdit.getText().toString().trim(), SMS_CODE);
                break;
            case R.id.txt_voice://获取语音验证码
                presenter.getVerifyCode(accountEdit.getText().toString().trim(), PHONE_CODE);
                break;
            case R.id.login_btn://获取登录接口数据
                presenter.login(accountEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
                break;
            case R.id.qq_layout://QQ登录
                XYBApplication.getInstance().setQqType(1);
                // A fresh Tencent instance is created on every tap; an existing session is logged
                // out first, so both branches end in a new login with scope "all" reporting to
                // uiListener.
                tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", this);
                uiListener = new BaseUiListener();
                if (!tencent.isSessionValid()) {
                    tencent.login(this, "all", uiListener);
                } else {
                    tencent.logout(this);
                    tencent.login(this, "all", uiListener);
                }
                break;
            case R.id.weixin_layout://微信登录
                toWechat();
                break;
            case R.id.txt_xieyi:
               // Opens the privacy policy page bundled in the app's assets.
               AppUtils.toWebViewActivity(this,"隐私政策","file:///android_asset/user_agger.html" );
                break;
            default:
                break;
        }
    }

    //微信
    private void toWechat(){
        // Marks the login source as WeChat before checking for the app; without WeChat installed
        // only a toast is shown and no request is sent.
        XYBApplication.getInstance().setWxType(1);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        if(api.isWXAppInstalled()){
            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for access to the user's profile, and the state value is echoed back
            // with the WeChat response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
        }else{
            showToast("请安装微信客户端");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tencent needs the activity result to deliver the QQ outcome to uiListener; before any QQ
        // login tencent is null and results are ignored.
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    @Override
    public void onVerifyCodeSuccess() {
        showToast("验证码已发送请注意查收");

        // Both code views stay unclickable for 60 seconds, and onFinish restores their text and
        // clickability.
        getVerifyCodeText.setClickable(false);
        mVoice.setClickable(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds: 15300 ms gives "15s" on the SMS
                // view and "15s后重试" on the voice view.
                String timeCount = millisUntilFinished / 1000 + "s";
                getVerifyCodeText.setText(timeCount);
                mVoice.setText(timeCount + "后重试");
            }

            @Override
            public void onFinish() {
                getVerifyCodeText.setClickable(true);
                mVoice.setClickable(true);
                mVoice.setText(getString(R.string.video_tip));
                getVerifyCodeText.setText(R.string.get_verify_code);
            }
        };
        timer.start();
    }

    @Override
    public void onVerifyCodeFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoginSuccess(LoginResultEntity response_login) {
        // A null result is ignored and the screen stays open.
        if (response_login == null) {
            return;
        }

        this.response_login = response_login;
        XYBApplication.getInstance().saveLoginInfo(response_login);
        // The login is announced as a LoginSuccessEntity on the default bus, and the screen closes
        // without starting another activity.
        EventBus.getDefault().post(new LoginSuccessEntity(true));
        finish();
    }

    @Override
    public void onLoginFailure(String msg) {
        showToast(msg);
    }

    /**
     * Receives any LoginResultEntity posted on the default bus, such as the one BindMobileActivity
     * posts after binding, and handles it on the main thread with the same bind-or-save choice as
     * login(). Unlike login(), it finishes the screen in both branches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginResultEntity response) {
        if (response == null) {
            return;
        }
        if (response.isNeedBandMobile()) {
            Intent intent = new Intent(LoginActivity.this, BindMobileActivity.class);
            intent.putExtra("san_user_data", response);
            startActivity(intent);
        } else {
            XYBApplication.getInstance().saveLoginInfo(response);
            EventBus.getDefault().post(new LoginSuccessEntity(true));
        }
        finish();
    }

    /**
     * The loading dialog is shown here, before the request, because onRequestStart below does
     * nothing.
     */
    private void login(){
        showLoadingDialog();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("openId", openId);
        jsonObject.addProperty("platFormType", "qq");

        NewHttpRequestManager.getInstance().sendRequest("xiyitong/login", jsonObject, LoginResultEntity.class, new HttpResponseCallBack<LoginResultEntity>() {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSuccess(LoginResultEntity response) {
                dismissLoadingDialog();
                // The QQ session is logged out once the server answers, on success and on failure
                // alike.
                tencent.logout(LoginActivity.this);
                // The QQ identity and profile are written into the reply so BindMobileActivity can
                // send them with the bind request.
                response.setOpenId(openId);
                response.setPlatFormType("qq");
                response.setNickName(nickName);
                response.setAvatar(avatar);
                if (response.isNeedBandMobile()) {
                    Intent intent = new Intent(LoginActivity.this, BindMobileActivity.class);
                    intent.putExtra("san_user_data", response);
                    // This screen stays open during binding; BindMobileActivity finishes it once
                    // the phone is bound.
                    startActivity(intent);
                } else {
                    XYBApplication.getInstance().saveLoginInfo(response);
                    EventBus.getDefault().post(new LoginSuccessEntity(true));
                    finish();
                }
            }

            @Override
            public void onRequestFailed(String message, String code) {
                dismissLoadingDialog();
                tencent.logout(LoginActivity.this);
                showToast(message);
            }
        });
    }

    //qq回调
    private class BaseUiListener implements IUiListener{

        /**
         * Stores the openid and token from the QQ response on tencent, which getQQUserInfo needs
         * for the profile request. If a key is missing, the exception is printed and the profile
         * request still runs with whatever openId was set before.
         */
        @Override
        public void onComplete(Object response) {
            showToast("登录成功");
            LoggerUtil.d("XYBTest", "IUiListener onComplete");

            JSONObject object = (JSONObject) response;
            try {
                openId = object.getString("openid");
                String accessToken = object.getString("access_token");
                String expires = object.getString("expires_in");
                tencent.setOpenId(openId);
                tencent.setAccessToken(accessToken, expires);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            getQQUserInfo();
        }

        @Override
        public void onError(UiError e) {
            showToast("登录失败");
            LoggerUtil.d("XYBTest", "IUiListener onError");
        }

        @Override
        public void onCancel() {
            LoggerUtil.d("XYBTest", "IUiListener onCancel");
        }
    }

    private void getQQUserInfo(){
        // Builds the request from the token set in BaseUiListener.onComplete, so it must run after
        // that.
        mInfo = new UserInfo(this, tencent.getQQToken());
        mInfo.getUserInfo(new UserInfoBaseUiListener(this, "get_simple_userinfo"));
    }

    /**
     * Relays UserInfo callbacks through a Handler so the handling runs on the looper of the thread
     * that created this listener; after cancel() every callback is dropped.
     */
    public class UserInfoBaseUiListener implements IUiListener {
        private Context mContext;
        private String mScope;

        public UserInfoBaseUiListener(Context context, String scope) {
            mContext = context;
            mScope = scope;
        }

        private static final int ON_COMPLETE = 0;
        private static final int ON_ERROR = 1;
        private static final int ON_CANCEL = 2;

        /**
         * The no-argument Handler binds to the looper of the thread constructing the listener.
         */
        private Handler mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case ON_COMPLETE:
                        JSONObject response = (JSONObject) msg.obj;
                        try {
                            // login() runs even if reading these keys fails, so nickName and
                            // avatar can stay null or keep earlier values.
                            nickName = response.getString("nickname");
                            avatar = response.getString("figureurl_2");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        login();
                        break;
                    // Only ON_COMPLETE continues to login(); error and cancel end the QQ flow here
                    // with no message to the user.
                    case ON_ERROR:
                        UiError error = (UiError) msg.obj;
                        break;
                    case ON_CANCEL:
                        break;
                }
            }
        };

        public void cancel() {
            mIsCaneled = true;
        }

        private boolean mIsCaneled;

        @Override
        public void onComplete(Object response) {
            // Once cancel() has been called, each callback returns without posting a message.
            if (mIsCaneled) {
                return;
            }
            Message msg = mHandler.obtainMessage();
            msg.what = ON_COMPLETE;
            msg.obj = response;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onError(UiError e) {
            if (mIsCaneled) {
                return;
            }
            Message msg = mHandler.obtainMessage();
            msg.what = ON_ERROR;
            msg.obj = e;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCancel() {
            if (mIsCaneled) {
                return;
            }
            Message msg = mHandler.obtainMessage();
            msg.what = ON_CANCEL;
            mHandler.sendMessage(msg);
        }

        public Context getmContext() {
            return mContext;
        }

        public void setmContext(Context mContext) {
            this.mContext = mContext;
        }
    }

}
