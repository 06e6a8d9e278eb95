/*
 * Keeps one SharedPreferences handle for the "user" file in a static field and offers typed save,
 * read, remove and clear calls on it. user(Context) must run first, because every other method
 * uses the field directly and would meet null. Later calls to user ignore their Context and return
 * the cached handle. Each save and removal commits synchronously and discards the success result.
 */
package com.brinevik.xyb.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences通用工具类
 *
 */
public class SharedUtil {
    /**
     * Set once by user and never reset; clear empties the file but keeps this handle.
     */
    private static SharedPreferences preferences;

    public static SharedPreferences user(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("user",
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void saveString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
  /**
   * Performs the same write as saveString; the method name changes neither the key nor the file.
   */
  public static void saveUrl(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public static String getString(String key, String defaultV) {
        return preferences.getString(key, defaultV);
    }

    public static void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultV) {
        return preferences.getBoolean(key, defaultV);
    }

    public static void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultV) {
        return preferences.getInt(key, defaultV);
    }

    public static void saveFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public static float getFloat(String key, float defaultV) {
        return preferences.getFloat(key, defaultV);
    }

    public static void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public static long getLong(String key, long defaultV) {
        return preferences.getLong(key, defaultV);
    }

    public static void clear() {
        preferences.edit().clear().commit();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).commit();
    }

}
