// Stand-in for Sobot customer-service SDK's LogUtils (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.utils;

import android.util.Log;

/**
 * 客服 SDK 的日志
 */
public class LogUtils {
    private static final String TAG = "sobot_log";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
