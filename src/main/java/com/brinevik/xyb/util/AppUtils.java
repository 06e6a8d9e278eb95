/*
 * Static helpers shared across the app, with no instance state. They cover dp-to-pixel math, view
 * tweaks, string and money formatting, time and version comparisons, small system calls, and page
 * navigation. Persisted state lives only in SharedPreferenceUtils, under the keys built by
 * getShowDialog and the red-money pair, and several helpers read the logged-in user through
 * XYBApplication.getInstance(). The navigation helpers build Intents with the extras each target
 * reads, pass web ads by a sticky EventBus post, and hand chat to RongIM. toNotLogin is the shared
 * login gate that toRongIM calls before chatting.
 */
package com.brinevik.xyb.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.WebViewActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.VideoPlayerActivity;
import com.brinevik.xyb.ui.login.LoginActivity;
import com.brinevik.xyb.ui.mall.MallListActivity;
import com.brinevik.xyb.ui.mall.MallShopListActivity;
import com.brinevik.xyb.ui.mall.bean.GoodsInfoBean;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.web.NewWebActivity;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.SobotMsgCenterModel;


import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import io.rong.imkit.RongIM;
import org.greenrobot.eventbus.EventBus;

/**
 * 通用工具: 尺寸换算、时间、版本、页面跳转等
 */
public class AppUtils {
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 大陆手机号
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    // ############################ 尺寸 ############################

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28 pixels instead of truncating to 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayInfo(Context context) {
        return getDisplayMetrics(context);
    }

    /**
     * 九宫格图片的边长: 屏幕宽度减去左右边距和格子间距后三等分
     */
    public static int getPhotoWidth(Context context, int screenWidth) {
        // Subtracts two 10dp side margins and two 5dp gaps. On a 1080-pixel screen at density 3,
        // that is (1080 - 60 - 30) / 3 = 330 pixels, with integer division dropping any remainder.
        return (screenWidth - dip2px(context, 10) * 2 - dip2px(context, 5) * 2) / 3;
    }

