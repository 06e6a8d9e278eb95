/*
 * Draws a horizontal rounded bar: a grey track over the padded area and an orange fill whose
 * length is progress's share of the range from min to max. resetLevelProgress stores the three
 * values and redraws. onDraw recomputes the geometry from the current size each time, so no layout
 * hook is needed.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 会员等级的进度条: 圆角底条上按当前值占比画出进度
 */
public class ProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float min;
    /**
     * Until resetLevelProgress is called the range is 0 to 100 with progress 0, so nothing is
     * filled.
     */
    private float max = 100;
    private float progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setColor(Color.parseColor("#FF9900"));
    }

    /**
     * @param min      等级的起始值
     * @param max      等级的结束值
     * @param progress 当前值
     */
    public void resetLevelProgress(float min, float max, float progress) {
        this.min = min;
        this.max = max;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height makes both ends fully round.
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // An empty or inverted range gives 0. For example min 100, max 300 and progress 150 give
        // (150 - 100) / 200 = 0.25.
        float ratio = max > min ? (progress - min) / (max - min) : 0;
        // Clamped to 0..1, so values below min fill nothing and values above max fill the whole
        // track.
        ratio = Math.max(0, Math.min(1, ratio));
        if (ratio > 0) {
            // The fill is at least as wide as it is tall, so small progress still shows a full
            // round cap. With width 400, height 20 and ratio 0.01, 4 pixels become 20.
            rect.right = getPaddingLeft() + Math.max(width * ratio, height);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
