/*
 * Only passes its constructors to X5WebView, so it inherits the settings and the client that opens
 * links inside the view.
 */
package com.brinevik.xyb.view.web;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商家详情页的WebView
 */
public class MerchantWebView extends X5WebView {

    public MerchantWebView(Context context) {
        super(context);
    }

    public MerchantWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
