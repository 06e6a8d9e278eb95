/*
 * Completes BaseNewActivity for the app's screens by giving each one a MyDialog and routing the
 * loading dialog through it.
 */
package com.brinevik.xyb.ui.common;

import android.os.Bundle;
import android.view.View;

import com.brinevik.xyb.view.MyDialog;

/**
 * Base of the app's screens: BaseNewActivity's title bar, initView/bindEvent, loading dialog and
 * activity list, and mDialog for the pop-up dialogs; the screens take their clicks through
 * View.OnClickListener.onClick, so the two hooks that only BaseNewActivity names are left empty here;
 * bindEvent is empty too, for the screens that set their listeners in onCreate.
 */
public abstract class BaseActivity<T> extends BaseNewActivity<T> {

    /** The screen's pop-up dialogs (loading, prompts, pickers...). */
    public MyDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate so that mDialog already exists if the base class shows or
        // hides the loading dialog during its own onCreate.
        mDialog = new MyDialog(this);
        super.onCreate(savedInstanceState);
    }

    /** The screen's loading dialog is mDialog's, so that either's dismissLoadingDialog closes it. */
    @Override
    public void showLoadingDialog() {
        mDialog.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        mDialog.dismissLoadingDialog();
    }

    @Override
    public void initViewUi() {
    }

    @Override
    public void Click(View v) {
    }

    @Override
    public void bindEvent() {
    }
}
