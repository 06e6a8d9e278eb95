// Stand-in for the QQ SDK's UiError (not served by any reachable registry): only the members this app calls.
package com.tencent.tauth;

/**
 * QQ 操作失败的原因
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
