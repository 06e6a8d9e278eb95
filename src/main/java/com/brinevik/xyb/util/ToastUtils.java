/*
 * Shows toasts through one shared Toast built on the application context, so each showToast call
 * reuses that Toast with new text. getInstanc creates the singleton lazily under a lock. destory
 * cancels the toast and drops the instance, so the next getInstanc builds a fresh one.
 */
package com.brinevik.xyb.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtils {
    private static ToastUtils mToastUtils;
    private Toast mToast;

    private ToastUtils(Context context) {
        mToast = Toast.makeText(context.getApplicationContext(), "",
                Toast.LENGTH_SHORT);
    }

    public synchronized static ToastUtils getInstanc(Context context) {
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils(context);
        }
        return mToastUtils;
    }

    public void showToast(int resId) {
        mToast.setText(resId);
        mToast.show();
    }

    public void showToast(String text) {
        mToast.setText(text);
        mToast.show();
    }

    public void destory() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToastUtils = null;
    }

}
