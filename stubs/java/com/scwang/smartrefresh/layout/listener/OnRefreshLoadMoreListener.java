// Stand-in for SmartRefreshLayout v1's combined refresh and load-more listener, written from the app's calls.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
