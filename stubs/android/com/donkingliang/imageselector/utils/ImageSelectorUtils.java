// Stand-in for donkingliang ImageSelector's ImageSelectorUtils (not served by any reachable registry): only the members this app calls.
package com.donkingliang.imageselector.utils;

import android.app.Activity;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

/**
 * 打开图片选择页；选好的图片路径以 ArrayList<String> 放在结果 Intent 的 SELECT_RESULT 里。
 */
public class ImageSelectorUtils {
    public static final String SELECT_RESULT = "select_result";

    /**
     * @param isSingle       是否只选一张
     * @param maxSelectCount 最多选几张，0 或以下为不限（只选一张时不看它）
     */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        openPhoto(activity, requestCode, isSingle, maxSelectCount, null);
    }

    /**
     * @param selected 已选的图片路径，排在结果的前面
     */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount,
                                 ArrayList<String> selected) {
        ImageSelectorActivity.openActivity(activity, requestCode, isSingle, maxSelectCount, selected);
    }
}
