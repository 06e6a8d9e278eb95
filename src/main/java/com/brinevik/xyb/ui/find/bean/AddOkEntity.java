/*
 * Carries an outcome flag and an optional share link; result reads false and shareUrl reads null
 * until they are set.
 */
package com.brinevik.xyb.ui.find.bean;

/**
 * 发布/操作结果
 */
public class AddOkEntity {

    private boolean result;
    private String shareUrl;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
