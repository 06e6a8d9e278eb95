// Stand-in for JPush's JPushInterface (not served by any reachable registry): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * 极光推送。这里没有推送服务，也从未设置过别名，所以删除别名无事可做。
 */
public class JPushInterface {

    public static void deleteAlias(Context context, int sequence) {
    }
}
