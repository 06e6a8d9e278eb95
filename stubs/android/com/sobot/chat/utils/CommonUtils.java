// Stand-in for Sobot customer-service SDK's CommonUtils (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.utils;

import android.net.Uri;

/**
 * 客服 SDK 的杂项工具
 */
public class CommonUtils {

    /**
     * 把链接里的中文等非 ASCII 字符转成 %XX，链接本身的 / ? = & 等保持不变。
     */
    public static String encode(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c < 0x80) {
                sb.append(c);
            } else {
                sb.append(Uri.encode(String.valueOf(c)));
            }
        }
        return sb.toString();
    }
}
