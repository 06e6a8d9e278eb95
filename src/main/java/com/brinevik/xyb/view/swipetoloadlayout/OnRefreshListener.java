/*
 * Callback that SwipeToLoadLayout posts once it enters its refreshing state.
 */
package com.brinevik.xyb.view.swipetoloadlayout;

/**
 * 下拉刷新的回调
 */
public interface OnRefreshListener {
    void onRefresh();
}
