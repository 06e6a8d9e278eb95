/*
 * Only inflates layout_select_amswer; the view lookup, event binding and click hooks that
 * BaseActivity requires are left empty, and no presenter type is given.
 */
package com.brinevik.xyb.ui.svip;

import android.os.Bundle;
import android.view.View;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;

/**
 * 选择擅打回答界面
 */

public class SelectedAnswerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_amswer);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }
}
