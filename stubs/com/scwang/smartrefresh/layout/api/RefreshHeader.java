// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshHeader: marks the view
// shown at the top while refreshing (implemented by ClassicsHeader).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
