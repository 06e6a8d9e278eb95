/*
 * Dialog that offers a personal or company borrower choice plus a close image, with the layout
 * inflated and all three click handlers wired in onCreate. Choosing either option dismisses the
 * dialog and then calls the matching method of the stored OnClickListener, while the close image
 * only dismisses. The listener can come from the constructor or from setOnClickListener. A null
 * listener makes the option clicks dismiss-only.
 */
package com.brinevik.xyb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevik.xyb.R;

public class SelectAuthDialog extends Dialog{
	private  LinearLayout personage_layout; //个人借款人布局
	private  LinearLayout company_layout; //企业借款人布局
	private  ImageView del_img; //关闭img
	private SelectAuthDialog.OnClickListener mOnClickListener;

	/**
	 * Callbacks for the two options; each runs after dismiss().
	 */
	public  interface OnClickListener{
		void onClickPersonage();
		void onClickCompany();
	}

	public SelectAuthDialog(Context context) {
		super(context);

	}
	/**
	 * 自定义一个dialog
	 *
 	 * @param context
	 * @param oncl
	 */
	public SelectAuthDialog(Context context, SelectAuthDialog.OnClickListener oncl) {
		// Only this constructor applies DialogStyle and stores a listener; the others leave the
		// listener null until setOnClickListener is called.
		super(context, R.style.DialogStyle);

		this.mOnClickListener=oncl;
	}
	public SelectAuthDialog(Context context, int theme) {
		super(context, theme);

	}

	protected SelectAuthDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_auth);
		personage_layout=(LinearLayout)findViewById(R.id.personage_layout);
		company_layout=(LinearLayout)findViewById(R.id.company_layout);
		del_img=(ImageView)findViewById(R.id.del_img);

		// Closing reports nothing to the listener.
		del_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		personage_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				if(mOnClickListener!=null){
					mOnClickListener.onClickPersonage();
				}
			}
		});

		company_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				if(mOnClickListener!=null){
					mOnClickListener.onClickCompany();
				}
			}
		});
	}
	@Override
	public void show() {
		super.show();
	}

	public void setOnClickListener(SelectAuthDialog.OnClickListener oncl){
		this.mOnClickListener=oncl;
	}
}
