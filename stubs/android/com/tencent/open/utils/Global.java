// Stand-in for the QQ SDK's Global (not served by any reachable registry): only the members this app calls.
package com.tencent.open.utils;

import android.content.Context;

/**
 * QQ SDK 记下的应用 Context，由 Tencent.createInstance 设置；之前取到的是 null。
 */
public class Global {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
