/*
 * Wraps one inflated content layout in a new full-size FrameLayout and switches between it and an
 * error layout by visibility. The error layout is inflated and added only on the first showError,
 * and its retry view is wired to the listener at that point; later calls only flip visibility.
 * Builder collects the layout ids and the listener, and build inflates the content at once, so
 * contentView must be set before build.
 */
package com.brinevik.xyb.ui.common.statusviewmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 页面状态管理: 在同一个根布局里切换内容页和错误页
 */
public class StatusLayoutManager {
    private final Context context;
    private final FrameLayout rootLayout;
    private final View contentView;
    private final int errorViewId;
    private final int retryViewId;
    private final OnRetryListener onRetryListener;
    /**
     * Null until the first showError; showContent checks for that before hiding it.
     */
    private View errorView;

    private StatusLayoutManager(Builder builder) {
        this.context = builder.context;
        this.errorViewId = builder.errorViewId;
        this.retryViewId = builder.retryViewId;
        this.onRetryListener = builder.onRetryListener;
        rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated with rootLayout as the parent but not attached, so the layout's own params are
        // read, and then it is added as the first child.
        contentView = LayoutInflater.from(context).inflate(builder.contentLayoutId, rootLayout, false);
        rootLayout.addView(contentView);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * 根布局, 由页面加到自己的容器里
     */
    public View getRootLayout() {
        return rootLayout;
    }

    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误页, 点击其中的重试按钮回调OnRetryListener
     */
    public void showError() {
        // Inflated once; later calls reuse the same view and its click listener.
        if (errorView == null) {
            errorView = LayoutInflater.from(context).inflate(errorViewId, rootLayout, false);
            View retryView = errorView.findViewById(retryViewId);
            // If the error layout has no view with retryViewId, or no listener was given, the
            // error page shows without any retry action.
            if (retryView != null && onRetryListener != null) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetryListener.onRetry();
                    }
                });
            }
            // Added after the content, so it sits above the content in the FrameLayout.
            rootLayout.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    public static class Builder {
        private final Context context;
        private int contentLayoutId;
        private int loadingLayoutId;
        private int emptyDataLayoutId;
        private int netWorkErrorLayoutId;
        private int errorViewId;
        /**
         * Looked up inside the error layout only, never in the content.
         */
        private int retryViewId;
        private OnRetryListener onRetryListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            this.contentLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            this.loadingLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            this.emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            this.netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder errorView(int layoutId) {
            this.errorViewId = layoutId;
            return this;
        }

        /**
         * 错误页里重试按钮的id
         */
        public Builder retryViewId(int viewId) {
            this.retryViewId = viewId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            this.onRetryListener = listener;
            return this;
        }

        /**
         * Each build makes a new root and inflates the content again, so one builder can produce
         * several independent managers.
         */
        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
