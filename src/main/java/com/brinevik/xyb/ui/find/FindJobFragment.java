/*
 * Declares a fragment bound to the fragment_recruit layout whose view setup and click handling are
 * both empty.
 */
package com.brinevik.xyb.ui.find;

import android.view.View;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseNewFragment;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_recruit)
public class FindJobFragment extends BaseNewFragment {

    @Override
    public void initView() {

    }

    @Override
    public void Click(View v) {

    }
}
