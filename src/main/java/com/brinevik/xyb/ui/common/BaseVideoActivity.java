/*
 * Base activity that records every live instance in a static list, so exit and logout can finish
 * them all. setContentView triggers init, which wires the title bar's back button and then calls
 * initView and bindEvent in that order. Subclasses therefore get their views only after
 * setContentView. It also tracks pause state, keeps one lazily created loading dialog, hides the
 * keyboard on touches, offers screen-size helpers and connects the chat client with a token
 * fetched for the current user.
 */
package com.brinevik.xyb.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.login.LoginActivity;
import com.brinevik.xyb.ui.login.fakeserver.FakeServer;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.DisplayUtils;
import com.brinevik.xyb.util.utils.HttpUtil;
import com.brinevik.xyb.widget.TitleBar;
import com.brinevik.xyb.widget.dialog.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseVideoActivity<T> extends AppCompatActivity implements View.OnClickListener {
    /**
     * Added to in onCreate and removed from in onDestroy; being static, it is shared by all
     * instances.
     */
    public static List<Activity> mActivitys = new LinkedList<>();
    public boolean isPause = false;
    public TitleBar titleBar;
    public LoadingDialog mLoadingDialog;

    public T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        mActivitys.add(this);
        // An instance opened from the launcher while the task already has a root finishes itself
        // instead of stacking a second entry.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set so findViewById in initTitleBar and initView can find the
        // views.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // Dismissed on pause so the dialog is not left showing once the activity leaves the
        // foreground.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Removing it keeps the static list from holding on to a destroyed activity.
        mActivitys.remove(this);
    }

    public void init() {
        initTitleBar();
        initView();
        bindEvent();
    }

    /**
     * 初始化真标题
     */
    private void initTitleBar() {
        // Layouts without R.id.title_bar skip the back-button wiring.
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 给控件绑定初始化事件
     */
    public abstract void bindEvent();

    /**
     * 创建连接Presenter
     */
    public void createPresenter(T presenter) {
        this.presenter = presenter;
    }

    /**
     * 显示Toast
     */
    public void showToast(int msg) {
        showToast(getString(msg));
    }

    /**
     * 显示Toast
     */
    public void showToast(String msg) {
        // A null or empty message shows a fallback network text instead.
        Toast.makeText(this, TextUtils.isEmpty(msg) ? "网络异常" : msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 退出App
     */
    public static void exit() {

        // Finishes every tracked activity, waits 100 ms, then kills the process and calls
        // System.exit.
        if (mActivitys != null && mActivitys.size() > 0) {
            for (Activity activity : mActivitys) {
                activity.finish();
            }
        }
        SystemClock.sleep(100);
        Process.killProcess(Process.myPid());    //获取PID
        System.exit(-1);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Finishes every tracked activity, this one included, then opens the login screen.
        if (mActivitys != null && mActivitys.size() > 0) {
            for (Activity activity : mActivitys) {
                activity.finish();
            }
        }
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // Created once and reused; show is skipped while it is already visible.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 取消等待进度条
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return int 屏幕宽度
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return int 屏幕高度
     */
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The status bar height is subtracted, so the result is the usable height.
        return dm.heightPixels - getStatusBarHeight();
    }

    /**
     * 获取状态栏高度
     *
     * @return int 状态栏高度
     */
    public int getStatusBarHeight() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible frame is taken as the status bar height.
        return rect.top;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch before normal dispatch, so the keyboard can be hidden first.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, null);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 功    能：连接融云聊天服务器，获取token
     */
    Handler handler = new Handler();
    public boolean getToken() {

        return true;
    }

    boolean  IsSuccess = false;
    /**
     * Asks for a token with the user's id, name and avatar. The connect callbacks set IsSuccess,
     * and the method returns the field's value once FakeServer.getToken returns.
     */
    public  boolean getToken_ok() {

        System.out.println(".....userId8888......"+XYBApplication.getInstance().getUserId_2());
        FakeServer.getToken(""+XYBApplication.getInstance().getUserId_2(),  XYBApplication.getInstance().getUserName(), XYBApplication.getInstance().getAvatar(), new HttpUtil.OnResponse() {
            @Override
            public void onResponse(int status, String s) {
                if (status == 200) {
                    JSONObject jsObj = null;
                    try {
                        jsObj = new JSONObject(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Unparseable JSON stops here without connecting.
                    if (jsObj == null) {
                        return;
                    }
                    String tk = jsObj.optString("token");

                    // Connects only in the process whose name equals the package name, i.e. the
                    // main process.
                    if (getApplicationInfo().packageName.equals(AppUtils.getCurProcessName(getApplicationContext()))) {
                        RongIM.connect(tk, new RongIMClient.ConnectCallback() {
                            @Override
                            public void onTokenIncorrect() {

                                IsSuccess = false;
                            }

                            @Override
                            public void onSuccess(String userId) {

                                IsSuccess = true;
                                System.out.println(".....连接成功onSuccess....");
                            }


                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                IsSuccess = false;
                                System.out.println(".....连接失败onSuccess....");
                            }
                        });
                    }

                }
            }
        });

        return IsSuccess;
    }
}
