// Stand-in for the QQ SDK's IUiListener (not served by any reachable registry): only the members this app calls.
package com.tencent.tauth;

/**
 * QQ 登录、分享等操作的结果回调
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
