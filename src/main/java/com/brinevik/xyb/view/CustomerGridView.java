/*
 * GridView that measures itself tall enough to show every row, so it can live inside a scrolling
 * parent. It also reports a finger lift over empty space that holds no cell to
 * OnTouchBlankPositionListener, in addition to normal touch handling.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 显示全部行的GridView, 可以放在滚动的父布局里; 可监听点击格子以外的空白处
 */
public class CustomerGridView extends GridView {
    private OnTouchBlankPositionListener onTouchBlankPositionListener;

    public CustomerGridView(Context context) {
        super(context);
    }

    public CustomerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以不受限的AT_MOST高度测量, 让所有行都显示出来
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit into the remaining 30 bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, and only when pointToPosition finds no cell under the finger.
        if (onTouchBlankPositionListener != null && event.getActionMasked() == MotionEvent.ACTION_UP
                && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            onTouchBlankPositionListener.onTouchBlank(event);
        }
        // The listener runs first, but super still handles the event and its result is returned,
        // so scrolling and item clicks keep working.
        return super.onTouchEvent(event);
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        this.onTouchBlankPositionListener = listener;
    }

    /**
     * 点击了没有格子的空白处
     */
    public interface OnTouchBlankPositionListener {
        void onTouchBlank(MotionEvent event);
    }
}
