/*
 * A ViewPager with no behaviour of its own; the two-argument constructor lets layouts declare it
 * in XML.
 */
package com.brinevik.xyb.ui.common.photochoose;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片预览的左右滑动控件
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