    /**
     * 状态栏高度, 用于沉浸式标题栏的占位
     */
    public static int getTitleHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 25dp when the system dimen cannot be found, since getIdentifier returns 0
        // for an unknown resource.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : dip2px(context, 25);
    }

    /**
     * 把TabLayout每个tab的宽度设为文字宽度, 左右各留10dp, 使指示器与文字同宽
     */
    public static void reflex(final TabLayout tabLayout) {
        // Posting runs the change on the UI thread after the current layout pass, once the tab
        // views exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The first child of TabLayout is the strip holding one view per tab. Its
                // children's params are cast to LinearLayout.LayoutParams, so this relies on that
                // strip being a LinearLayout.
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                int margin = dip2px(tabLayout.getContext(), 10);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    TextView textView = findTextView(tabView);
                    if (textView == null) {
                        continue;
                    }
                    tabView.setPadding(0, 0, 0, 0);
                    // Width is the measured text rounded up, and weight 0 stops the strip from
                    // stretching the tab by weight; the 10dp margins then space the tabs apart.
                    int width = (int) Math.ceil(textView.getPaint().measureText(textView.getText().toString()));
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * view本身或其中第一个TextView, 没有时为null
     */
    public static TextView findTextView(View view) {
        // Depth-first: a ViewGroup's children are searched in order, and the first TextView found
        // at any depth wins.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    // ############################ 字符串 ############################

    /**
     * 内容中是否含有手机号
     */
    public static boolean checkMobile(String content) {
        // find matches eleven such digits anywhere in the text, so "call 13900000000 now" returns
        // true. Empty or null content returns false before the regex runs.
        return !TextUtils.isEmpty(content) && MOBILE.matcher(content).find();
    }

    /**
     * 是否为正确的手机号
     */
    public static boolean phoneIsSuccess(String mobile) {
        // matches needs the whole trimmed string to fit, so " 13900000000 " passes but a number
        // with a twelfth digit fails.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 金额最多保留两位小数并去掉末尾的0, 如 "12.50" 为 "12.5", "3.0" 为 "3"
     */
    public static String dealMoney(String money) {
        // Empty or null input becomes "0"; text that is not a number is returned unchanged from
        // the catch.
        if (TextUtils.isEmpty(money)) {
            return "0";
        }
        try {
            // Rounds half up to two places first, so "1.005" becomes "1.01", then strips zeros.
            // toPlainString avoids the exponent form that stripTrailingZeros can produce, so "100"
            // stays "100" rather than "1E+2".
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * sub在str中出现的次数
     */
    public static int getCharCount(String str, String sub) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int index = str.indexOf(sub);
        while (index != -1) {
            count++;
            // Searching resumes after the whole match, so matches do not overlap: "aaaa" with "aa"
            // gives 2, not 3.
            index = str.indexOf(sub, index + sub.length());
        }
        return count;
    }

    /**
     * 字符c第n次(从1开始)出现的位置
     *
     * @param fromStart true从头查找, false从尾部往前查找
     * @return 没有第n次时为-1
     */
    public static int indexOf(String str, char c, int n, boolean fromStart) {
        int count = 0;
        if (fromStart) {
            for (int i = 0; i < str.length(); i++) {
                // count grows only on a matching char, and the index is returned when count
                // reaches n, so n of 0 or less never matches and yields -1. In "a,b,c" the second
                // comma from the start is index 3; the second from the end is index 1.
                if (str.charAt(i) == c && ++count == n) {
                    return i;
                }
            }
        } else {
            for (int i = str.length() - 1; i >= 0; i--) {
                if (str.charAt(i) == c && ++count == n) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 运费等级的说明
     */
    public static String getDiaMessage(int fareLevel) {
        // Only fare levels 7, 8 and 9 have text; every other level gives an empty string.
        switch (fareLevel) {
            case 7:
                return "运费到付";
            case 8:
                return "偏远地区运费另计";
            case 9:
                return "大件商品运费另计";
            default:
                return "";
        }
    }

    /**
     * 视频文件名(不含路径和扩展名)
     */
    public static String getVideoName(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return "";
        }
        // Takes the part after the last slash. lastIndexOf returns -1 when there is no slash, so
        // +1 starts at 0 and the whole string is used; "a/b/clip.mp4" gives "clip".
        String name = videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot, so ".mp4" stays ".mp4" instead of becoming empty.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean isVideoFile(String path) {
        // Lower-cases first, so ".MP4" also counts; only the .mp4 suffix is recognised.
        return !TextUtils.isEmpty(path) && path.toLowerCase().endsWith(".mp4");
    }

    /**
     * OSS图片按宽高缩放的地址
     */
    public static String getThumbnailUrl(String url, int size) {
        // A URL that already carries a query is returned unchanged, so a second '?' is never
        // appended; null or empty input is returned as is.
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        // For size 200 the result ends in ?x-oss-process=image/resize,m_fill,w_200,h_200.
        return url + "?x-oss-process=image/resize,m_fill,w_" + size + ",h_" + size;
    }

    /**
     * OSS图片按宽度等比缩放的地址
     */
    public static String getThumbnailUrlOnlyWidth(String url, int width) {
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        return url + "?x-oss-process=image/resize,w_" + width;
    }

    // ############################ 时间 ############################

    public static String formatTime(String format, long time) {
        // A new SimpleDateFormat per call uses the default locale and time zone. An invalid
        // pattern makes the constructor throw IllegalArgumentException.
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * 比较两个"HH:mm:ss"时间
     *
     * @return 0相等, 1 time1较晚, 2 time1较早
     */
    public static int compareTime(String time1, String time2) {
        // Compares as strings, which orders times correctly only when both are zero-padded
        // "HH:mm:ss". "09:00:00" against "10:00:00" returns 2, but "9:00:00" would sort after
        // "10:00:00".
        int result = time1.compareTo(time2);
        return result == 0 ? 0 : (result > 0 ? 1 : 2);
    }

    /**
     * 商品活动的状态: 0 未开始, 1 进行中, 2 已结束; beginTime 是活动开始的毫秒数, 结束时间取商品的 endTime
     */
    public static int getStart(long beginTime, GoodsInfoBean goods) {
        long now = System.currentTimeMillis();
        if (now < beginTime) {
            return 0;
        }
        // When endTime is empty or unparseable, getEndTiem returns 0, so once now passes beginTime
        // the status is 2. The end is inclusive: now equal to it still gives 1.
        return now <= getEndTiem(goods.getEndTime()) ? 1 : 2;
    }

    /**
     * 把"yyyy-MM-dd HH:mm:ss"时间转为毫秒, 格式不对时为0
     */
    public static long getEndTiem(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // Parsing uses the device's default time zone, so the same string gives different
            // millisecond values in different zones.
            return new SimpleDateFormat(DATE_TIME_FORMAT).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // ############################ 版本和系统 ############################

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for an unknown version; compareVersion treats empty input as
            // equal to anything.
            return "";
        }
    }

    /**
     * 比较"1.2.3"形式的版本号
     *
     * @return 1 version1较新, -1 version1较旧, 0相同
     */
    public static int compareVersion(String version1, String version2) {
        // Empty input on either side returns 0, the same as equal versions.
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }
        String[] v1 = version1.trim().split("\\.");
        String[] v2 = version2.trim().split("\\.");
        // Absent parts count as 0, so "1.2" equals "1.2.0". Parts compare numerically, so "1.10"
        // is newer than "1.9" and the result is 1.
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int n1 = i < v1.length ? parseVersionPart(v1[i]) : 0;
            int n2 = i < v2.length ? parseVersionPart(v2[i]) : 0;
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        try {
            // A part that is not an integer, such as "2-beta", counts as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the manager or its process list is null, or when no entry has this
        // process id.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean hasSdcard() {
        // True only when the external storage state is MEDIA_MOUNTED; a read-only mount gives
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(XYBApplication.getInstance()).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void toSetting(Context context) {
        Intent intent = new Intent();
        // Android O and later have a page for one app's notification settings, keyed by package;
        // older releases open the general app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // No NEW_TASK flag is added here, unlike toNotLogin and playVideo, so pass an Activity
        // context.
        context.startActivity(intent);
    }

    public static boolean setTextToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns false only when the clipboard service is unavailable; otherwise the text is set
        // under the label "text".
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static byte[] getBytesByBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses as JPEG at quality 100; JPEG has no alpha channel, so transparent pixels do
        // not survive.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * 抖动提醒的动画(缩放加左右摇摆), 调用方设置重复次数后start
     */
    public static ObjectAnimator tada(View view) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -3f), Keyframe.ofFloat(0.2f, -3f),
                Keyframe.ofFloat(0.3f, 3f), Keyframe.ofFloat(0.4f, -3f), Keyframe.ofFloat(0.5f, 3f),
                Keyframe.ofFloat(0.6f, -3f), Keyframe.ofFloat(0.7f, 3f), Keyframe.ofFloat(0.8f, -3f),
                Keyframe.ofFloat(0.9f, 3f), Keyframe.ofFloat(1f, 0f));
        // Scale dips to 0.9 in the first 20% and holds 1.1 from 30% to 90%. Rotation swings
        // between -3 and 3 degrees every tenth from 20%, and the whole animation runs over 1000
        // ms.
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation).setDuration(1000);
    }

    // ############################ 弹窗记录 ############################

    /**
     * 弹窗是否可以显示: 同一个key最多在times个不同的日子显示, 当天已显示过的仍可显示
     */
    public static boolean getShowDialog(String key, int times) {
        Context context = XYBApplication.getInstance();
        // Each key gets its own preference entry, holding the shown days joined by commas.
        String prefKey = "dialog_show_days_" + key;
        String today = formatTime("yyyy-MM-dd", System.currentTimeMillis());
        String saved = SharedPreferenceUtils.getString(prefKey, context);
        List<String> days = TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(",")));
        // A day already stored returns true without writing, so repeated checks on one day count
        // once.
        if (days.contains(today)) {
            return true;
        }
        // With times 2: the first day is true, the same day again is true, the second day is true,
        // and the third day is false because two days are stored. times of 0 or less always gives
        // false on a new day.
        if (days.size() >= times) {
            return false;
        }
        days.add(today);
        // Calling this records today as shown, so call it only when the dialog will actually
        // appear.
        SharedPreferenceUtils.putString(prefKey, TextUtils.join(",", days), context);
        return true;
    }

    /**
     * 红包是否需要显示: 与上次显示的日期不同时显示
     */
    public static boolean isShowRedMoney(Context context, String date) {
        // putRedMoneyDate stores yyyy-MM-dd, so date must use the same format to match. While no
        // date is stored, any non-null date returns true.
        return !TextUtils.equals(SharedPreferenceUtils.getString("red_money_date", context), date);
    }

    /**
     * 记下今天已显示过红包
     */
    public static void putRedMoneyDate(Context context) {
        SharedPreferenceUtils.putString("red_money_date", formatTime("yyyy-MM-dd", System.currentTimeMillis()), context);
    }

    // ############################ 页面跳转 ############################

    /**
     * 已登录时返回true, 未登录时打开登录页并返回false
     */
    public static boolean toNotLogin(Context context) {
        // Logged in means only that the session key is non-empty.
        if (!TextUtils.isEmpty(XYBApplication.getInstance().getSessionKey())) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * 回到主页并打开第tabIndex个tab
     */
    public static void toMainActivity(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab_index", tabIndex);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and closes the pages above it,
        // so tab_index reaches that instance through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 广告/弹窗的跳转, 按 jumpType: 2 网页 (bean 粘性发给 NewWebActivity), 8 商城 tab, 9 一级和 10 二级商品分类,
     * 11 店铺商品列表, 12 排行榜, 13 瑕疵留存 (14 电子小票在首页头部), 15 素材库, 17 衣通会员 (SvipActivity), 18 直播课程 (LiveListActivity),
     * 19 代工救治 (AgentCureActivity), 20 招聘, 21 人才, 22 闲置与设备转让; 其它类型不跳
     */
    public static void toAdv(Context context, HttpDialogBean bean) {
        // jumpType is a String, so a null value makes the switch throw NullPointerException.
        // Values with no case fall through, and nothing opens.
        switch (bean.getJumpType()) {
            case "2":
                if (!TextUtils.isEmpty(bean.getJumpTo())) {
                    // Sticky, so NewWebActivity still receives the bean after it starts and
                    // registers; an empty jumpTo opens nothing.
                    EventBus.getDefault().postSticky(bean);
                    context.startActivity(new Intent(context, NewWebActivity.class));
                }
                break;
            case "8":
                toMainActivity(context, 1);
                break;
            case "9":
            case "10":
                // 9 and 10 share one target; is_one is true only for 9, and jumpTo goes in as
                // type_id.
                context.startActivity(new Intent(context, MallListActivity.class).putExtra("type_id", bean.getJumpTo())
                        .putExtra("is_one", bean.getJumpType().equals("9")));
                break;
            case "11":
                context.startActivity(new Intent(context, MallShopListActivity.class).putExtra("type_id", bean.getJumpTo()));
                break;
            case "12"://排行榜 (首页图标)
                context.startActivity(new Intent(context, com.brinevik.xyb.ui.group.TopFragment.class));
                break;
            case "13"://瑕疵留存 (首页图标; jumpTo 是图标弹窗的 code)
                context.startActivity(new Intent(context, com.brinevik.xyb.ui.find.defects.DefectsListActivity.class).putExtra("province", bean.getJumpTo()));
                break;
            case "15"://素材库 (首页图标; jumpTo 是图标弹窗的 code)
                context.startActivity(new Intent(context, com.brinevik.xyb.ui.find.material.MaterialListActivity.class).putExtra("province", bean.getJumpTo()));
                break;
            case "17"://衣通会员 (SVIP)
                context.startActivity(new Intent(context, com.brinevik.xyb.ui.svip.SvipActivity.class));
                break;
            case "18"://直播课程
                context.startActivity(new Intent(context, com.brinevik.xyb.ui.svip.LiveListActivity.class));
                break;
            case "19"://代工救治 (首页图标)
                context.startActivity(new Intent(context, com.brinevik.xyb.ui.find.agentcure.AgentCureActivity.class));
                break;
            case "20"://招聘 (首页图标; jumpTo 是图标弹窗的 code)
                context.startActivity(new Intent(context, com.brinevik.xyb.ui.find.recruit.Recruit_Activity.class).putExtra("province", bean.getJumpTo()));
                break;
            case "21"://人才 (首页图标)
                context.startActivity(new Intent(context, com.brinevik.xyb.ui.find.recruit.PersonnelActivity.class));
                break;
            case "22"://闲置与设备转让 (首页图标; jumpTo 是图标弹窗的 code)
                context.startActivity(new Intent(context, com.brinevik.xyb.ui.find.recruit.IdleActivity.class).putExtra("province", bean.getJumpTo()));
                break;
        }
    }

    /**
     * 首页求助贴分类的白色下拉菜单: 选中一项后发出 "DropPopMenu" 事件 (id_url 为标签 id, type 为文字)
     */
    public static void onClickPopWhite(View anchor, List<com.brinevik.xyb.view.popmenu.MenuItem> list, Activity activity) {
        if (list == null || list.isEmpty()) return;
        String[] titles = new String[list.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = list.get(i).getTitle();
        final android.widget.ListPopupWindow popupWindow = new android.widget.ListPopupWindow(activity);
        popupWindow.setAdapter(new android.widget.ArrayAdapter<String>(activity, com.brinevik.xyb.R.layout.item_text, titles));
        popupWindow.setWidth(android.widget.ListPopupWindow.WRAP_CONTENT);
        popupWindow.setHeight(android.widget.ListPopupWindow.WRAP_CONTENT);
        popupWindow.setAnchorView(anchor);
        popupWindow.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putString("DropPopMenu", "DropPopMenu");
                // position indexes list in the same order as titles, so the bundle carries the
                // picked item's id and title; the DropPopMenu entry marks the bundle for
                // receivers.
                bundle.putLong("id_url", list.get(position).getId());
                bundle.putString("type", list.get(position).getTitle());
                // Posted non-sticky, so only subscribers registered at click time receive it.
                EventBus.getDefault().post(bundle);
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    public static void toWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void playVideo(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.KEY_URL, videoUrl);
        // NEW_TASK is added only for non-Activity contexts, as in toNotLogin.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 与用户单聊
     *
     * @param needLogin 是否先检查登录
     */
    public static void toRongIM(long userId, String name, Context context, boolean needLogin) {
        // With needLogin false the chat opens without any session check. When the check fails, the
        // login page is already open and the chat is skipped.
        if (needLogin && !toNotLogin(context)) {
            return;
        }
        RongIM.getInstance().startPrivateChat(context, String.valueOf(userId), name);
    }

    /**
     * 打开客服会话
     *
     * @param title             会话标题
     * @param customerServiceId 客服的id
     */
    public static void toRongCustomerIM(Context context, String title, String customerServiceId) {
        // The chat target is customerServiceId and title is the shown name; no login check is done
        // here, unlike toRongIM.
        RongIM.getInstance().startPrivateChat(context, customerServiceId, title);
    }

    /**
     * 在textView上显示客服未读消息数, 没有未读时隐藏
     */
    public static void getCurrentCount(Context context, TextView textView) {
        int count = 0;
        // Sums unread counts over every message-center entry for the current user id; a null list
        // leaves the count at 0 and hides the badge.
        List<SobotMsgCenterModel> list = SobotApi.getMsgCenterList(context.getApplicationContext(),
                String.valueOf(XYBApplication.getInstance().getUserId_2()));
        if (list != null) {
            for (SobotMsgCenterModel model : list) {
                count += model.getUnreadCount();
            }
        }
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+", so 120 displays "99+" and 42 displays "42".
            textView.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
