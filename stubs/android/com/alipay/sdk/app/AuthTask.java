// Stand-in for the Alipay SDK's AuthTask (not served by any reachable registry): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权。这里没有支付宝可用：authV2 总是答“用户中途取消”(6001)，不给授权码。
 */
public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
