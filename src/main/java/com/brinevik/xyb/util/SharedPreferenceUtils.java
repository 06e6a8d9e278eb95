/*
 * Wraps Android SharedPreferences so callers read and write single values with one static call,
 * each call opening a private preference file by name. The short overloads use the file named by
 * PREFERENCE_NAME, the longer ones take a file name, and the methods near the end hard-code their
 * own files for red-dot, video, notice and saved-data flags. Each put method commits synchronously
 * and returns whether the write succeeded. Each read falls back to a default, fixed or passed in,
 * when the key is absent. The class holds no state, so a value is read back only through a method
 * that opens the same file with the same key.
 */
package com.brinevik.xyb.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {

    /**
     * File used by every overload without a file-name argument, and the only file CleanData
     * empties.
     */
    private static final String PREFERENCE_NAME = "xyb";

    /**
     * Key strings shared with callers. Several values equal the file names hard-coded in the
     * methods below, such as "isShow", "is_invitation", "isShow_onclik", "saveData",
     * "show_notice", "isShowVideo" and "show_red_twoTab"; the nested PREFERENCE_NAME repeats the
     * outer "xyb".
     */
    public interface SharedPreferenceConstant {

        /* 字符串KEY starts */

        String PREFERENCE_NAME = "xyb";

        String KEY_ACOUNT = "acount";
        String KEY_PHONE = "phone";
        String KEY_CODE = "code";

        String SHOW_WX_LONGS_UCCESS = "show_wx_success";

        String KEY_SAVE_DATA = "saveData";

        String KEY_PUSH_NEW_WASHFRIENDS_DATA = "push_new_wash_data"; //推送的圈子

        String KEY_TOURIST_DATA = "Tourist_data";  //游客数据

        String KEY_ISSHOW = "isShow";

        String KEY_ISSHOW_ONCLIK = "isShow_onclik";

        String KEY_ISSHOW_HEADER = "is_invitation";

        String KEY_ISSHOW_ONCLIK_HEADER = "is_onclik_invitation";

        //判断用户是老师还是普通用户
        String KEY_IS_Teacher = "isTeacher";

        //判断首先商家还是美容院
        String KEY_ISOPENSHOP = "key_isOpenShop";

        //店铺Id
        String KEY_ShopId = "key_shopId";

        //判断是否第一次发帖
        String KEY_FIRST_POST = "first_post";

        String KEY_ISSHOW_VIDEO = "isShowVideo";

        String KEY_SHOWNOTICE = "show_notice";

        String KEY_FIRST_START = "first_start";

        String SHOW_PRIVER_PROMPT = "show_priver_prompt";  //显示私信的小红点

        String SHOW_FRIENDS_PROMPT = "show_friends_prompt"; //显示朋友圈的小红点

        String SHOW_FOLLOW_PROMPT = "show_follow_prompt"; //显示关注的小红点

        String KEY_VERSION_CODE = "version_code";

        /**
         * The stored key is this string, not the constant's name, so changing the value leaves any
         * flag saved under the old string unreachable.
         */
        String SHOW_TE_PROMPT = "show_te_prompt1"; //显示特派员的小红点

        String SHOW_SEND_PROMPT = "show_send_prompt"; //显示我送货的小红点

        String SHOW_SENDHELP_PROMPT = "show_sendhelp_prompt"; //显示我的帮助的小红点

        String SHOW_CONTACT_PROMPT = "show_contact_prompt"; //显示通讯录的小红点

        /**
         * The key string differs from the constant's name, so both reads and writes must go
         * through this constant to meet.
         */
        String SHOW_SHOU_PROMPT = "show_show_prompt"; //显示我收货的小红点

        String SHOW_CUSTOMER_PROMPT = "show_customer_prompt"; //显示客服中心的小红点

        String SHOW_HELP_PROMPT = "show_help_prompt"; //显示帮助中心的小红点

        String KEY_HELP_DRAFT = "help_draft"; // 需求草稿箱

        String KEY_COMPLAINTS_DRAFT = "complaints_draft"; // 投诉草稿箱

        String KEY_SHARE_DRAFT = "share_draft"; // 分享草稿箱

        String KEY_SEARCH_HISTORY = "search_history"; //搜索的历史记录

        String KEY_SEARCH_HISTORY_Mall = "search_history_mall"; //商城搜索的历史记录

        String SHOW_SEARCH_PROMPT = "show_search_prompt";
        String KEY_SESSION_KEY = "session_key";
        String KEY_TOKEN = "key_token_info";
        String KEY_USER_DATA = "user_data";
        String isFristShowRed = "show_red_twoTab"; //是否第一次显示仓库的红点

        String KEY_UPDATE_REMIND = "update_remind"; //是否显示更新提示
        String KEY_IS_SHOW_REDMONEY = "is_show_red_money"; //是否开启现金红包
    }

    /**
     * Returns "" when the key is absent, so an empty stored string and a missing key look the same
     * to callers.
     */
    public static String getString(String key, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static String getString(String preferenceName, String key, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(preferenceName,
                Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * A missing key yields -1; use the overload with a default when -1 can be a real stored value.
     */
    public static int getInt(String key, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, -1);
    }
    /**
     * Reads the same file as getInt(key, cxt), but the caller picks the fallback; for example,
     * getInt("k", 0, cxt) gives 0 before anything is saved under "k".
     */
    public static int getInt(String key,int defaultvalus, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultvalus);
    }

    public static int getInt(String preferenceName, String key, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return sp.getInt(key, -1);
    }

    /**
     * A missing key yields -1L.
     */
    public static long getLong(String key, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, -1L);
    }

    public static long getLong(String preferenceName, String key, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(preferenceName,
                Context.MODE_PRIVATE);
        return sp.getLong(key, -1L);
    }

    /**
     * Here Context comes before the default, while the put methods take Context last.
     */
    public static boolean getBoolean(String key, Context cxt, boolean defaultValue) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String preferName, String key, Context cxt, boolean defaultValue) {
        SharedPreferences sp = cxt.getSharedPreferences(preferName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * commit writes to disk before returning and reports true on success, so a call on the main
     * thread waits for the write.
     */
    public static boolean putInt(String key, int value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.edit().putInt(key, value).commit();
    }

    public static boolean putInt(String preName, String key, int value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(preName, Context.MODE_PRIVATE);
        return sp.edit().putInt(key, value).commit();
    }

    public static boolean putBoolean(String preName, String key, boolean value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(preName, Context.MODE_PRIVATE);
        return sp.edit().putBoolean(key, value).commit();
    }

    public static boolean putBoolean(String key, boolean value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.edit().putBoolean(key, value).commit();
    }

    public static boolean putLong(String key, long value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.edit().putLong(key, value).commit();
    }

    public static boolean putLong(String preferenceName, String key, long value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return sp.edit().putLong(key, value).commit();
    }

    public static boolean putFloat(String key, float value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.edit().putFloat(key, value).commit();
    }

    /**
     * The second parameter is only the fallback for a missing key; nothing is stored.
     */
    public static float getFloat(String key, float value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, value);
    }

    /**
     * Argument order is file, key, value, Context; swapping file and key writes to a different
     * file.
     */
    public static boolean putString(String preferName, String key, String value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(preferName, Context.MODE_PRIVATE);
        return sp.edit().putString(key, value).commit();
    }

    public static boolean putString(String key, String value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.edit().putString(key, value).commit();
    }


    //保存显示的红点
    public static boolean putIsRedShow_invitation(String key, String value, Context cxt) {
        // Uses its own file, "is_invitation", so these strings live apart from the "xyb" file and
        // are not removed by CleanData.
        SharedPreferences sp = cxt.getSharedPreferences("is_invitation", Context.MODE_PRIVATE);
        return sp.edit().putString(key, value).commit();
    }

    public static String getIsRedShow_invitation(String key, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences("is_invitation", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    //保存红点的点击状态
    public static boolean putIsRedShowOnclik_invitation(String key, boolean value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences("is_onclik_invitation", Context.MODE_PRIVATE);
        return sp.edit().putBoolean(key, value).commit();
    }

    //获取红点的点击状态
    public static boolean getIsRedShowOnclik_invitation(String key, Context cxt) {
        // Defaults to true, so a key never written reads as true until
        // putIsRedShowOnclik_invitation stores false.
        SharedPreferences sp = cxt.getSharedPreferences("is_onclik_invitation", Context.MODE_PRIVATE);
        return sp.getBoolean(key, true);
    }


    //保存显示的红点
    public static boolean putIsRedShow(String key, String value, Context cxt) {
        // String values in the "isShow" file; getIsRedShow returns "" for a key never written.
        SharedPreferences sp = cxt.getSharedPreferences("isShow", Context.MODE_PRIVATE);
        return sp.edit().putString(key, value).commit();
    }

    public static String getIsRedShow(String key, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences("isShow", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    //保存红点的点击状态
    public static boolean putIsRedShowOnclik(String key, boolean value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences("isShow_onclik", Context.MODE_PRIVATE);
        return sp.edit().putBoolean(key, value).commit();
    }

    //获取红点的点击状态
    public static boolean getIsRedShowOnclik(String key, Context cxt) {
        // Defaults to true until putIsRedShowOnclik stores false for the key.
        SharedPreferences sp = cxt.getSharedPreferences("isShow_onclik", Context.MODE_PRIVATE);
        return sp.getBoolean(key, true);
    }

    //获得是否显示视频
    public static String isShowVideo(String key, Context cxt) {
        // Activity.MODE_PRIVATE is the MODE_PRIVATE that Activity inherits from Context, so this
        // opens the same file that putShowVideo writes.
        SharedPreferences mySharedPreferencesb = cxt.getSharedPreferences("isShowVideo",
                Activity.MODE_PRIVATE);
        return mySharedPreferencesb.getString(key, "");
    }
    //保存是否显示视频
    public static boolean putShowVideo(String key, String value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences("isShowVideo", Context.MODE_PRIVATE);
        return sp.edit().putString(key, value).commit();
    }


    //获取保存的数据
    public static String getSaveData(String key, Context cxt) {
        // Strings in the "saveData" file; a missing key gives "".
        SharedPreferences mySharedPreferencesb = cxt.getSharedPreferences("saveData",
                Activity.MODE_PRIVATE);
        return mySharedPreferencesb.getString(key, "");
    }
    //保存数据
    public static boolean putSaveData(String key, String value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        return sp.edit().putString(key, value).commit();
    }



    //保存是否第一次显示红点
    public static boolean putisFristShowRed(String key, boolean value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences("show_red_twoTab", Context.MODE_PRIVATE);
        return sp.edit().putBoolean(key, value).commit();
    }

    //获取是否第一次显示红点
    public static boolean getisFristShowRed(String key, Context cxt) {
        // Reads true for a key never written, and stays true until putisFristShowRed stores false.
        SharedPreferences sp = cxt.getSharedPreferences("show_red_twoTab", Context.MODE_PRIVATE);
        return sp.getBoolean(key, true);
    }

    /**
     * Returns the notice state string stored by putShowNotice, or "" when none is stored.
     */
    public static String getShowNotice(String key, Context cxt) {
        SharedPreferences mySharedPreferencesb = cxt.getSharedPreferences("show_notice",
                Activity.MODE_PRIVATE);
        return mySharedPreferencesb.getString(key, "");
    }
       //保存公告的显示状态
    public static boolean putShowNotice(String key, String value, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences("show_notice", Context.MODE_PRIVATE);
        return sp.edit().putString(key, value).commit();
    }
    /**
     * Clears only the "xyb" file and uses apply, so the change takes effect in memory at once, but
     * the disk write is queued and the method returns first; files such as "isShow" or "saveData"
     * keep their entries.
     */
    public static void CleanData(Context cxt){
        SharedPreferences sp = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

}
