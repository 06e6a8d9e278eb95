// Stand-in for SmartRefreshLayout's OnRefreshListener (not served by any reachable registry): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
