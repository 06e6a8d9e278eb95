/*
 * Slides a view up from below its own bottom edge, or down past it, using a shared lazily created
 * instance. Neither method changes the view's visibility, and no fill-after is set, so callers
 * show or hide the view themselves.
 */
package com.brinevik.xyb.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * View的移入移出动画
 */
public class AnimationUtil {
    private static AnimationUtil instance;

    public static AnimationUtil with() {
        if (instance == null) {
            instance = new AnimationUtil();
        }
        return instance;
    }

    /**
     * 从底部移到View原来的位置
     */
    public void bottomMoveToViewLocation(View view, long duration) {
        // Runs only while the view is not yet VISIBLE, so a repeat call on a shown view does
        // nothing.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        // Y offsets are fractions of the view's own height: 1f starts one full height lower and 0f
        // ends in place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * 从View的位置移到底部
     */
    public void moveToViewBottom(View view, long duration) {
        // Runs only while the view is VISIBLE; clearAnimation first cancels any slide still
        // running so the two never overlap.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(duration);
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
