/*
 * Splits the semicolon-separated pay result into resultStatus and result. Both stay null for empty
 * input or a missing key, and the memo part is ignored.
 */
package com.brinevik.xyb.entity;

import android.text.TextUtils;

/**
 * 支付宝同步支付结果: PayTask.pay 返回的 "resultStatus={..};memo={..};result={..}" 拆成各项,
 * resultStatus 为 9000 才是支付成功
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // Takes the text between key={ and the last }. For "result={ok}", start is 0, the prefix
        // length is 8 and end is 10, which gives "ok". Returns null when either marker is missing.
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
