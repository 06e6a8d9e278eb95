/*
 * Called when the retry view inside the error page is clicked.
 */
package com.brinevik.xyb.ui.common.statusviewmanager;

/**
 * 点击错误页的重试按钮
 */
public interface OnRetryListener {
    void onRetry();
}
