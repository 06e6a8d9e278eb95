// Stand-in for RongCloud IM's AndroidEmoji (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {

    /**
     * 融云用自己的图片替换文字里的 emoji；这里交给系统字体直接显示，文字保持原样。
     */
    public static void ensure(Spannable spannable) {
    }
}
