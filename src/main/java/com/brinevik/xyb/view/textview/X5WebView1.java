/*
 * Adds nothing to X5WebView beyond its two constructors, so it gets the same settings and in-view
 * link handling.
 */
package com.brinevik.xyb.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import com.brinevik.xyb.view.web.X5WebView;

/**
 * X5内核的WebView: 打开JavaScript和DOM存储, 页面内的链接在本View中打开
 */
public class X5WebView1 extends X5WebView {

    public X5WebView1(Context context) {
        super(context);
    }

    public X5WebView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
