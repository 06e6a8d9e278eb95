/*
 * Base dialog whose constructors both widen the window to the parent's width with content height,
 * inset by 30 dp on each side through decor view padding converted to pixels by AppUtils.dip2px.
 */
package com.brinevik.xyb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.brinevik.xyb.util.AppUtils;

public class MyDialog extends Dialog {
	public MyDialog(Context context) {
		super(context);
		init();
	}

	public MyDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	private void init(){
		Window window=getWindow();
		// The padding sits on the decor view, so the MATCH_PARENT width set below is reduced by 30
		// dp per side.
		window.getDecorView().setPadding(AppUtils.dip2px(getContext(), 30), 0, AppUtils.dip2px(getContext(), 30), 0);
		WindowManager.LayoutParams params=window.getAttributes();
		params.width=WindowManager.LayoutParams.MATCH_PARENT;
		params.height=WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}
}
