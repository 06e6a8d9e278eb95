/*
 * Base activity that records every live instance in the static mActivitys list, adding it in
 * onCreate and removing it in onDestroy, so exit and logout can finish them all. Overriding
 * setContentView(int) runs init right after the layout is set, which calls initTitleBar, initView
 * and bindEvent in that order. A loading dialog is created lazily and dismissed on pause and on
 * destroy. The class also has screen and status-bar helpers and hides the keyboard on touches
 * elsewhere. getToken_ok fetches a chat token from FakeServer and connects RongIM with it.
 */
package com.brinevik.xyb.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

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

public abstract class BaseNewActivity<T> extends FragmentActivity implements View.OnClickListener {

    /**
     * Set through createPresenter. It is null until a subclass calls that.
     */
    public T presenter;
    /**
     * mActivitys 管理Activity
     */
    public static List<Activity> mActivitys = new LinkedList<Activity>();
    /**
     * 加载的进度条
     */
    public LoadingDialog mLoadingDialog;
    /**
     * 标题栏
     */
    public TitleBar titleBar;

    /**
     * 是否暂停
     */
    public boolean isPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //固定屏幕方向，不随传感器旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        //在Activity管理器中添加当前Activity
        mActivitys.add(this);

        // 如果应用的当前Activity不在栈底，且是由启动器再次启动的，则直接关闭
        if (!isTaskRoot()) {
            // When a launcher intent starts this activity again over an existing task, it finishes
            // itself. This one has already been added to mActivitys and is removed in onDestroy.
            final Intent intent = getIntent();

            final String intentAction = intent.getAction();

            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    /**
     * 设置布局并初始化
     *
     * @param layoutResID 布局层资源文件
     */
    @Override
    public void setContentView(int layoutResID) {
        // init runs only through this int overload, right after the layout exists, so findViewById
        // in initView finds the subclass views.
        super.setContentView(layoutResID);
        //初始化
        init();
    }

    /**
     * onResume状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // isPause is true between onPause and onResume. Subclasses can read it to skip UI updates.
        isPause = false;
    }

    /**
     * onPause状态
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also dismisses the loading dialog, so it is not left on screen while the
        // activity is hidden.
        isPause = true;
        // 隐藏进度条
        dismissLoadingDialog();
    }

    public abstract void initViewUi();

    /**
     * onDestroy状态
     * onDestroy在回收资源时被调用,activity将会被从内存中清除,并从管理器中移除这个Activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 隐藏进度条
        dismissLoadingDialog();
        // Removing the entry keeps exit and logout from finishing activities that are already
        // destroyed, and stops the static list from holding them.
        mActivitys.remove(this);
    }

    /**
     * 初始化
     */
    public void init() {

        //设置标题
        initTitleBar();

        //初始化视图
        initView();

        //绑定事件
        bindEvent();

    }

    /**
     * 设置标题
     */
    private void initTitleBar() {
        // The title bar is optional. When present, its left image calls this activity's
        // onBackPressed.
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        if (null != titleBar) {
            titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


        }
    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 绑定事件
     */
    public abstract void bindEvent();

    /**
     * 统一的点击事件的处理
     *
     * @param v 点击的视图实例
     */
    public abstract void Click(View v);

    public void createPresenter(T t) {
        // Stores the presenter for subclass use. The base class never reads it.
        this.presenter = t;
    }

    public void showToast(int id) {
        showToast(getString(id));
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            // A null or empty message is replaced by a fixed network-error text.
            msg = "网络异常";
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 结束整个应用
     */
    public static void exit() {
        // Finishes every registered activity, waits 100 ms, and then ends the process with
        // killProcess and System.exit.
        if (mActivitys != null && mActivitys.size() > 0) {
            for (Activity activity : mActivitys) {
                activity.finish();
            }
        }
        SystemClock.sleep(100);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Finishes all registered activities, including this one, and then starts LoginActivity
        // from this activity's context.
        if (mActivitys != null && mActivitys.size() > 0) {
            for (Activity activity : mActivitys) {
                activity.finish();
            }
        }
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // The dialog is created on first use. It is shown only if the activity is not finishing
        // and the dialog is not already visible, so repeated calls leave one dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 取消显示框
     */
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is not showing, so pause and destroy
        // can call it unconditionally.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕的高度
     */
    public int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, 1920 px with a 72 px status bar top gives 1848.
        int height = metrics.heightPixels - getStatusBarHeight();
        return height;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    /**
     * 设置状态栏: 内容是否让出状态栏的位置、状态栏是否透明、状态栏的颜色 (在 setContentView 之前调用)
     */
    public void initSystemBar(boolean fitsSystemWindows, boolean translucent, int color) {
        // The translucent flag is applied on every API level. The status bar color is set only on
        // API 21 and higher.
        setTranslucentStatus(translucent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
        ((ViewGroup) findViewById(android.R.id.content)).setFitsSystemWindows(fitsSystemWindows);
    }

    /**
     * 设置状态栏透明
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // The flag is set with OR or cleared with AND-NOT, so the other window flags stay as they
        // are.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //当手机输入法为开的状态，点击空白部分，键盘自动隐藏
        DisplayUtils.hideInputWhenTouchOtherView(this, event, null);
        // The keyboard helper runs first, and the event is then always dispatched normally, so
        // touches still reach the views.
        return super.dispatchTouchEvent(event);
    }


    public boolean getToken(){
        // Always returns true. It does not contact any server.
        return true;
    }
    //连接融云
    boolean IsSuccess=false;
    /**
     * Starts an asynchronous token request and returns IsSuccess as it is at call time. The
     * callbacks below update the field only later, so a first call returns false.
     */
    public boolean getToken_ok() {
        System.out.println(".....userId8888......"+ XYBApplication.getInstance().getUserId_2());
        FakeServer.getToken(""+ XYBApplication.getInstance().getUserId_2(), XYBApplication.getInstance().getUserName(), XYBApplication.getInstance().getAvatar(),new HttpUtil.OnResponse() {
            @Override
            public void onResponse(int statusCode,String data) {
                // Only status 200 is handled. If the body fails to parse as JSON, obj stays null
                // and the callback returns without connecting.
                if (statusCode == 200) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (obj == null) {
                            return;
                        }
                        // optString returns an empty string when the token key is missing, and
                        // that value is still passed to connect.
                        final String userToken = obj.optString("token");
                        // Connects only when the current process name equals the package name,
                        // which is the app's main process.
                        if (getApplicationInfo().packageName.equals(AppUtils.getCurProcessName(getApplicationContext()))) {
                        RongIM.connect(userToken, new RongIMClient.ConnectCallback() {
                            @Override
                            public void onTokenIncorrect() {
                                IsSuccess=false;
                            }

                            @Override
                            public void onSuccess(String userid) {
                                IsSuccess=true;

                                System.out.println(".....连接成功onSuccess....");

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // A failed connect and an incorrect token both leave IsSuccess
                                // false, so the next getToken_ok call returns false.
                                IsSuccess=false;

                                System.out.println(".....连接失败onSuccess....");
                            }
                        });}

                    }
            }
        });
        return IsSuccess;
    }



}
