/*
 * Loading indicator dialog whose content view is set during construction. The one-argument
 * constructor uses DialogStyle. The protected constructor skips init, so that path sets no content
 * view.
 */
package com.brinevik.xyb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinevik.xyb.R;

/**
 * 加载提示框
 */

public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context) {
        this(context, R.style.DialogStyle);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        // The layout is set in the constructor, so show() displays it with no further setup.
        setContentView(R.layout.dialog_loading);
    }
}
