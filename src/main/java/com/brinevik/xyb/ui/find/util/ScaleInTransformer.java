/*
 * Shrinks pages toward mMinScale as they move away from the centre of a ViewPager and moves the
 * horizontal pivot so a shrinking page scales toward the side facing the current page. Constructor
 * arguments set the minimum scale and the delegate transformer that the base class runs first.
 */
package com.brinevik.xyb.ui.find.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleInTransformer extends BasePageTransformer {

    private final static float DEFAULT_MIN_SCALE = 0.85f;

    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer() {
    }

    public ScaleInTransformer(float minScale, ViewPager.PageTransformer typePageTransformer) {
        mMinScale = minScale;
        mPageTransformer = typePageTransformer;
    }

    public ScaleInTransformer(float minScale) {
        this(minScale, NonPageTransformer.INSTANCE);
    }

    public ScaleInTransformer(ViewPager.PageTransformer typePageTransformer) {
        this(DEFAULT_MIN_SCALE, typePageTransformer);
    }

    @Override
    public void pageTransform(View page, float position) {
        int pageWidth = page.getWidth();
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);

        // Pages fully off to the left keep the minimum scale pivoted on their right edge, and
        // pages off to the right use the left edge, the same values the middle branch reaches at
        // -1 and 1.
        if (position < -1) {
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(pageWidth);

        } else if (position <= 1) {
            if (position < 0) {
                // With the default 0.85, position -0.5 gives scale 0.925 and a pivot at 0.75 of
                // the width; at 0 the page is full size with a centred pivot.
                float scaleFactor = mMinScale + (1 - mMinScale) * (1 + position);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                float offset = pageWidth * (1 - DEFAULT_CENTER) * -position;
                float xofset = pageWidth * DEFAULT_CENTER + offset;
                page.setPivotX(xofset);
            } else {
                float scaleFactor = mMinScale + (1 - mMinScale) * (1 - position);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                // Mirror of the left case: position 0.5 gives scale 0.925 and a pivot at 0.25 of
                // the width.
                float offset = pageWidth * DEFAULT_CENTER * -position;
                float xofset = offset + pageWidth * DEFAULT_CENTER;
                page.setPivotX(xofset);
            }

        } else {
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }

    }
}
