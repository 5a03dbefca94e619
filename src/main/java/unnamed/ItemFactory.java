/*
 * Contract for building a refresh header bound to a context and a refresh layout.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.content.Context;

public interface ItemFactory {
    RefreshHeader create(Context mContext, RefreshLayout refreshLayout);

}
