// Stand-in for the QQ SDK's Tencent (not served by any reachable registry): only the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.Global;

/**
 * QQ 登录与分享入口。这里没有 QQ 客户端可用：登录和分享都立即向监听器报告失败；
 * 只有 setOpenId / setAccessToken 设下的会话会被记住。
 */
public class Tencent {
    private final QQToken token;

    private Tencent() {
        token = new QQToken();
    }

    /**
     * 同时把应用的 Context 记到 Global 里。
     */
    public static Tencent createInstance(String appId, Context context) {
        // Ignores appId and returns a new instance on every call, so sessions are not shared
        // between them; the QQ SDK reuses one instance per app id.
        Global.setContext(context.getApplicationContext());
        return new Tencent();
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-6, "QQ登录不可用", "没有可用的QQ客户端"));
    }

    /**
     * 登录结果本该从 QQ 的页面返回；这里从不打开那个页面，所以没有要处理的结果。
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * 退出登录: 清掉记住的会话
     */
    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    /**
     * @param expiresIn 有效期，单位秒
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "QQ分享不可用", "没有可用的QQ客户端"));
    }
}
