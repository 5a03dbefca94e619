/*
 * Binds each OrderChildBean of an order into a row of the item_order_confirm_goods layout given to
 * the base adapter, and convert fills that row's picture, title, spec, price and amount views.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import cn.elveno.app.R;
import cn.elveno.app.bean.OrderChildBean;

import java.util.List;

/**
 * The goods lines of one order: picture, title, spec, price and amount.
 */
public class GoodsListAdapter extends BaseRecyclerAdapter<OrderChildBean> {
    private final Context context;

    public GoodsListAdapter(Context context, List<? extends OrderChildBean> listData) {
        super(context, R.layout.item_order_confirm_goods, listData);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder holder, OrderChildBean item) {
        // A null entry returns before any view is touched. Each null text field below is shown as
        // empty text instead.
        if (item == null) {
            return;
        }
        ImageLoader.loadImage(context, item.goodsImg == null ? "" : item.goodsImg, (ImageView) holder.getView(R.id.mIvImg), false);
        holder.setText(R.id.mTvTitle, item.goodsName == null ? "" : item.goodsName);
        holder.setText(R.id.mTvSize, item.specItem == null ? "" : item.specItem);
        // The price goes into the order_goods_price format as it is. The amount is turned into a
        // String first, so order_goods_num gets text.
        holder.setText(R.id.mTvPrice, context.getString(R.string.order_goods_price, item.price));
        holder.setText(R.id.mTvCount, context.getString(R.string.order_goods_num, String.valueOf(item.amount)));
    }
}
