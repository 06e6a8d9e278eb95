/*
 * ViewGroup that lays out children left to right with 10 dp gaps and wraps to a new row when the
 * next child would cross the right padding edge. onMeasure and onLayout apply the same wrap rule,
 * so measured height matches the rows that are laid out. A listener receives item clicks on each
 * child's TextView and a call after every layout pass.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.util.AppUtils;

/**
 * 流式布局: 子View从左到右排列, 一行放不下时换行. 可监听子View(其中的TextView)的点击
 */
public class FlowLayout extends ViewGroup {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private OnLayoutListener listener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One 10 dp gap is used between items and between rows; at density 2.0 it is 20 px.
        horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        verticalSpacing = horizontalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so all children stay on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and no gap, so hiding one closes the hole.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild uses this view's spec minus its padding, so a child is never measured
            // wider than the content area.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A row wraps only when it already holds a child, so a child wider than the limit
            // still gets a row of its own; with limit 300 px, gap 20 px and widths 120, 120, 100,
            // the rows hold 120 and 120 (260 px) and then 100.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxLineWidth) {
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is added here because the loop only adds a row's height when it wraps.
        totalHeight += lineHeight;
        // EXACTLY keeps the given width; otherwise the widest row plus padding is asked for and
        // resolveSize clamps it to the parent's limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Edges are relative to this view, so r - l is its width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The x > paddingLeft test is the same non-empty-row rule as in onMeasure; x already
            // includes the gap after the previous child.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // The gap is added after each child, so a new row starts at paddingLeft without a
            // leading gap.
            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Called after every layout pass, not only the first, so onComplete may run many times.
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * 设置监听并给现有的每个子View加上点击
     */
    public void setListener(OnLayoutListener listener) {
        // Clicks are bound only to children present now; children added later get no click unless
        // setListener is called again.
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(i);
        }
    }

    private void bindClick(final int position) {
        // A child with no TextView found gets no click listener.
        final TextView textView = AppUtils.findTextView(getChildAt(position));
        if (textView == null) {
            return;
        }
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position was captured when the click was bound and is not updated if
                    // children are later added or removed; the listener is read at click time, so
                    // the newest one is used.
                    listener.itemClick(position, textView);
                }
            }
        });
    }

    /**
     * 标记第position个子View为选中, -1为都不选中
     */
    public void setSelect(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly one child is selected at most; -1 or any out-of-range value clears all.
            getChildAt(i).setSelected(i == position);
        }
    }

    public interface OnLayoutListener {
        /**
         * @param position 点击的子View的位置
         * @param text     子View中的TextView
         */
        void itemClick(int position, TextView text);

        /**
         * 子View排列完成
         */
        void onComplete();
    }
}
