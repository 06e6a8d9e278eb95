/*
 * A ListView that latches each drag as mainly horizontal or vertical. ACTION_DOWN resets the state
 * and records the touch point. Each ACTION_MOVE in the rest state compares the distance from the
 * last recorded point against a fixed slop. Every action except UP and CANCEL ends by returning
 * ListView's own onInterceptTouchEvent result. UP and CANCEL reset the state and return false
 * without consulting it.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListView1 extends ListView {
    /**
     * Raw pixels, not scaled by density. A move must exceed it strictly to count.
     */
    private int mTouchSlop = 30;
    private float mLastMotionX;
    private float mLastMotionY;

    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_HORIZONTAL_SCROLLING = 1;
    private static final int TOUCH_STATE_VERTICAL_SCROLLING = -1;
    /**
     * Stays latched to a direction from the first qualifying move until the next DOWN, UP or
     * CANCEL.
     */
    private int mTouchState = TOUCH_STATE_REST;

    public ListView1(Context context) {
        super(context);
    }

    public ListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean intercept = true;
        switch (action)
        {
            case MotionEvent.ACTION_MOVE:// 列表滑动
                // Once a direction is latched, later moves skip the distance check, so the
                // recorded last point stays frozen for the rest of the gesture.
                if (mTouchState == TOUCH_STATE_HORIZONTAL_SCROLLING)
                {
                    intercept = super.onInterceptTouchEvent(ev);
                    break;
                }
                else if (mTouchState == TOUCH_STATE_VERTICAL_SCROLLING)
                {
                    break;
                }

                float x = ev.getX();
                // Example: down at (100, 100), then a move to (140, 110) gives dx 40 and dy 10.
                // Only dx exceeds 30 and dx >= dy, so the state becomes horizontal and the last X
                // becomes 140.
                int dx = (int) Math.abs(x - mLastMotionX);
                boolean xMoved = dx > mTouchSlop;

                float y = ev.getY();
                int dy = (int) Math.abs(y - mLastMotionY);
                boolean yMoved = dy > mTouchSlop;
                System.out.println("y " + y + "     " + "mLastMotionY" + "   " + mLastMotionY);
                System.out.println("x" + "   " + x + "     " + "mLastMotionX" + "     " + mLastMotionX);

                // A tie goes to horizontal here, while vertical below needs dy strictly greater.
                // If dx passes the slop but dy is larger, the state is unchanged and the last X
                // still advances.
                if (xMoved)
                {
                    // 记录滑动状态
                    if (dx >= dy)
                    {
                        mTouchState = TOUCH_STATE_HORIZONTAL_SCROLLING;
                    }

                    mLastMotionX = x;
                }

                // When both axes pass the slop, only one of the two direction tests can hold, so
                // this cannot override a horizontal state set just above.
                if (yMoved)
                {
                    // 记录滑动状态
                    if (dy > dx)
                    {
                        mTouchState = TOUCH_STATE_VERTICAL_SCROLLING;
                    }

                    mLastMotionY = y;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // 第一次按下的状态设置为停止
                mTouchState = TOUCH_STATE_REST;
                mLastMotionY = ev.getY();
                mLastMotionX = ev.getX();
                break;
            // The gesture is over, so the state returns to rest and the event is never
            // intercepted.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchState = TOUCH_STATE_REST;
                intercept = false;
                break;
            default:
                break;
        }
        System.out.println(intercept);
        if (intercept)
        {
            return super.onInterceptTouchEvent(ev);
        }
        else
        {
            return false;
        }
    }
}
