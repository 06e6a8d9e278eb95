// Stand-in for Sobot customer-service SDK's SobotBitmapUtil (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 客服 SDK 的图片加载，交给 Glide
 */
public class SobotBitmapUtil {

    public static void display(Context context, String url, ImageView imageView, int defaultResId, int errorResId) {
        Glide.with(context).load(url).placeholder(defaultResId).error(errorResId).into(imageView);
    }
}
