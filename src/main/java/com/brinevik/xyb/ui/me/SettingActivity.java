/*
 * Runs the settings screen. It shows the masked phone number, the notification permission state,
 * the image cache size and the current app version, and handles cache clearing, logout, phone
 * change and opening the system app settings. onCreate registers with EventBus, asks the presenter
 * for settings info, shows the stored phone, measures the cache on a worker thread and fetches the
 * latest version info. Cache results move from worker threads to the main thread through handler
 * messages 100 and 101. A String event received on the main thread saves and shows a new phone
 * number. onDestroy drops pending handler messages and unregisters from EventBus.
 */
package com.brinevik.xyb.ui.me;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.SettingInfoEntity;
import com.brinevik.xyb.entity.UpdateInfoEntity;
import com.brinevik.xyb.logic.network.HttpRequestManager;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.login.UpdatePhoneActivity;
import com.brinevik.xyb.ui.me.contract.SettingContract;
import com.brinevik.xyb.ui.me.presenter.SettingPresenter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View, View.OnClickListener {

    public static boolean isLodeApk = true;
    private ImageView message_push_img;
    private TextView messagePushImg;
    private TextView cacheSizeText;

    private SettingInfoEntity settingInfoEntity;
    private RelativeLayout clear_cache_layout;

    /**
     * A folder under the app cache dir that is deleted together with the Glide image folder when
     * the user clears the cache.
     */
    private File cacheFile;

    private TextView txt_open_notice;
    private final int PHOTO_PERMISSION_REQUEST_CODE = 200;

    private RelativeLayout re_update;
    private Button  logout_btn;
    private String phoneNum;
    private RelativeLayout phone_layout;
   private TextView phone_text,txt_update;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        createPresenter(new SettingPresenter(this));
        EventBus.getDefault().register(SettingActivity.this);
        // Must be set before getCache starts, because the worker thread reads it.
        cacheFile = new File(XYBApplication.getInstance().getCacheDir(), "picasso-cache");
        presenter.settingInfoRequest();
        // Shows the number saved in shared preferences at once, before any server data arrives.
        setPhone(SharedPreferenceUtils.getString("phone",SettingActivity.this));
        getCache();
        getLatest();
    }

    /**
     * Masks only an 11-character number, keeping the first 3 and last 4 characters, so 12345678901
     * becomes 123****8901. An empty value or any other length keeps the previous phoneNum.
     */
    private void setPhone(String phone) {
        if(!TextUtils.isEmpty(phone)){
            if(phone.length()==11){
            phoneNum = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());}
        }
        phone_text.setText(phoneNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检查通知权限
        boolean notificationEnabled = AppUtils.isNotificationEnabled();
        if(notificationEnabled){
            messagePushImg.setText("已开启");
            txt_open_notice.setVisibility(View.GONE);
        }else{
            messagePushImg.setText("已关闭-去开启");
            txt_open_notice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        messagePushImg = (TextView) findViewById(R.id.msg_push_img);
        cacheSizeText = (TextView) findViewById(R.id.cache_size_text);
        message_push_img = (ImageView) findViewById(R.id.message_push_img);
        txt_open_notice = (TextView) findViewById(R.id.txt_open_notice);
        re_update = (RelativeLayout) findViewById(R.id.re_update);
        clear_cache_layout = (RelativeLayout) findViewById(R.id.clear_cache_layout);
        txt_update = (TextView) findViewById(R.id.txt_update);
        logout_btn = (Button) findViewById(R.id.logout_btn);
        phone_text = (TextView) findViewById(R.id.phone_text);
        phone_layout = (RelativeLayout) findViewById(R.id.phone_layout);
    }

    @Override
    public void bindEvent() {
        re_update.setOnClickListener(this);
        messagePushImg.setOnClickListener(this);
        clear_cache_layout.setOnClickListener(this);
        logout_btn.setOnClickListener(this);
        phone_layout.setOnClickListener(this);
    }
    /**
     * EventBus delivers any String posted on the default bus here, on the main thread, and treats
     * it as the new phone number; it is saved before being shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(String phone){
        showToast("修改成功");
        SharedPreferenceUtils.putString("phone",phone,SettingActivity.this);
        setPhone(phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache_layout:
                clearCache();
                break;

            case R.id.msg_push_img:
                //检查通知权限
                String trim = messagePushImg.getText().toString().trim();
                if ("已关闭-去开启".equals(trim)) {
                       showAlertDialogTishi();
                }
                break;

            case R.id.agreement_layout:
                AppUtils.toWebViewActivity(SettingActivity.this, getString(R.string.agreement),settingInfoEntity.getUserAgreementUrl());
                break;

            case R.id.about_layout:
                AppUtils.toWebViewActivity(SettingActivity.this, getString(R.string.about_us), settingInfoEntity.getAboutUsUrl());
                break;
            case R.id.re_update:
                showToast("当前是最新版本！！！");
                break;
            case R.id.logout_btn: //退出登录
                //删除推送别名
                JPushInterface.deleteAlias(XYBApplication.getInstance(), Integer.parseInt(String.valueOf(XYBApplication.getInstance().getUserId_2())));
                // Stored login and shop info are cleared before logout runs.
                XYBApplication.getInstance().saveLoginInfo(null);
                XYBApplication.getInstance().setShopInfoEntity(null);
                SettingActivity.this.logout();
                break;
            case R.id.phone_layout: //修改手机号
                startActivity(new Intent(this, UpdatePhoneActivity.class));
                break;

        }
    }

    @Override
    public void onSettingInfoSuccess(SettingInfoEntity settingInfoEntity) {
        this.settingInfoEntity = settingInfoEntity;
        // The label's selected state mirrors the server's message-push flag.
        messagePushImg.setSelected(settingInfoEntity.isMsgPushFlag());
    }

    @Override
    public void onClearCacheSuccess() {
    }

    @Override
    public void onEditSuccess() {
        // Flips the local flag only after the server confirms the edit, keeping the entity and the
        // view in step.
        settingInfoEntity.setMsgPushFlag(!settingInfoEntity.isMsgPushFlag());
        messagePushImg.setSelected(settingInfoEntity.isMsgPushFlag());

    }


    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void onFailure(String errMsg) {
        showToast(errMsg);
    }


   /**
    * Carries worker-thread results to the main thread: what 100 holds a formatted size string, and
    * what 101 marks the end of cache clearing. The no-argument Handler binds to the looper of the
    * thread that builds the activity.
    */
   private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                String size = (String) msg.obj;
                cacheSizeText.setText(size);
            } else if (msg.what == 101) {
                // 清除缓存后，显示的大小
                cacheSizeText.setText("OKB");
            }

        }
    };

    private void getCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getFolderSize(cacheFile);  // 图片的
                // Only Glide's default disk cache folder is measured and shown; for example,
                // 1,572,864 bytes is displayed as "1.50MB".
                String picassoCache = getFormatSize(getFolderSize(new File(getCacheDir() + "/image_manager_disk_cache")));
                Message msg = new Message();
                msg.what = 100;
                msg.obj = picassoCache;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 清除图片的缓存
     *
     * 删除成功，显示OKB
     */
    private void clearCache() {
        // The Glide clear is started first. The worker then deletes both folders itself and sends
        // 101 when its own deletes finish, without waiting for the Glide thread.
        clearCacheDiskSelf();
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteDir(cacheFile);  // 图片的
                cleanCatchDisk();
                handler.sendEmptyMessage(101);
            }
        }).start();

    }

    /**
     * 清理缓存目录中的文件
     */
    public boolean cleanCatchDisk() {
        // deleteThisPath is true, so the folder itself is also removed once it is empty.
        return deleteFolderFile(XYBApplication.getInstance().getCacheDir() + "/image_manager_disk_cache", true);
    }

    /**
     * 删除指定目录下面的文件
     *
     * @param filePath       要删除的目录或文件
     * @param deleteThisPath 是否删除当前目录，若为true，则删除filepath目录下全部的文件；若为false，则只删除文件夹中的文件，保留当前目录。
     */
    private boolean deleteFolderFile(String filePath, boolean deleteThisPath) {
        try {
            File file = new File(filePath);
            // Children are handled first, so the folder can be empty by the time its own delete
            // check runs.
            if (file.isDirectory()) {// 判断是否是文件夹
                File[] files = file.listFiles();
                for (File file1 : files) {
                    deleteFolderFile(file1.getAbsolutePath(), true);
                }
            }
            if (deleteThisPath) {
                if (!file.isDirectory()) {// 如果是文件，删除
                    file.delete();
                } else {// 目录
                    // A folder is removed only when all its children are gone; one leftover file
                    // keeps it and its parents.
                    if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                        file.delete();
                    }
                }
            }
            // Returns true even if single delete() calls failed; only an exception in the try,
            // such as looping over a null listing, gives false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 清空Glide磁盘缓存
     */
    public boolean clearCacheDiskSelf() {
        try {
            // 必须启用子线程去清除缓存
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(XYBApplication.getInstance()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(XYBApplication.getInstance()).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 取得文件夹大小
     */
    private long getFolderSize(File f) {
        // For a missing or unreadable folder, listFiles gives null, the loop throws, and the catch
        // returns 0 or the sum counted so far.
        long size = 0;
        try {
            File fList[] = f.listFiles();
            for (int i = 0; i < fList.length; i++)
                if (fList[i].isDirectory())

                {
                    size = size + getFolderSize(fList[i]);

                } else {
                    size = size + fList[i].length();

                }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 转换文件大小
     */
    private String getFormatSize(double size) {

        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    /**
     * 递归删除文件
     */
    private static boolean deleteDir(File dir) {
        // Deletes depth-first; the first child that fails stops the walk and returns false,
        // leaving the remaining entries in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Removes the folder once it is empty, or the plain file.
        return dir.delete();
    }

    private void showAlertDialogTishi() {
        // The dialog cannot be cancelled, so it closes only through the complete text. Its window
        // content is replaced after show() so the custom layout fills the whole dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.dialog_tishi, null));
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_tishi);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        TextView completeText = (TextView) dialog.findViewById(R.id.complete_txt);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        completeText.setText(R.string.toSeeting);
        title.setText(R.string.toSeeting_notice);
        completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSetting();
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens this app's system details page, where notifications can be turned on; NEW_TASK lets
     * the settings screen start in its own task.
     */
    private void toSetting() {
        // Version9以上
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On SDK 9 and above, the details page is reached through the APPLICATION_DETAILS_SETTINGS
        // action with a package URI.
        if (Build.VERSION.SDK_INT >= 9) {
            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setClassName("com.android.settings",
                    "com.android.setting.InstalledAppDetails");
            mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(mIntent);
    }

    /**
     * Filled by the getLatest callback and null until that callback runs.
     */
    private UpdateInfoEntity updateInfoEntity;
    //校验版本信息
    private void updateVision() {
        if (updateInfoEntity == null) {
            showToast("没有获取到版本信息");
            return;
        }else{
            if(updateInfoEntity.getVersion_info()!=null){
                // A result of 1 from compareVersion, with the server code as the first argument,
                // leads to the store page.
                if (AppUtils.compareVersion(updateInfoEntity.getVersion_info().getCodeAndroid(), AppUtils.getAppVersion(this)) == 1) {
               LodingApp();
                } else {
                    showToast("已经是最新版本了！");
                }
            }

        }
    }

    /**
     * If a particular store app is installed, it is opened through a market URI pinned to that
     * app; otherwise a web page for the app opens in the browser.
     */
    private void LodingApp() {
        if(isAvilible(this,"com.tencent.android.qqdownloader")){
         launchAppDetail("com.brinevik.xyb","com.tencent.android.qqdownloader");
        }else{
            Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.brinevik.xyb");
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }
    /**
     * Collects every installed package name and checks whether the given name is among them; a
     * null package list gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
    /**
     * 启动到app详情界面
     * @param appId ， App的包名
     * @param appPackageName ， 应用宝的包名："com.tencent.android.qqdownloader"
     */
    public void launchAppDetail(String appId, String appPackageName) {
        try {
            if (TextUtils.isEmpty(appId)) return;
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(appPackageName)) intent.setPackage(appPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onDestroy() {
        // Removes queued 100/101 messages so they are not handled after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(SettingActivity.this);
        super.onDestroy();
    }
    //动态申请权限
    public boolean requestPermission(String[] permissions, int code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取PackageManager
            PackageManager pm = getPackageManager();
            //遍历申请的权限组
            for (String tmp : permissions) {
                //如果某一个没有授权，则申请授权
                if (pm.checkPermission(tmp, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    requestPermissions(permissions, code);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取最新版本信息
     *
     */
    public void getLatest() {
        // The latest-version request sends an empty JSON body.
        JsonObject jsonObject = new JsonObject();
        HttpRequestManager.getInstance().sendRequest("xyb/xybVer/getLatest", jsonObject,
                UpdateInfoEntity.class, new HttpResponseCallBack<UpdateInfoEntity>() {
                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onRequestSuccess(UpdateInfoEntity updateInfoEntity) {
                        // Stored even when null, so updateVision can tell that no version info
                        // arrived.
                        SettingActivity.this.updateInfoEntity = updateInfoEntity;
                        if(updateInfoEntity!=null){
                            if(updateInfoEntity.getVersion_info()!=null){
                                if (AppUtils.compareVersion(updateInfoEntity.getVersion_info().getCodeAndroid(),
                                        AppUtils.getAppVersion(SettingActivity.this)) == 1) {
                                    txt_update.setText(AppUtils.getAppVersion(SettingActivity.this) +"(暂无最新版)");

                                } else {
                                    txt_update.setText(AppUtils.getAppVersion(SettingActivity.this)+"(暂无最新版)");
                                }
                            }

                        }
                    }

                    @Override
                    public void onRequestFailed(String failCode, String failMsg) {
                        showToast(failCode);
                    }

                });
    }

}
