// Stand-in for SmartRefreshLayout v1's RefreshLayout interface, written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares only some of SmartRefreshLayout's RefreshLayout methods; the library's interface also
 * has setters such as setEnableRefresh and setOnRefreshListener.
 */
public interface RefreshLayout {
    RefreshLayout setDisableContentWhenLoading(boolean disable);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setDragRate(float rate);

    RefreshLayout setHeaderMaxDragRate(float rate);

    RefreshLayout setFooterMaxDragRate(float rate);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    boolean autoRefresh();

    boolean autoLoadMore();
}
