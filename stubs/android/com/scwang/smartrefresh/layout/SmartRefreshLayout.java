// Stand-in for SmartRefreshLayout (not served by any reachable registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新、上拉加载布局：包住一个内容视图（布局里的第一个子视图）。
 * 内容已到顶时下拉、已到底时上拉，拉过一段距离松手就回调监听器，
 * 刷新或加载期间在顶部或底部显示提示，直到调用 finishRefresh / finishLoadMore。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private View content;
    private TextView header;
    private TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /** 1：正在下拉，-1：正在上拉，0：没有拖动 */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = makeTip(Gravity.TOP);
        footer = makeTip(Gravity.BOTTOM);
    }

    private TextView makeTip(int gravity) {
        TextView tip = new TextView(getContext());
        int padding = triggerDistance / 4;
        tip.setPadding(padding, padding, padding, padding);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.GRAY);
        tip.setBackgroundColor(Color.WHITE);
        tip.setVisibility(GONE);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return tip;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * 像下拉松手一样开始刷新；放到消息队列里执行，所以之后才设置的监听器也能收到。
     */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Hides the header at once, without the closing animation and delay SmartRefreshLayout
        // applies.
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // With no listener the header closes at once, where SmartRefreshLayout keeps
            // refreshing for a few seconds before closing it.
            finishRefresh();
        }
    }

    private void startLoadMore() {
        loading = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    /** 按拖动方向和内容能否继续滚动，决定这次是下拉、上拉还是交给内容自己滚动 */
    private int dragDirection(float dy) {
        if (content == null || refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dragDirection(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    dragging = dragDirection(dy);
                }
                if (dragging > 0) {
                    content.setTranslationY(Math.max(0, dy / 2));
                    header.setText(dy / 2 >= triggerDistance ? "释放立即刷新" : "下拉可以刷新");
                    header.setVisibility(VISIBLE);
                } else if (dragging < 0) {
                    content.setTranslationY(Math.min(0, dy / 2));
                    footer.setText(-dy / 2 >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                    footer.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    boolean pass = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(content.getTranslationY()) >= triggerDistance;
                    content.setTranslationY(0);
                    header.setVisibility(GONE);
                    footer.setVisibility(GONE);
                    if (pass && dragging > 0) {
                        startRefresh();
                    } else if (pass) {
                        startLoadMore();
                    }
                    dragging = 0;
                }
                return true;
            default:
                return true;
        }
    }
}
