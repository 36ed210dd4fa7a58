// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout: the type the
// refresh and load-more callbacks receive (the code calls nothing on it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
