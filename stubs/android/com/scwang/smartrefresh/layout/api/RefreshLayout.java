// Stand-in for SmartRefreshLayout's RefreshLayout (not served by any reachable registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新、上拉加载布局的接口，监听器回调里拿到的就是它。
 */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
