/*
 * Copies resultStatus, result and memo from the authorization map, then scans the &-separated
 * pairs in result for result_code and auth_code. A null map leaves every field null, and an empty
 * result leaves both codes null.
 */
package com.brinevik.xyb.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权 (AuthTask.authV2) 的结果: resultStatus、result 和 memo; result 形如 a=b&c=d,
 * 其中的 result_code 和 auth_code 取出来放在各自的字段里
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 为 true 时去掉取出的值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Pairs without = are skipped. The value is everything after the first =, so
            // "auth_code=a=b" yields "a=b".
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // Requires a length over 1 because a lone quote both starts and ends with a quote, and
            // substring(1, 0) would throw. A quoted "x" becomes x.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            // Keys are matched by prefix, so any key that begins with result_code also sets
            // resultCode. A later matching pair overwrites an earlier one.
            if (pair.startsWith("result_code")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
