package com.brinevik.xyb.ui.common;

import android.view.View;

/**
 * Base of the app's screens: BaseNewActivity's title bar, initView/bindEvent, loading dialog and
 * activity list; the screens take their clicks through View.OnClickListener.onClick, so the two
 * hooks that only BaseNewActivity names are left empty here.
 */
public abstract class BaseActivity<T> extends BaseNewActivity<T> {

    @Override
    public void initViewUi() {
    }

    @Override
    public void Click(View v) {
    }
}
