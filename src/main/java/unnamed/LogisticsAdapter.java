/*
 * Binds each OrderLogisticsBean into an item_logistics row showing its step text and its time.
 */
package unnamed;

import android.content.Context;

import cn.elveno.app.R;
import cn.elveno.app.bean.OrderLogisticsBean;

import java.util.List;

/**
 * The tracking steps of a parcel, newest first as the backend sends them.
 */
public class LogisticsAdapter extends BaseRecyclerAdapter<OrderLogisticsBean> {

    public LogisticsAdapter(Context context, List<? extends OrderLogisticsBean> listData) {
        super(context, R.layout.item_logistics, listData);
    }

    @Override
    public void convert(CommonViewHolder holder, OrderLogisticsBean item) {
        // A null entry or field gives empty text rather than an early return, so both views are
        // set for every row.
        holder.setText(R.id.mTvLogisticsContext, item == null || item.context == null ? "" : item.context);
        holder.setText(R.id.mTvLogisticsTime, item == null || item.time == null ? "" : item.time);
    }
}
