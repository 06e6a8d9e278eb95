/*
 * Red rounded badge drawn over a corner or the centre of a target view. The constructor styles it,
 * hides it and calls attachTo. attachTo puts a FrameLayout where the target was in its parent,
 * then adds the target and then the badge to it, so the badge draws on top. Position and margin
 * setters store their values and rerun applyPosition, which rebuilds the FrameLayout gravity and
 * margins. show and hide only toggle visibility.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示在目标View角上的小红点或角标. 创建时把目标View放进一个FrameLayout, 角标叠在上面
 */
public class BadgeView extends AppCompatTextView {
    /**
     * Values accepted by setBadgePosition; any other value is handled as top right.
     */
    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int horizontalMargin;
    private int verticalMargin;
    /**
     * One drawable is kept and recoloured so the corner radius set in the constructor stays when
     * the colour changes.
     */
    private final GradientDrawable badgeBackground = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        // Horizontal padding of 5 dp keeps one-digit text from touching the rounded ends; there is
        // no vertical padding.
        int padding = dip2px(5);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeBackground.setCornerRadius(dip2px(8));
        badgeBackground.setColor(Color.RED);
        setBackground(badgeBackground);
        // Starts hidden; callers must call show() after setting the text.
        setVisibility(GONE);
        attachTo(target);
    }

    private void attachTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent != null) {
            // The index and the original LayoutParams are taken before removal so the container
            // takes the exact slot and size the target had.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(container, index, params);
        }
        // The target fills the container, so the container's size, taken from the target's old
        // params, decides the area.
        container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge is drawn above it.
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Must run after addView, because only then does getLayoutParams return
        // FrameLayout.LayoutParams.
        applyPosition();
    }

    /**
     * @param position 1左上, 2右上, 3左下, 4右下, 5居中
     */
    public void setBadgePosition(int position) {
        this.badgePosition = position;
        applyPosition();
    }

    /**
     * @param horizontal 距左边或右边的距离(dp)
     * @param vertical   距上边或下边的距离(dp)
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        // Margins are given in dp and stored in px; at density 2.0, setBadgeMargin(4, 2) stores 8
        // and 4 px.
        this.horizontalMargin = dip2px(horizontal);
        this.verticalMargin = dip2px(vertical);
        applyPosition();
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackground.setColor(color);
        // The same drawable is set again so the view shows the new colour.
        setBackground(badgeBackground);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void applyPosition() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Null while the badge has no parent; the stored position is applied later.
        if (params == null) {
            return;
        }
        // Margins are cleared first so a switch, e.g. to CENTER, keeps no margins from the
        // previous corner.
        params.setMargins(0, 0, 0, 0);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.setMargins(horizontalMargin, verticalMargin, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.setMargins(horizontalMargin, 0, 0, verticalMargin);
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, horizontalMargin, verticalMargin);
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            case POSITION_TOP_RIGHT:
            default:
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                // With margins (8, 4) px the badge sits 8 px from the right edge and 4 px from the
                // top edge.
                params.setMargins(0, verticalMargin, horizontalMargin, 0);
                break;
        }
        setLayoutParams(params);
    }

    private int dip2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
