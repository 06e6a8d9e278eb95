// Stand-in for RongCloud IM's IExtensionClickListener (not served by any reachable registry): only the members this app calls.
package io.rong.imkit;

import android.view.View;

/**
 * 输入扩展栏的点击：MyRongExtension 用作字段类型，会话页听发送。
 */
public interface IExtensionClickListener {
    /** 点了发送，text 是输入框里的字 */
    void onSendToggleClick(View v, String text);
}
