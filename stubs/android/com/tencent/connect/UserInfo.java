// Stand-in for the QQ SDK's UserInfo (not served by any reachable registry): only the members this app calls.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 读取 QQ 用户资料。这里连不上 QQ 的服务器，总是向监听器报告失败。
 */
public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-6, "无法获取QQ用户信息", "连不上QQ服务器"));
    }
}
