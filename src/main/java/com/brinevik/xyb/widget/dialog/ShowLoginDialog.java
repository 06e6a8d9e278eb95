/*
 * Bottom-anchored sheet that offers a WeChat entry, a registration/login entry and a close button.
 * Before inflating the layout, onCreate sets the window's gravity, animation, zero padding and a
 * full-width, content-height size. initView then wires all three views to this class's onClick.
 * Both entries start LoginActivity through the Context given to the constructor and then dismiss,
 * and the WeChat entry differs only by an islogin extra of 1. Touching outside the dialog cancels
 * it.
 */
package com.brinevik.xyb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.login.LoginActivity;

public class ShowLoginDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mWechat;
    private ImageView mClose;
    private RelativeLayout mRegistered;
    private IWXAPI api;
    /**
     * Kept from the constructor so the click handlers can start LoginActivity.
     */
    private Context mContext;

    public ShowLoginDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ShowLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.dialogStyle);
        // Zero decor padding lets the MATCH_PARENT width reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.setContentView(R.layout.dialog_login);
        initView();
    }

    private void initView() {
        mWechat = (RelativeLayout) findViewById(R.id.dialog_login_wechat);
        mWechat.setOnClickListener(this);

        mClose = (ImageView) findViewById(R.id.dialog_login_close);
        mClose.setOnClickListener(this);

        mRegistered = (RelativeLayout) findViewById(R.id.dialog_login_registered);
        mRegistered.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_login_wechat:
                // Each entry starts its activity first and then dismisses the dialog.
                toWechat();
                this.dismiss();
                break;
            case R.id.dialog_login_close:
                this.dismiss();
                break;
            case R.id.dialog_login_registered:
                toLogin();
                this.dismiss();
                break;
            // Unknown ids are ignored.
            default:
                break;
        }
    }

    private void toLogin() {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * Same target as toLogin; only the islogin extra of 1 differs.
     */
    private void toWechat() {
        mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("islogin", 1));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (api != null) {
            api.detach();
        }
    }
}
