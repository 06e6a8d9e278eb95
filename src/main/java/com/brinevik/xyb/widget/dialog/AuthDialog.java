/*
 * Modal dialog with a close icon and a confirm button; confirming dismisses it and then calls the
 * listener's onComplete. Only the constructor that takes a listener applies DialogStyle and keeps
 * the context. The other constructors leave the listener null until setOnClickListener is called.
 * The views are bound in onCreate, which the platform runs on the first show.
 */
package com.brinevik.xyb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinevik.xyb.R;

public class AuthDialog extends Dialog {

	private Context mContext;
	/**
	 * Uses the callback type declared at the end of this class, not a platform click listener.
	 */
	private OnClickListener mOnClickListener;
	private EditText vUser_name_edit;
	private TextView auth_btn;

	private ImageView del_img;

	public AuthDialog(@NonNull Context context) {
		super(context);
	}

	public AuthDialog(@NonNull Context context, OnClickListener mOnClickListener) {
		super(context, R.style.DialogStyle);
		this.mContext = context;
		this.mOnClickListener = mOnClickListener;
	}

	public AuthDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	protected AuthDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_auth);
		vUser_name_edit = findViewById(R.id.user_name_edit);
		auth_btn = findViewById(R.id.auth_btn);
		del_img = findViewById(R.id.del_img);

		// The close icon dismisses without calling the listener.
		del_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		auth_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes even when no listener is set.
				dismiss();
				if (mOnClickListener != null) {
					mOnClickListener.onComplete();
				}
			}
		});
	}


	@Override
	public void show() {
		super.show();
	}

	public void setOnClickListener(OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}


	public interface OnClickListener {
		void onComplete();
	}
}
