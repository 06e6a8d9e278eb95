/*
 * RecyclerView for use inside an item of an outer scrolling list: it measures all of its items and
 * leaves scrolling to the outer list.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 显示全部条目的RecyclerView, 用在外层列表的条目里, 自身不滚动
 */
public class FullRecyclerView extends RecyclerView {

    public FullRecyclerView(Context context) {
        super(context);
        // Nested scrolling is turned off in every constructor so drags pass to the outer scrolling
        // view.
        setNestedScrollingEnabled(false);
    }

    public FullRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public FullRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with a very large size lets the layout manager measure every item; the shift by
        // two keeps the size inside the 30 bits that MeasureSpec leaves after the mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
