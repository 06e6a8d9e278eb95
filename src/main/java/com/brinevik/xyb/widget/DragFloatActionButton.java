/*
 * Image button the user can drag inside its parent, which slides to the nearer side edge when
 * released. onTouchEvent records the start point and the parent size on press. On each move it
 * shifts the view by the raw-coordinate delta and keeps it inside the parent; on release it
 * animates x to 0 or to the right edge. A one-shot callback set through setLocationChange fires on
 * the first touch event after it is set. Whether the gesture counted as a drag decides if the
 * event also goes to normal click handling.
 */
package com.brinevik.xyb.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * 自定义浮动控件，能拖动，拖动结束时，能靠边缘贴边效果
 */
public class DragFloatActionButton extends AppCompatImageButton {

    /**
     * Moves are applied only while the parent height captured on press is above this value and the
     * parent width differs from it.
     */
    private static  int SKEWING=20;  // 父视图尺寸的最小阈值，不超过时不允许拖动
    /**
     * Set on each move that shifts the view and cleared on press and on zero-length moves; read on
     * release and by the return value.
     */
    private boolean isDrag;// 是否是拖曳了
    /**
     * These hold raw screen coordinates, so the deltas stay correct while the view itself moves.
     */
    private int lastX, lastY; // 记录上次触摸时的坐标位置
    /**
     * The parent size is read again on every press, so a resized parent takes effect from the next
     * gesture.
     */
    private int parentWidth;  //父视图的宽度
    private int parentHeight; //父视图的高度
    /**
     * One-shot listener: it is cleared after its first call and must be set again to fire again.
     */
    private onTouch touch;
    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs for any action, before any position handling, and then drops the reference.
        if (touch != null) {
            touch.touch();
            touch = null;
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.setPressed(true);
                isDrag = false;
                // Stops ancestors from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (this.getParent() != null) {
                    ViewGroup parent = (ViewGroup) this.getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (parentHeight > SKEWING && parentWidth != SKEWING) {
                    isDrag = true;
                    int dx = rawX - lastX;
                    int dy = rawY - lastY;
                    // Integer length of the move. It is 0 only when dx and dy are both 0, because
                    // any other pair gives at least 1.
                    int distance = (int) Math.sqrt(dx*dx + dy*dy);
                    if (distance ==0){
                        isDrag=false;
                    }else {
                        // The new position is the current x and y plus the delta. For example,
                        // with a parent 1080 wide and a button 100 wide, a computed x of 1050 is
                        // clamped to 980 and -5 to 0; y is clamped the same way against the
                        // height.
                        float x = getX() + dx;
                        float y = getY() + dy;
                        //检测是否到达边缘 左上右下
                        x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                        if (y < 0) {
                            y = 0;
                        } else if (y + getHeight() > parentHeight) {
                            y = parentHeight - getHeight();
                        }
                        setX(x);
                        setY(y);
                        // The reference point moves only after a move is applied, so each delta is
                        // measured from the last applied position.
                        lastX = rawX;
                        lastY = rawY;
                        Log.i("aa", "isDrag=" + isDrag + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);
                    }
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The snap is skipped only for a tap when the button already sits at x 0 or at the
                // right edge.
                if (!isNotDrag()) {
                    if (isDrag) {
                        this.setPressed(false);
                    }
                    // The side is chosen from the finger's raw screen x against half the parent
                    // width. For example, with parent 1080 and rawX 600 the right side wins; with
                    // x 400 and width 100 the animation moves by 580 to x 980.
                    if (rawX >= parentWidth / 2) {
                        //靠右吸附
                        this.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                    } else {
                        //靠左吸附
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", this.getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
        }
        // Taps fall through to normal click handling; drags are consumed.
        return !isDrag ? super.onTouchEvent(event) : true;

    }

    /**
     * True only for a tap with the button exactly at x 0 or at parentWidth minus its width,
     * compared as floats.
     */
    private boolean isNotDrag() {
        return isDrag == false && (getX() == 0 || getX() == (parentWidth - getWidth()));
    }

    public interface onTouch {
        void touch();
    }

    /**
     * Registers the one-shot callback described on the field; passing null cancels a pending one.
     */
    public void setLocationChange(onTouch touch) {
        this.touch = touch;
    }
}
