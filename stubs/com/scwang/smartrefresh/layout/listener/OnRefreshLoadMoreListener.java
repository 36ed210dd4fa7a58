// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
