/*
 * Item decoration that adds a titled band above the first row of each group. Group boundaries come
 * from comparing the callback's groupId for neighbouring positions. getItemOffsets reserves topGap
 * pixels above such rows, and onDraw paints the band and the callback's title into that space.
 * Only positions below dataList.size() are decorated.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.util.AppUtils;

import java.util.List;

/**
 * 列表的分组标题: 每组 (callback 给的 groupId 相同的相邻几行) 的第一行上方留出一条, 写上这组的标题 (getGroupFirstLine);
 * dataList 与列表一一对应
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private List<String> dataList;
    private DecorationCallback callback;
    private Paint textPaint;
    private Paint bgPaint;
    /**
     * Band height of 30dp; padding is the 10dp text inset from the left.
     */
    private int topGap;
    private int padding;

    public SectionDecoration(List<String> dataList, Context context, DecorationCallback callback) {
        this.dataList = dataList;
        this.callback = callback;
        topGap = AppUtils.dip2px(context, 30);
        padding = AppUtils.dip2px(context, 10);
        bgPaint = new Paint();
        bgPaint.setColor(ContextCompat.getColor(context, R.color.line));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.title));
        textPaint.setTextSize(AppUtils.dip2px(context, 14));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Positions not yet bound and positions past the data list get no gap.
        if (pos < 0 || pos >= dataList.size()) {
            return;
        }
        // With group ids A, A, B, positions 0 and 2 get a band.
        if (isFirstInGroup(pos)) {
            outRect.top = topGap;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            if (pos < 0 || pos >= dataList.size() || !isFirstInGroup(pos)) {
                continue;
            }
            // The band fills the reserved gap directly above the child's top edge.
            float bottom = view.getTop();
            c.drawRect(left, bottom - topGap, right, bottom, bgPaint);
            // The text baseline sits a third of the gap above the row; with a 90-pixel gap that is
            // 30 pixels up.
            c.drawText(callback.getGroupFirstLine(pos), left + padding, bottom - topGap / 3f, textPaint);
        }
    }

    private boolean isFirstInGroup(int pos) {
        // Only neighbours are compared, so an id that comes back later starts a new group. The
        // callback must not return null for the previous position, because equals is called on it.
        return pos == 0 || !callback.getGroupId(pos - 1).equals(callback.getGroupId(pos));
    }

    public interface DecorationCallback {

        String getGroupId(int position);

        String getGroupFirstLine(int position);
    }
}
