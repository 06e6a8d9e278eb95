/*
 * Downloads an APK from the URL given to start into a temp folder on external storage and reports
 * progress through notifications. onStartCommand gets the NotificationManager before doDownload,
 * because notifyUser and getContentIntent use it later from OkHttp's callback thread. The callback
 * streams the body to path_apk and passes whole-number percentages to notifyUser. When 100 is
 * reached, getContentIntent clears the notifications and opens the package installer on the file.
 * Every path through the download ends in stopSelf.
 */
package com.brinevik.xyb.updat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.brinevik.xyb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateService extends Service {

    private NotificationManager mNotificationManager;
    /**
     * Starts at -1 so the first percentage computed, even 0, counts as a change and is posted.
     */
    private int mOldProgress = -1;
    /**
     * Set by doDownload before the request is queued; read afterwards by the callback and by
     * getContentIntent.
     */
    private String path_apk;
    private String TAG = "AppUpdateService";
    /**
     * Assigned only when external storage is mounted; doDownload stops the service while it is
     * still null.
     */
    private File tempDir;
    /**
     * Created lazily by notifyUser on API 26+ and reused for later updates in the same service
     * instance.
     */
    private NotificationChannel mNotificationChannel;

    private void doDownload(String url) {

        if (TextUtils.isEmpty(url)) {
            stopSelf();
            return;
        }
        //创建临时文件夹
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempDir = new File(Environment.getExternalStorageDirectory(), "xyb/temp");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
        }

        if (tempDir == null) {
            stopSelf();
            return;
        }

        // Uses the last path segment as the file name, e.g. ".../files/app-v2.apk" gives
        // "app-v2.apk"; any query string stays part of the name.
        String appName = url.split("/")[url.split("/").length - 1];
        path_apk = tempDir.getPath() + "/" + appName;

        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue runs the callbacks on an OkHttp worker thread, so doDownload returns at once and
        // the service keeps running until a callback calls stopSelf.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UpdateService.this.stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed here, since the streaming code below never sees it.
                if (!response.isSuccessful()) {
                    response.close();
                    UpdateService.this.stopSelf();
                    return;
                }
                // Removes any earlier file with the same name, so the writes below start from an
                // empty file.
                File file = new File(path_apk);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                byte[] buf = new byte[2048];
                int len = 0;
                long total = 0;
                FileOutputStream fileOutputStream = null;
                InputStream inputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; then no progress is
                    // posted inside the loop.
                    long contentLength = response.body().contentLength();
                    fileOutputStream = new FileOutputStream(file);
                    while ((len = inputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        total += len;
                        Log.e(TAG, "onResponse: 正在下载" + total + "    " + (float) total/contentLength + "   ");
                        // Truncates toward zero, e.g. 51200 of 204800 bytes gives 25; only the
                        // final chunk yields exactly 100.
                        int tempProgress = (int) (total / (float) contentLength * 100);
                        // Posting only when the whole percentage changes keeps the download to at
                        // most about 101 notifications.
                        if (contentLength > 0 && mOldProgress != tempProgress) {
                            mOldProgress = tempProgress;
                            notifyUser(tempProgress);
                        }
                    }
                    fileOutputStream.flush();
                    // With an unknown length, one notification of 100 after the loop still
                    // triggers the install step.
                    if (contentLength <= 0) {
                        notifyUser(100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UpdateService.this.stopSelf();
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
                // Reached after success and after a caught exception; stopSelf ends the started
                // service in both cases.
                UpdateService.this.stopSelf();
            }
        });
    }


    /**
     * Values from 1 to 100 show a determinate bar and all others clear it; 100 or more also calls
     * getContentIntent, which opens the installer at once.
     */
    private void notifyUser(int tempProgress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationChannel == null) {
                mNotificationChannel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_HIGH);
                mNotificationChannel.enableLights(true); //是否开启指示灯
                mNotificationChannel.setLightColor(Color.GREEN); //指示灯颜色
                mNotificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                mNotificationManager.createNotificationChannel(mNotificationChannel);
            }

            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "1");
            // Stops the high-importance channel from alerting again on every progress update.
            builder.setOnlyAlertOnce(true);
            builder.setSmallIcon(R.drawable.logo)
                    .setContentText("正在下载新版本，请稍后...")
                    .setAutoCancel(true);

            // A first chunk under 1% gives 0, which falls to the else branch and shows no bar.
            if (tempProgress <= 100 && tempProgress > 0) {
                builder.setProgress(100, tempProgress, false);
            } else {
                builder.setProgress(0, 0, false);
            }
            //下载完成
            if (tempProgress >= 100) {
                PendingIntent contentIntent = getContentIntent();
                builder.setContentIntent(contentIntent);
            } else {
                // Before completion the notification gets a PendingIntent for an Intent with no
                // action or target.
                Intent intent = new Intent();
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(contentIntent);
            }
            Notification notification = builder.build();
            // Uses id 0x1234 here and id 0 on older versions; the cancelAll in getContentIntent
            // clears both.
            mNotificationManager.notify(0x1234, notification);
        } else {
            // The null channel id has no effect below API 26, where notification channels do not
            // exist.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, null);
            notification.setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.logo))
                    .setContentTitle(getString(R.string.app_name));
            if (tempProgress <= 100 && tempProgress > 0) {
                notification.setProgress(100, tempProgress, false);
            } else {
                //1.当进度>100时，有些设备上并不显示下载完成，需要取消掉之前发送的Notification
                //2.防止该Notification上次有进度条显示，下次更新只发送标题和文字内容，需要取消掉原来的进度条
                notification.setProgress(0, 0, false);
            }
            notification.setAutoCancel(true);
            notification.setWhen(System.currentTimeMillis());

            //下载完成后的结果通知
            if (tempProgress >= 100) {
                PendingIntent contentIntent = getContentIntent();
                notification.setContentIntent(contentIntent);
            } else {
                Intent intent = new Intent();
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.setContentIntent(contentIntent);
            }
            Notification notify = notification.build();
            mNotificationManager.notify(0, notify);
        }
    }

    /**
     * Called only when progress reaches 100. It removes this app's notifications and channel "1",
     * starts the installer for path_apk directly, and returns a PendingIntent for the same intent
     * for the final notification.
     */
    private PendingIntent getContentIntent() {
        mNotificationManager.cancelAll();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.deleteNotificationChannel("1");
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // Both branches set the same file Uri and APK MIME type; from API 24 the read-URI
        // permission flag is also added.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.fromFile(new File(path_apk)), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(path_apk)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Starting an activity from a Service needs FLAG_ACTIVITY_NEW_TASK, which both branches
        // above set.
        startActivity(intent);
        return contentIntent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a system restart of the service, and then nothing is
        // downloaded.
        if (null != intent) {
            String apk_url = intent.getStringExtra("download_url");
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            doDownload(apk_url);
        }
        // The default return lets the system restart the service with a null intent, which the
        // check above handles.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; binding returns null.
        return null;
    }

    /**
     * Callers pass the APK URL, which onStartCommand reads back under the same "download_url" key.
     */
    public static void start(Context context, String apk_url) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("download_url", apk_url);
        context.startService(intent);
    }
}
