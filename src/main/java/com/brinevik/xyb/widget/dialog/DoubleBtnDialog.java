/*
 * Two-button confirm dialog with a message. Text passed to the constructor or to the setters is
 * stored in fields. show() writes it to the views after super.show() has run onCreate and bound
 * them. Either button dismisses the dialog and then calls the matching listener method. Only the
 * five-argument constructor applies DialogStyle.
 */
package com.brinevik.xyb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinevik.xyb.R;

public class DoubleBtnDialog extends Dialog implements View.OnClickListener {

	private String mMessage;
	private String mConfirm;
	private String mCancel;
	private OnClickListener mOnClickListener;
	private TextView vMessage;
	private TextView vConfirm;
	private TextView vCancel;

	public DoubleBtnDialog(@NonNull Context context) {
		super(context);
	}

	public DoubleBtnDialog(@NonNull Context context, String mMessage, String mConfirm, String mCancel, OnClickListener mOnClickListener) {
		super(context, R.style.DialogStyle);
		this.mMessage = mMessage;
		this.mConfirm = mConfirm;
		this.mCancel = mCancel;
		this.mOnClickListener = mOnClickListener;
	}

	public DoubleBtnDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	protected DoubleBtnDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_double_btn);
		init();
	}

	private void init() {
		vMessage = findViewById(R.id.message);
		vConfirm = findViewById(R.id.confirm);
		vCancel = findViewById(R.id.cancel);

		// These calls only set the fields to their own values; the views get their text in show().
		setMessage(mMessage);
		setConfirm(mConfirm);
		setCancel(mCancel);

		vConfirm.setOnClickListener(this);
		vCancel.setOnClickListener(this);
	}

	/**
	 * Stores the text only; it appears on the next show(), not on a dialog that is already
	 * showing.
	 */
	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public void setConfirm(String mConfirm) {
		this.mConfirm = mConfirm;
	}

	public void setCancel(String mCancel) {
		this.mCancel = mCancel;
	}

	public void setOnClickListener(OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}

	@Override
	public void show() {
		// The first super.show() creates the dialog and runs onCreate, so the views exist only
		// after this call; setting text before it would hit null fields.
		super.show();
		vMessage.setText(mMessage);
		vConfirm.setText(mConfirm);
		vCancel.setText(mCancel);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this handler and are told apart by view id; in either case the dialog
		// is dismissed before the callback.
		int id = v.getId();
		if (id == R.id.cancel) {
			dismiss();
			if (null != mOnClickListener) {
				mOnClickListener.onCancel();
			}
		} else if (id == R.id.confirm) {
			dismiss();
			if (null != mOnClickListener) {
				mOnClickListener.onConfirm();
			}
		}
	}

	public interface OnClickListener {
		void onConfirm();
		void onCancel();
	}
}
