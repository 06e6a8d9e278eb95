/*
 * Hides the soft keyboard when a touch-down lands outside both the focused EditText and every
 * excluded view. Pass it each touch event the activity dispatches, since it acts only on
 * ACTION_DOWN.
 */
package com.brinevik.xyb.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * 显示相关工具
 */
public class DisplayUtils {

    /**
     * 点击输入框以外的地方时隐藏软键盘
     *
     * @param activity     当前页面
     * @param ev           触摸事件
     * @param excludeViews 点击这些View时不隐藏, 可为null
     */
    public static void hideInputWhenTouchOtherView(Activity activity, MotionEvent ev, List<View> excludeViews) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (excludeViews != null) {
            for (View view : excludeViews) {
                if (isTouchView(view, ev)) {
                    return;
                }
            }
        }
        View focus = activity.getCurrentFocus();
        // The keyboard stays up when focus is not on an EditText or the tap is inside it.
        if (focus instanceof EditText && !isTouchView(focus, ev)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    private static boolean isTouchView(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        // Compares the view's visible on-screen rectangle with raw screen coordinates, so both use
        // the same frame whatever the parent layout is; a null view never counts as touched.
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }
}
