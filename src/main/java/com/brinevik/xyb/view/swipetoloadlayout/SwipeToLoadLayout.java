/*
 * Lays out one content view between a header TextView above it and a footer TextView below it, and
 * shifts all three by the shared offset field to reveal either tip. Once a vertical drag passes
 * the touch slop while the content cannot scroll further that way, touch handling takes the drag
 * and maps finger travel to offset at half rate. On release it enters refreshing or loading-more,
 * or animates back to zero. The app must call setRefreshing or setLoadingMore with false to return
 * to idle, and every offset change goes through requestLayout so that onLayout repositions the
 * children.
 */
package com.brinevik.xyb.view.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;

/**
 * 下拉刷新、上拉加载更多的布局. 内容为id为swipe_target的子View(只有一个子View时就是它);
 * 内容到顶时下拉、到底时上拉, 拉过头部或底部的高度后松手触发刷新或加载
 */
public class SwipeToLoadLayout extends ViewGroup {
    /**
     * Only one state holds at a time; any non-idle state makes both touch methods return false
     * until the matching setter is called with false.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING_MORE = 2;
    /**
     * 手指移动距离与内容移动距离之比
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 200;

    /**
     * Chosen in onFinishInflate; while null, only the tips are laid out and touches are never
     * handled.
     */
    private View target;
    private final TextView header;
    private final TextView footer;
    /**
     * Minimum finger travel before a move counts as a drag; it is also taken off initialY when the
     * drag starts, so the offset begins near zero instead of jumping.
     */
    private final int touchSlop;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int state = STATE_IDLE;

    /**
     * 内容的偏移: 大于0时露出头部, 小于0时露出底部
     */
    private int offset;
    private float initialY;
    private boolean isBeingDragged;
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = createTipView(context, "下拉刷新");
        footer = createTipView(context, "上拉加载更多");
    }

    private TextView createTipView(Context context, String text) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added but before the tips, so getChildCount counts only
        // inflated children and a tip can never become the target.
        target = getChildCount() == 1 ? getChildAt(0) : findViewById(R.id.swipe_target);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        // Tips get the full content width and pick their own height; the target gets exactly the
        // content area, so a drag moves it without resizing it.
        int tipWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        int tipHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(tipWidthSpec, tipHeightSpec);
        footer.measure(tipWidthSpec, tipHeightSpec);
        if (target != null) {
            target.measure(tipWidthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
        // 还没量出高度时设置的刷新或加载状态, 在这里露出头部或底部
        if (!isBeingDragged && (animator == null || !animator.isRunning())) {
            // Skipped while a drag or an animation owns the offset, so this only snaps the offset
            // to the tip height in a steady state.
            if (state == STATE_REFRESHING) {
                offset = header.getMeasuredHeight();
            } else if (state == STATE_LOADING_MORE) {
                offset = -footer.getMeasuredHeight();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = left + header.getMeasuredWidth();
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            // With contentHeight 1000, top 0, offset 120 and a 120-pixel header, the target spans
            // 120..1120, the header spans 0..120 and the footer starts at 1120, off screen.
            target.layout(left, top + offset, right, top + offset + contentHeight);
        }
        header.layout(left, top + offset - header.getMeasuredHeight(), right, top + offset);
        footer.layout(left, top + contentHeight + offset, right, top + contentHeight + offset + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Non-idle states leave events to the children, so the content scrolls normally while a
        // tip is showing.
        if (!isEnabled() || target == null || state != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true once dragging starts takes the rest of the gesture from the content and
        // routes the following moves to onTouchEvent.
        return isBeingDragged;
    }

    /**
     * 移动超过touchSlop, 且内容已到顶(下拉)或到底(上拉)时开始拖动
     */
    private void startDragIfNeeded(MotionEvent ev) {
        if (isBeingDragged) {
            return;
        }
        float dy = ev.getY() - initialY;
        // A move past the slop that fails the end-of-content check leaves isBeingDragged false, so
        // a later move can still start the drag.
        if (dy > touchSlop && canRefresh()) {
            initialY += touchSlop;
            isBeingDragged = true;
        } else if (dy < -touchSlop && canLoadMore()) {
            initialY -= touchSlop;
            isBeingDragged = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || target == null || state != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (!isBeingDragged) {
                    break;
                }
                // Half the travel past initialY: a 300-pixel pull gives offset 150, enough to arm
                // a refresh with a 120-pixel header.
                int dragOffset = (int) ((ev.getY() - initialY) * DRAG_RATE);
                // Checked on every move, so a pull can cross to the other tip when that side is
                // allowed; otherwise the offset stays at 0.
                if (dragOffset > 0 && canRefresh()) {
                    offset = dragOffset;
                    header.setText(offset >= header.getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
                } else if (dragOffset < 0 && canLoadMore()) {
                    offset = dragOffset;
                    footer.setText(-offset >= footer.getMeasuredHeight() ? "释放立即加载" : "上拉加载更多");
                } else {
                    offset = 0;
                }
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isBeingDragged) {
                    break;
                }
                isBeingDragged = false;
                // A release at or past the tip's full height arms the action, and a shorter pull
                // springs back; the sign checks stop a zero offset from firing.
                if (offset > 0 && offset >= header.getMeasuredHeight()) {
                    setRefreshing(true);
                } else if (offset < 0 && -offset >= footer.getMeasuredHeight()) {
                    setLoadingMore(true);
                } else {
                    animateOffsetTo(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean canRefresh() {
        // canScrollVertically(-1) being false means the content is at its top, so a downward pull
        // can only be a refresh gesture.
        return refreshEnabled && onRefreshListener != null && !target.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return loadMoreEnabled && onLoadMoreListener != null && !target.canScrollVertically(1);
    }

    private void animateOffsetTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so a release mid-drag or a state change mid-animation
        // continues smoothly without a jump.
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    /**
     * true时露出头部并回调OnRefreshListener.onRefresh, false时收起头部
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // A repeated true call returns early, so onRefresh fires once per refresh.
            if (state == STATE_REFRESHING) {
                return;
            }
            state = STATE_REFRESHING;
            header.setText("正在刷新...");
            animateOffsetTo(header.getMeasuredHeight());
            // Posted rather than called directly, so it runs after the current call returns; the
            // state check drops it if the state changed first.
            post(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_REFRESHING && onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
            });
        } else if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            header.setText("下拉刷新");
            animateOffsetTo(0);
        }
    }

    /**
     * true时露出底部并回调OnLoadMoreListener.onLoadMore, false时收起底部
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (state == STATE_LOADING_MORE) {
                return;
            }
            state = STATE_LOADING_MORE;
            footer.setText("正在加载...");
            animateOffsetTo(-footer.getMeasuredHeight());
            post(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_LOADING_MORE && onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        } else if (state == STATE_LOADING_MORE) {
            state = STATE_IDLE;
            footer.setText("上拉加载更多");
            animateOffsetTo(0);
        }
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public boolean isLoadingMore() {
        return state == STATE_LOADING_MORE;
    }

    /**
     * Read by canRefresh, so disabling stops new pull gestures but does not end a refresh already
     * showing.
     */
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }
}
