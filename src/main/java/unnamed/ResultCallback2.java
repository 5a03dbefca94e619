/*
 * Callback that receives a SmartRefresh RefreshLayout.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface ResultCallback2 {
    void accept(RefreshLayout refreshLayout);
}
