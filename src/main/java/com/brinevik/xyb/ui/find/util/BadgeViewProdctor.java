/*
 * Creates a red-dot badge on a target view and keeps whether it shows in shared preferences under
 * one key, so hiding it once also holds for badges created later. remind_xiTab must run before
 * IsHideRed_xiTab, because the latter works on the static badge the former stores.
 */
package com.brinevik.xyb.ui.find.util;

import android.content.Context;
import android.view.View;

import com.brinevik.xyb.R;
import com.brinevik.xyb.util.SharedPreferenceUtils;
import com.brinevik.xyb.view.BadgeView;

//小红点的封装类
public class BadgeViewProdctor {
    public static BadgeView badge_xiTab;

    // 创建红点并按保存的状态显示或隐藏
    public static void remind_xiTab(View targetView, Context context) {
        badge_xiTab = new BadgeView(context, targetView);
        badge_xiTab.setBadgePosition(2);
        badge_xiTab.setBackgroundResource(R.drawable.redspot);
        badge_xiTab.setTextSize(10f);
        badge_xiTab.setBadgeMargin(50, 11);
        if (IsShowRed_xiTab(context)) {
            badge_xiTab.show();
        } else {
            badge_xiTab.hide();
        }
    }

    // 是否显示红点
    public static boolean IsShowRed_xiTab(Context context) {
        return SharedPreferenceUtils.getisFristShowRed("show_red_twoTab", context);
    }

    // 隐藏红点
    public static void IsHideRed_xiTab(Context context) {
        badge_xiTab.hide();
        // Writing false here makes every later remind_xiTab call hide the new badge.
        SharedPreferenceUtils.putisFristShowRed("show_red_twoTab", false, context);
    }

}
