/*
 * Launch screen that decides between a first-run flow and an ad countdown, and ends by routing to
 * a web page, the guide pages or the main screen. onCreate reads the stored version and
 * first-start flag. On a first start it calls toMain after one second; otherwise mHandler ticks
 * request the ad once through the presenter. getSuccess either shows the ad image with a
 * five-second countdown or goes straight to the privacy dialog, whose confirm leads to toMain.
 * toMain looks up one backend record and opens its url in WebActivity when isshow is 1; otherwise
 * toJump picks the next screen.
 */
package com.brinevik.xyb.ui.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.StartAdvEntity;
import com.brinevik.xyb.ui.LeanBean;
import com.brinevik.xyb.ui.find.recruit.contract.SplashContract;
import com.brinevik.xyb.ui.find.recruit.presenter.SplashPresenter;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.web.HttpJsonBean;
import com.brinevik.xyb.ui.web.WebActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.PrivacyDlg;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.util.Windos;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {
    private ImageView img;
    private TextView skip;
    private boolean firstStart = false;
    private StartAdvEntity advEntity;
    /**
     * Guards the countdown so the ad is requested only once, even though mode 0 can tick more than
     * once.
     */
    private boolean advRequested = false;
    /**
     * Set when the countdown runs out and the dialog is shown, so a late ad answer is dropped in
     * getSuccess.
     */
    private boolean prompted = false;

    private void toMain() {
        //查询 TestBean 表
        AVQuery<AVObject> query = new AVQuery("TestBean");
        //传入的参数为当前AVObject对象的objectId
        query.getInBackground("610025e423353c0ba5494cf4").subscribe(new Observer<AVObject>() {
            public void onSubscribe(Disposable disposable) {}
            public void onNext(AVObject item) {
                HttpJsonBean<LeanBean> httpJsonBean = new HttpJsonBean<LeanBean>(JSON.toJSONString(item),LeanBean.class);
                // Each link in the chain is null-checked. A missing part, an isshow other than 1,
                // or a query error falls back to toJump.
                if (httpJsonBean.getBean()!=null&&httpJsonBean.getBean().getServerData()!=null&&httpJsonBean.getBean().getServerData().getIsshow() == 1) {
                    toLoadWebview(httpJsonBean.getBean().getServerData().getUrl());
                }else {
                    toJump();
                }
            }
            public void onError(Throwable throwable) {
               toJump();
            }
            public void onComplete(){}
        });
    }
    private void toLoadWebview(String url){
        startActivity(new Intent(this,WebActivity.class).putExtra("url",url));
        finish();
    }
    private void toJump(){
        // A first start shows the privacy dialog before the guide pages; later starts go straight
        // to the main screen. The dialog cannot be cancelled and its decline does nothing, so the
        // screen stays until the user confirms.
        if (firstStart){
            PrivacyDlg privacyDlg = new PrivacyDlg(SplashActivity.this, new Windos() {
                @Override
                public void ok() {
                    Intent intent = new Intent(SplashActivity.this, GuidePageActivity.class);
                    startActivity(intent);
                    finish();
                }
                @Override
                public void no() {}
            });
            privacyDlg.setCancelable(false);
            privacyDlg.show();
        }else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }
    /**
     * msg.what chooses the mode: 1 is the ad countdown with a visible skip button; any other value
     * hides skip and asks for the ad once. msg.obj holds the seconds left.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what ==1){
                skip.setText("跳过"+msg.obj);
                skip.setVisibility(View.VISIBLE);
            }else{
                skip.setVisibility(View.GONE);
                if (!advRequested) {
                    advRequested = true;
                    presenter.getAdvertising();
                }
            }
            // msg.obj holds the remaining seconds and is read after the mode branch. Above 1, the
            // same mode is re-sent one second later with one less. Example: ad mode starting at 5
            // shows 5, 4, 3, 2, 1 and opens the dialog on the tick that shows 1.
            int time = (int) msg.obj;
            if (time>1){
                mHandler.sendMessageDelayed(mHandler.obtainMessage(what, --time), 1000);
            }else {
                prompted = true;
                PrivacyDlg privacyDlg = new PrivacyDlg(SplashActivity.this, new Windos() {
                    @Override
                    public void ok() {
                        toMain();
                    }
                    @Override
                    public void no() {}
                });
                privacyDlg.setCancelable(false);
                privacyDlg.show();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_splash);
        createPresenter(new SplashPresenter(SplashActivity.this));
        // The stored pair is compared as one string. A first start is therefore detected when the
        // saved version differs from the current one, or when first_start is missing or true.
        if (!(SharedPreferenceUtils.getString("version_code", SplashActivity.this) + "_" + SharedPreferenceUtils.getBoolean("first_start", SplashActivity.this, true)).equals(AppUtils.getAppVersion(SplashActivity.this) + "_" + false)) {
            firstStart = true;
            XYBApplication.getInstance().setFirstStart(true);
        }
        // Existing users have their profile fetched right away; a first start skips this.
        if (!firstStart){
            presenter.getUserInfo();
        }
        if (firstStart){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMain();
                }
            }, 1000);
        }else{
            // skip is shown here, but the first mode-0 tick is sent at once and hides it again
            // until an ad arrives.
            skip.setVisibility(View.VISIBLE);
            // A starting count of 2 in mode 0 requests the ad on the first tick and prompts after about
            // one second.
            mHandler.sendMessage(mHandler.obtainMessage(0, 2));
        }
    }

    @Override
    public void initView() {
        img = findViewById(R.id.image);
        skip = findViewById(R.id.splash_skip);
    }

    @Override
    public void bindEvent() {
        skip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // The ad image acts only for jump type 2. It posts a sticky HttpDialogBean for a
                // later screen to pick up, stops the countdown and shows the privacy dialog.
                if (advEntity != null && advEntity.getJumpType() == 2) {
                    HttpDialogBean bean = new HttpDialogBean();
                    bean.setTitle(advEntity.getTitle());
                    bean.setContent(advEntity.getContent());
                    bean.setPic(advEntity.getPic());
                    bean.setJumpTo(advEntity.getJumpTo());
                    bean.setSharePic(advEntity.getSharePic());
                    bean.setType_to(1);
                    bean.setShareType(advEntity.getShareType());
                    bean.setJumpType(advEntity.getJumpType() + "");
                    EventBus.getDefault().postSticky(bean);
                    mHandler.removeCallbacksAndMessages(null);
                    PrivacyDlg privacyDlg = new PrivacyDlg(SplashActivity.this, new Windos() {
                        @Override
                        public void ok() {
                            toMain();
                        }
                        @Override
                        public void no() {}
                    });
                    privacyDlg.setCancelable(false);
                    privacyDlg.show();
                }
                break;
            case R.id.splash_skip:
                // Pending ticks are removed first so the countdown cannot open a second dialog
                // over this one.
                mHandler.removeCallbacksAndMessages(null);
                PrivacyDlg privacyDlg = new PrivacyDlg(SplashActivity.this, new Windos() {
                    @Override
                    public void ok() {
                        toMain();
                    }
                    @Override
                    public void no() {}
                });
                privacyDlg.setCancelable(false);
                privacyDlg.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending ticks so none run after the activity is destroyed.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getSuccess(StartAdvEntity entity) {
        // An answer that arrives after finish, or after the user was prompted, is ignored.
        if (isFinishing() || prompted) return;
        advEntity = entity;
        // Stops the mode-0 countdown before deciding, so the ad path controls what happens next.
        mHandler.removeCallbacksAndMessages(null);
        if (entity != null) {
            // If the ad has no picture, or AppUtils.getShowDialog returns false for this key and
            // times, the ad is skipped and the dialog appears at once. Otherwise a five-second
            // countdown with a visible skip button starts while the picture loads.
            if (TextUtils.isEmpty(entity.getPic()) || !AppUtils.getShowDialog(entity.getKey(), entity.getTimes())) {
                PrivacyDlg privacyDlg = new PrivacyDlg(SplashActivity.this, new Windos() {
                    @Override
                    public void ok() {
                        toMain();
                    }
                    @Override
                    public void no() {}
                });
                privacyDlg.setCancelable(false);
                privacyDlg.show();
            } else {
                Log.e("测试", "getSuccess: 1    "+AppUtils.getShowDialog(entity.getKey(), entity.getTimes()) );
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendMessage(mHandler.obtainMessage(1, 5));
                Glide.with(getApplicationContext()).load(entity.getPic())
                        .apply(new RequestOptions().placeholder(R.drawable.splash).error(R.drawable.splash))
                        .into(img);
                // The image becomes clickable only when the ad has a jump target.
                if (!TextUtils.isEmpty(entity.getJumpTo()))
                    img.setOnClickListener(this);
            }
        } else {
            // A null entity is handled like an ad that should not be shown.
            PrivacyDlg privacyDlg = new PrivacyDlg(SplashActivity.this, new Windos() {
                @Override
                public void ok() {
                    toMain();
                }
                @Override
                public void no() {}
            });
            privacyDlg.setCancelable(false);
            privacyDlg.show();
        }
    }

    @Override
    public void onFail(String message) {
    }
}
