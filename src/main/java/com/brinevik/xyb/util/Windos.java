/*
 * Callback pair a dialog calls from its two buttons, ok and no.
 */
package com.brinevik.xyb.util;

/** 自定义对话框
 */
public interface Windos {
    void ok();//两个按钮的点击位置
    void no();
}
