package unnamed;

import android.content.Context;

public interface ItemFactory {
    /**
     * Supplies an Item for the given context and RefreshLayout.
     */
    Item create(Context mContext, RefreshLayout refreshLayout);

}
