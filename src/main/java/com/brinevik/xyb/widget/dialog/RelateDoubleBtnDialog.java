/*
 * Two-button confirmation dialog that keeps its message and button labels as strings and fills its
 * views from them. onCreate inflates the layout and finds the three text views, and each show()
 * copies the stored strings into those views. A click on either button first dismisses the dialog
 * and then forwards to the caller's OnClickListener, if one was given. The setters only store
 * values, so a change made while the dialog is visible appears on the next show().
 */
package com.brinevik.xyb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinevik.xyb.R;

public class RelateDoubleBtnDialog extends Dialog implements View.OnClickListener {
	private String mMessage;
	private TextView vMessage;
	private String mConfirm;
	private TextView vConfirm;
	private String mCancel;
	private TextView vCancel;
	private OnClickListener mOnClickListener;

	/**
	 * Caller callbacks; each one fires after the dialog has already been dismissed.
	 */
	public interface OnClickListener {
		void onConfirm();

		void onCancel();
	}

	public RelateDoubleBtnDialog(Context context) {
		super(context);
	}

	/**
	 * 自定义一个dialog
	 * */
	public RelateDoubleBtnDialog(Context context, String message,
			String confirm, String cancel, OnClickListener oncl) {
		super(context, R.style.DialogStyle);
		mMessage = message;
		mConfirm = confirm;
		mCancel = cancel;
		mOnClickListener = oncl;
	}

	public RelateDoubleBtnDialog(Context context, int theme) {
		super(context, theme);
	}

	protected RelateDoubleBtnDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_double_btn_relate);
		init();
	}

	private void init() {
		vMessage = (TextView) findViewById(R.id.message);
		vConfirm = (TextView) findViewById(R.id.confirm);
		vCancel = (TextView) findViewById(R.id.cancel);

		setMessage(mMessage);
		setConfirm(mConfirm);
		setCancel(mCancel);

		vConfirm.setOnClickListener(this);
		vCancel.setOnClickListener(this);
	}


	public void setMessage(String message) {
		mMessage = message;
	}

	public void setConfirm(String confirm) {
		mConfirm = confirm;
	}

	public void setCancel(String cancel) {
		mCancel = cancel;
	}

	public void setOnClickListener(OnClickListener oncl) {
		mOnClickListener = oncl;
	}

	@Override
	public void show() {
		// On the first show, super.show() runs onCreate, so the views exist before their text is
		// set here.
		super.show();
		vMessage.setText(mMessage);
		vConfirm.setText(mConfirm);
		vCancel.setText(mCancel);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id fall through with no action.
		switch (v.getId()) {
		case R.id.confirm:
			dismiss();
			if (null != mOnClickListener) {
				mOnClickListener.onConfirm();
			}
			break;
		case R.id.cancel:
			dismiss();
			if (null != mOnClickListener) {
				mOnClickListener.onCancel();
			}
			break;
		}
	}
}
