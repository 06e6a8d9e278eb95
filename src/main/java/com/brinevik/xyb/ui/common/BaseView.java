package com.brinevik.xyb.ui.common;

/**
 * Contract for views that can show and hide a loading dialog.
 */
public interface BaseView {

    /**
     * 显示加载框
     */
    void showLoadingDialog();

    /**
     * 取消等待进度条
     */
    void dismissLoadingDialog();
}
