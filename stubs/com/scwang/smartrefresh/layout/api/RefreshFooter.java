// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshFooter: marks the view
// shown at the bottom while loading more (implemented by ClassicsFooter).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
