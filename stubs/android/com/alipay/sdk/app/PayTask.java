// Stand-in for the Alipay SDK's PayTask (not served by any reachable registry): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝支付。这里没有支付宝可用：pay 总是答“用户中途取消”(6001)，订单不会付款。
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * 按支付宝同步结果的格式返回：resultStatus={..};memo={..};result={..}
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
