/*
 * A RecyclerView decoration that adds a fixed gap below every item, including the last. The gap is
 * given in dp and converted to pixels through the parent's context each time offsets are asked
 * for.
 */
package com.brinevik.xyb.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.util.AppUtils;

public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private int itemHeight;

    public MyItemDecoration(int height) {
        this.itemHeight=height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set; the left, top and right offsets are zero.
            outRect.set(0, 0, 0, AppUtils.dip2px(parent.getContext(), itemHeight));//分别表示左，上，右，下要缩进的距离，单位px

    }
}
