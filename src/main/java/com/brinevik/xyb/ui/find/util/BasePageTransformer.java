/*
 * Page transformer base that first applies a delegate transformer, NonPageTransformer unless a
 * subclass replaces it, then the subclass's own pageTransform, so the subclass's values win
 * wherever both set the same property.
 */
package com.brinevik.xyb.ui.find.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    public static final float DEFAULT_CENTER = 0.5f;
    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    @Override
    public void transformPage(View page, float position) {
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(page, position);
        }
        pageTransform(page, position);
    }

    protected abstract void pageTransform(View page, float position);

}
