// Stand-in for Sobot customer-service SDK's SharedPreferencesUtil (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.utils;

import android.content.Context;

/**
 * 智齿客服自己的配置存储
 */
public class SharedPreferencesUtil {
    private static final String CONFIG = "sobot_config";

    public static String getStringData(Context context, String key, String defValue) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
