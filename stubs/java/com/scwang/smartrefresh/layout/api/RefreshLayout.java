// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (what headers, footers and listeners see of the layout).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
