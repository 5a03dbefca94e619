/*
 * Wheel picker adapter over a province list; it stores the given list without copying, so later
 * changes to that list show up in the count and items.
 */
package unnamed;

import com.contrarywind.adapter.WheelAdapter;

import kotlin.jvm.internal.Intrinsics;

import cn.elveno.app.bean.ProvinceBean;

import java.util.List;

public final class ProvinceAdapterData implements WheelAdapter<ProvinceBean> {
    public final List<ProvinceBean> items;

    public ProvinceAdapterData(List<? extends ProvinceBean> mData) {
        Intrinsics.checkNotNullParameter(mData, "mData");
        this.items = (List<ProvinceBean>) mData;
    }

    @Override
    public int getItemsCount() {
        return this.items.size();
    }

    @Override
    public ProvinceBean getItem(int position) {
        return this.items.get(position);
    }
}
