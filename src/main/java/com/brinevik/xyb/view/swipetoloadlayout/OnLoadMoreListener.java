/*
 * Callback that SwipeToLoadLayout posts once it enters its loading-more state.
 */
package com.brinevik.xyb.view.swipetoloadlayout;

/**
 * 上拉加载更多的回调
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
