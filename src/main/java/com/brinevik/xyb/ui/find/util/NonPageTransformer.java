/*
 * Default delegate for BasePageTransformer that sets every page's horizontal scale to 0.999 and
 * changes nothing else.
 */
package com.brinevik.xyb.ui.find.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NonPageTransformer implements ViewPager.PageTransformer {

     public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View view, float position) {
        view.setScaleX(0.999f);
    }
}
